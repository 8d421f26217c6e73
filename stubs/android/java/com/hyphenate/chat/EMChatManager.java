/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: the signed-in user's conversations, kept on
 * the device in a JSON file of the app's files dir (one file per user), sending through the relay
 * (EMClient) and telling the message listeners, on the main thread, what arrives or changes.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.EMMessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static final Object LOCK = new Object();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private File file;

    /** Opens the store of the user who signed in (null: signed out, nothing kept). */
    void open(File store) {
        synchronized (LOCK) {
            file = store;
            conversations.clear();
            if (file == null || !file.exists()) return;
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> ids = root.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONArray list = root.getJSONArray(id);
                    EMConversation c = conversation(id);
                    for (int i = 0; i < list.length(); i++) c.messages.add(EMMessage.fromJson(list.getJSONObject(i)));
                }
            } catch (Exception e) {
                Log.e("EMChatManager", "cannot read " + file, e);
            }
        }
    }

    void save() {
        synchronized (LOCK) {
            if (file == null) return;
            try (OutputStream out = new FileOutputStream(file)) {
                JSONObject root = new JSONObject();
                for (EMConversation c : conversations.values()) {
                    JSONArray list = new JSONArray();
                    for (EMMessage m : c.messages) list.put(m.toJson());
                    root.put(c.conversationId(), list);
                }
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e("EMChatManager", "cannot write " + file, e);
            }
        }
    }

    private EMConversation conversation(String id) {
        EMConversation c = conversations.get(id);
        if (c == null) conversations.put(id, c = new EMConversation(id));
        return c;
    }

    /** The store was read when the session started; this asks the relay for what is new. */
    public void loadAllConversations() {
        EMClient.getInstance().fetchSoon();
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (LOCK) {
            return new LinkedHashMap<>(conversations);
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (LOCK) {
            return conversations.get(id);
        }
    }

    /** Keeps the message in the conversation with its receiver and hands it to the relay. */
    public void sendMessage(EMMessage message) {
        synchronized (LOCK) {
            conversation(message.to).add(message);
            save();
        }
        EMClient.getInstance().send(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void markAllConversationsAsRead() {
        synchronized (LOCK) {
            for (EMConversation c : conversations.values()) for (EMMessage m : c.messages) m.unread = false;
            save();
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (LOCK) {
            boolean had = conversations.remove(id) != null;
            save();
            return had;
        }
    }

    public int getUnreadMessageCount() {
        synchronized (LOCK) {
            int n = 0;
            for (EMConversation c : conversations.values()) for (EMMessage m : c.messages) if (m.unread) n++;
            return n;
        }
    }

    /** Messages the relay delivered for the signed-in user: kept, then told to the listeners. */
    void received(JSONArray items) {
        List<EMMessage> got = new ArrayList<>();
        synchronized (LOCK) {
            if (file == null) return;
            for (int i = 0; i < items.length(); i++) {
                EMMessage m = EMMessage.fromJson(items.optJSONObject(i));
                conversation(m.from).add(m);
                got.add(m);
            }
            save();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener l : listeners) l.onMessageReceived(got);
        });
    }

    /** A sent message whose status the relay settled. */
    void changed(EMMessage message) {
        save();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener l : listeners) l.onMessageChanged(message, message.status);
        });
    }
}
