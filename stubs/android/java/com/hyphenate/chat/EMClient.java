/*
 * Stand-in for the Hyphenate chat SDK's EMClient. The real SDK needs native code and the vendor's
 * chat servers; this one signs in against, sends through and polls the small chat relay of the
 * stand-in server (API_HOST from the application's manifest meta-data): POST /im/login,
 * POST /im/send, GET /im/fetch?user=<name>, answers in the {code, msg, data} envelope. While a user
 * is signed in it fetches every 2 s; what arrives is kept on the device by EMChatManager.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    /** One thread for every relay call, so sign-in, fetches, sends and sign-out run in order. */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "em-relay");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient http = new OkHttpClient();
    private Context context;
    private SharedPreferences prefs;
    private String host;
    private volatile String currentUser;
    private volatile boolean connected;
    private ScheduledFuture<?> polling;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        try {
            host = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("API_HOST");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String user = prefs.getString("user", null);
        worker.execute(() -> {
            stop();
            if (options.autoLogin && user != null) start(user);
        });
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        worker.execute(() -> {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "already signed in as " + currentUser);
                return;
            }
            try {
                JSONObject res = call(new Request.Builder().url(host + "/im/login").post(new FormBody.Builder()
                        .add("username", username).add("password", password).build()).build());
                // Any relay refusal becomes USER_AUTHENTICATION_FAILED, whereas the Hyphenate SDK
                // reports distinct codes, for instance for an unknown user.
                if (res.optInt("code") != 200) {
                    callback.onError(EMError.USER_AUTHENTICATION_FAILED, res.optString("msg"));
                    return;
                }
            } catch (Exception e) {
                callback.onError(EMError.NETWORK_ERROR, e.toString());
                return;
            }
            prefs.edit().putString("user", username).apply();
            connected = true;
            start(username);
            callback.onSuccess();
        });
    }

    /**
     * unbindToken is ignored here, whereas the Hyphenate SDK unbinds the device's push token when
     * it is true; the callback always gets onSuccess.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        worker.execute(() -> {
            stop();
            prefs.edit().remove("user").apply();
            callback.onSuccess();
        });
    }

    /** True while the relay answers the signed-in user's fetches. */
    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The relay has no push (messages arrive by fetching): the token is only logged. */
    public void sendFCMTokenToServer(String token) {
        EMLog.d("EMClient", "push token of " + currentUser + ": " + token);
    }

    private void start(String user) {
        currentUser = user;
        try {
            chatManager.open(new File(context.getFilesDir(), "em_" + URLEncoder.encode(user, "UTF-8") + ".json"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        polling = worker.scheduleWithFixedDelay(this::fetch, 0, 2, TimeUnit.SECONDS);
    }

    private void stop() {
        if (polling != null) polling.cancel(false);
        currentUser = null;
        connected = false;
        chatManager.open(null);
    }

    void fetchSoon() {
        worker.execute(this::fetch);
    }

    private void fetch() {
        String user = currentUser;
        if (user == null) return;
        try {
            JSONObject res = call(new Request.Builder().url(HttpUrl.parse(host + "/im/fetch").newBuilder()
                    .addQueryParameter("user", user).build()).build());
            connected = res.optInt("code") == 200;
            JSONArray data = res.optJSONArray("data");
            if (connected && data != null && data.length() > 0) chatManager.received(data);
        } catch (Exception e) {
            connected = false;
        }
    }

    void send(EMMessage m) {
        worker.execute(() -> {
            try {
                JSONObject res = call(new Request.Builder().url(host + "/im/send").post(new FormBody.Builder()
                        .add("from", m.from).add("to", m.to).add("msgId", m.msgId)
                        .add("body", m.body.getMessage()).add("time", String.valueOf(m.msgTime)).build()).build());
                m.status = res.optInt("code") == 200 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
            } catch (Exception e) {
                m.status = EMMessage.Status.FAIL;
            }
            chatManager.changed(m);
        });
    }

    private JSONObject call(Request request) throws Exception {
        try (Response res = http.newCall(request).execute()) {
            return new JSONObject(res.body().string());
        }
    }
}
