/*
 * Drives the chat features end to end: the chat client's sign-in, the inbox list and tab badge,
 * two-account chats, and reporting a user. The stub server seeds accounts, likes, visits and VIP
 * flags. Incoming texts are put on the server's relay through its HTTP endpoint, and outgoing
 * texts are read back from the server's waiting queue for the receiver. The inbox is read as
 * "name|last message|unread" strings from a RecyclerView that is laid out by hand at a fixed size.
 * Each test waits for the asynchronous state with app.waitFor before asserting.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.delegates.main.MessageFragment;
import com.renbetor.app.delegates.message.ChatDelegate;
import com.renbetor.app.delegates.message.ReportDelegate;
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate;
import com.renbetor.app.utils.SystemUtil;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.ChatSeed;
import com.renbetor.stub.server.MainScreenSeed;
import com.renbetor.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Chat sign-in, the inbox, the chat between two accounts, reporting a user; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The same stub server that AppDriver's app talks to.
     */
    final StubServer server = AppDriver.server();

    /**
     * im is the account's chat name, which the relay and the chat client use in place of the
     * numeric id.
     */
    record User(long id, String email, String name, String im) {}

    User user(String name, String sex) {
        // nanoTime keeps the email unique within the shared stub server.
        String email = name + System.nanoTime() + "@mail.test";
        // The face URL is under the API host's /faces/ path, which the last test checks after the
        // profile is completed.
        long id = Seed.account(server, email, "pw", Map.of("username", name, "sex", sex, "birthday", "1995-01-01",
                "face", host() + "/faces/" + name + ".png"));
        return new User(id, email, name, ChatSeed.imName(server, id));
    }

    static String host() {
        // The API host comes from the manifest meta-data, so relay calls reach the same server as
        // the app.
        return SystemUtil.getAppMetaData(RuntimeEnvironment.getApplication(), "API_HOST");
    }

    /** A text put on the relay as the sender's device (or the support desk) puts it. */
    static void relay(String from, String to, String text) throws Exception {
        // Posts the form to /im/send with a nanoTime msgId and the current epoch milliseconds as
        // its time.
        try (Response res = new OkHttpClient().newCall(new Request.Builder().url(host() + "/im/send")
                .post(new FormBody.Builder().add("from", from).add("to", to).add("msgId", "" + System.nanoTime())
                        .add("body", text).add("time", "" + java.time.Instant.now().toEpochMilli()).build()).build()).execute()) {
            // Fails the test unless the relay answers code 200.
            assertTrue(res.body().string().contains("\"code\":200"));
        }
        // Keeps consecutive relays at least 5 ms apart, so their millisecond times differ.
        Thread.sleep(5);
    }

    void openInbox() {
        app.tap(R.id.rb_message);
        // The inbox tab is ready only once the chat client is connected.
        app.waitFor(() -> EMClient.getInstance().isConnected());
    }

    MessageFragment inbox() {
        return app.activity().findFragment(MessageFragment.class);
    }

    /** The inbox rows as "name|last message|unread" (unread empty when its badge is hidden). */
    List<String> rows() {
        // The fixed-size layout makes the list create its row views without a real window.
        RecyclerView rv = inbox().getView().findViewById(R.id.rvMessage);
        lay(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView num = row.findViewById(R.id.tv_num);
            // For example, Bob with one unread message reads "Bob|Hello from Bob|1". After reading
            // it, the row is "Bob|Hello from Bob|".
            out.add(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_message) + "|"
                    + (num.getVisibility() == View.VISIBLE ? num.getText() : ""));
        }
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void lay(View v) {
        // A 480 by 1600 box, exact in both directions.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    /**
     * position is a laid-out child index, so it counts only the rows that fit in the 1600-pixel
     * box.
     */
    View row(int position) {
        RecyclerView rv = inbox().getView().findViewById(R.id.rvMessage);
        lay(rv);
        return rv.getChildAt(position);
    }

    /**
     * The main screen's tab badge; it reads "" when hidden.
     */
    String badge() {
        TextView t = app.view(R.id.unread_msg_number);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    void waitRows(String... expected) {
        // Polls until the rows match exactly, in order and in number.
        app.waitFor(() -> rows().equals(List.of(expected)));
    }

    /** A tap on the top screen's view (AppDriver.view may find a hidden tab's view of that id first). */
    void tapTop(int id) {
        app.top().getView().findViewById(id).performClick();
        app.settle(800);
    }

    void menu(int item) {
        // Opens the inbox's top-right menu before tapping one of its items.
        inbox().getView().findViewById(R.id.ivRight).performClick();
        app.settle(300);
        app.tap(item);
    }

    String admin() {
        // The admin conversation is listed under this resource name, not under the relay's sender
        // "admin".
        return app.activity().getString(R.string.admin_name);
    }

    /** The main screen starts the chat session: on Home a waiting message raises the badge, a chat from a details page sends. */
    @Test
    public void chatSessionStartsWithTheMainScreenSoMessagesArriveAndChatsFromDetailsSend() throws Exception {
        User me = user("Mia", "2"), bob = user("Bob", "1");
        // VIP lets this account chat without a match.
        ChatSeed.vip(server, me.id);
        // Relayed before sign-in, so the message waits on the server until the chat session
        // starts.
        relay(bob.im, me.im, "Hi Mia");
        app.signIn(me.email, "pw");
        app.waitFor(() -> badge().equals("1"));
        // After sign-in, the chat client's user is this account's chat name.
        assertEquals(me.im, EMClient.getInstance().getCurrentUser());

        RecyclerView rv = app.view(R.id.rvRecommend);
        // Lays the list out on each poll until the recommend rows exist.
        app.waitFor(() -> {
            lay(rv);
            return rv.getChildCount() > 0;
        });
        tapped(find(rv, "Bob"));
        app.waitFor(() -> app.top() instanceof RecommendDetailsDelegate);
        tapTop(R.id.iv_chat);
        app.waitFor(() -> app.top() instanceof ChatDelegate);
        send("Hello from details");
        // The server queues the text for Bob as "sender:text".
        app.waitFor(() -> ChatSeed.waiting(server, bob.im).contains(me.im + ":Hello from details"));
    }

    @Test
    public void inboxListsConversationsNewestFirstFollowsNewMessagesAndMarksReadDeletesAndClears() throws Exception {
        User me = user("Max", "1"), bob = user("Bob", "2"), cat = user("Cat", "2"), dan = user("Dan", "2");
        // One visit and two likes give the +1 visitor and +2 like counts below.
        MainScreenSeed.visit(server, bob.id, me.id);
        MainScreenSeed.like(server, cat.id, me.id);
        MainScreenSeed.like(server, dan.id, me.id);
        relay(bob.im, me.im, "Hello from Bob");
        relay("admin", me.im, "Welcome");
        relay(cat.im, me.im, "Hi from Cat");
        app.signIn(me.email, "pw");
        openInbox();
        // The admin row stays first whatever its time; the other rows are newest first. The badge
        // is the sum of the unread counts: 1+1+1 = 3.
        waitRows(admin() + "|Welcome|1", "Cat|Hi from Cat|1", "Bob|Hello from Bob|1");
        assertEquals("3", badge());
        assertEquals("+1", text(app.root(), R.id.tv_visitor_num));
        assertEquals("+2", text(app.root(), R.id.tv_like_num));
        assertEquals(View.VISIBLE, app.view(R.id.iv_like2).getVisibility());

        // one batch from a new sender and a known one: a row each
        relay(dan.im, me.im, "Hi Max");
        relay(bob.im, me.im, "Still there?");
        relay(dan.im, me.im, "I am Dan");
        relay(dan.im, me.im, "Are you there?");
        // Dan's three texts make one row with 3 unread, and Bob's row reaches 2, so the badge is
        // 1+3+2+1 = 7.
        waitRows(admin() + "|Welcome|1", "Dan|Are you there?|3", "Bob|Still there?|2", "Cat|Hi from Cat|1");
        app.waitFor(() -> badge().equals("7"));

        // Ignore marks every conversation read and hides all counts and the badge.
        menu(R.id.tv_ignore);
        waitRows(admin() + "|Welcome|", "Dan|Are you there?|", "Bob|Still there?|", "Cat|Hi from Cat|");
        assertEquals("", badge());

        // not certified and no match: the server's dialog, no chat
        tapped(row(3).findViewById(R.id.tv_name));
        app.waitFor(() -> app.texts().contains("Get certified to start chatting"));
        // The chat is refused, so the main screen stays on top.
        assertTrue(app.top() instanceof MainDelegate);
        app.tap(R.id.btn_cancel);

        // Row 2 is Bob; its delete button removes the row and the client's conversation.
        tapped(find(row(2), app.activity().getString(R.string.delete)));
        app.settle(500);
        waitRows(admin() + "|Welcome|", "Dan|Are you there?|", "Cat|Hi from Cat|");
        assertNull(EMClient.getInstance().chatManager().getConversation(bob.im));

        menu(R.id.tv_clear);
        // Clear removes every conversation but the admin row.
        waitRows(admin() + "|Welcome|");
        assertNull(EMClient.getInstance().chatManager().getConversation(cat.im));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A tap on the view, as the nearest clickable view around it takes it. */
    static void tapped(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Opens the chat of the inbox row at this position (the server allows it). */
    void openChat(int position) {
        // Taps the row's name, so tapped climbs to the row's click handler.
        tapped(row(position).findViewById(R.id.tv_name));
        app.waitFor(() -> app.top() instanceof ChatDelegate);
    }

    List<String> chatTexts() {
        // The first child of message_list is the RecyclerView. Each item's second child holds the
        // message text.
        RecyclerView list = (RecyclerView) ((ViewGroup) app.top().getView().findViewById(R.id.message_list)).getChildAt(0);
        lay(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        return out;
    }

    void send(String text) {
        // These ids come from the chat UI library's resources, not the app's.
        app.type(com.hyphenate.easeui.R.id.et_sendmessage, text);
        app.tap(com.hyphenate.easeui.R.id.btn_send);
    }

    @Test
    public void chatSendsATextThatTheOtherAccountReceivesAndAnswers() throws Exception {
        User me = user("Ivo", "1"), bob = user("Bob", "2");
        // Likes in both directions make a match, so the chat is allowed without VIP.
        MainScreenSeed.like(server, me.id, bob.id);
        MainScreenSeed.like(server, bob.id, me.id);
        relay(bob.im, me.im, "Hi, I am Bob");
        app.signIn(me.email, "pw");
        openInbox();
        // The admin row is present even with no message.
        waitRows(admin() + "||", "Bob|Hi, I am Bob|1");
        openChat(1);
        app.waitFor(() -> text(app.top().getView(), R.id.tv_name).equals("Bob"));
        assertEquals(List.of("Hi, I am Bob"), chatTexts());
        send("Hello Bob");
        app.waitFor(() -> chatTexts().equals(List.of("Hi, I am Bob", "Hello Bob")));
        app.waitFor(() -> ChatSeed.waiting(server, bob.im).contains(me.im + ":Hello Bob"));
        tapTop(R.id.iv_back);
        // A message this account sent leaves the row with no unread count.
        waitRows(admin() + "||", "Bob|Hello Bob|");

        // signed in elsewhere: the next call signs this device out, chat included
        Seed.signInElsewhere(server, me.email);
        // Switching tabs triggers a server call, which signs the device out, chat client included.
        app.tap(R.id.rb_home);
        app.tap(R.id.rb_message);
        app.waitFor(() -> app.top() instanceof LoginFragment);
        app.waitFor(() -> EMClient.getInstance().getCurrentUser() == null);

        app.signIn(bob.email, "pw");
        openInbox();
        // Bob gets Ivo's earlier text as an unread row.
        waitRows(admin() + "||", "Ivo|Hello Bob|1");
        openChat(1);
        assertEquals(List.of("Hello Bob"), chatTexts());
        send("Nice to meet you");
        app.waitFor(() -> ChatSeed.waiting(server, me.im).contains(bob.im + ":Nice to meet you"));
    }

    @Test
    public void reportFromTheChatNeedsContentAndReasonAndSendsTheUploadedPictures() throws Exception {
        User me = user("Kai", "1"), bob = user("Bob", "2");
        // VIP opens the chat without a match.
        ChatSeed.vip(server, me.id);
        relay(bob.im, me.im, "Hi");
        app.signIn(me.email, "pw");
        openInbox();
        waitRows(admin() + "||", "Bob|Hi|1");
        openChat(1);
        app.waitFor(() -> text(app.top().getView(), R.id.tv_name).equals("Bob"));
        tapTop(R.id.layout_bottom_report);
        assertTrue(app.top() instanceof ReportDelegate);
        // With no content, the report is refused with feedback_hint.
        tapTop(R.id.btn_commit);
        assertEquals(app.activity().getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_info, "Rude messages");
        // With content but no reason, the report is refused with feedback_type.
        tapTop(R.id.btn_commit);
        assertEquals(app.activity().getString(R.string.feedback_type), ShadowToast.getTextOfLatestToast());
        tapTop(R.id.layout_sp);
        // Confirms the picker's default reason; it is then read back from tv_type.
        app.tap(R.id.btnSubmit);
        String reason = text(app.top().getView(), R.id.tv_type);
        assertTrue(!reason.isEmpty());

        RecyclerView pics = app.view(R.id.rv_feedback);
        lay(pics);
        // Item 0 is the add tile; a picture returned from the picker makes the count 2.
        pics.getChildAt(0).performClick();
        android.graphics.Bitmap png = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        png.eraseColor(android.graphics.Color.RED);
        java.io.File file = new java.io.File(app.activity().getCacheDir(), "proof.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(app.activity());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        app.waitFor(() -> pics.getAdapter().getItemCount() == 2);
        tapTop(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof ChatDelegate);
        // Finds this account's report among all reports on the shared server.
        Map<String, String> report = ChatSeed.reports(server).stream().filter(r -> r.get("from").equals("" + me.id))
                .findFirst().orElseThrow();
        assertEquals(List.of("" + bob.id, reason, "Rude messages"), List.of(report.get("to"), report.get("type"), report.get("content")));
        // The thumb is the uploaded picture's URL.
        assertTrue(report.get("thumb").startsWith("http"));
        assertEquals("Thank you, we will look into it", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the chat from the home list's chat icon of this user (the app's other way into a chat). */
    void chatFromHome(String name) {
        app.tap(R.id.rb_home);
        app.waitFor(() -> {
            RecyclerView rv = app.view(R.id.rvRecommend);
            lay(rv);
            return rv.getChildCount() > 0;
        });
        RecyclerView rv = app.view(R.id.rvRecommend);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Clicks the chat icon of every row with this name.
            if (text(rv.getChildAt(i), R.id.tv_name).equals(name)) rv.getChildAt(i).findViewById(R.id.iv_chat).performClick();
        }
        app.waitFor(() -> app.top() instanceof ChatDelegate);
    }

    @Test
    public void inboxOrderFollowsTheLastMessageAndUnreadCountsFollowReading() throws Exception {
        User me = user("Leo", "1"), cat = user("Cat", "2"), bob = user("Bob", "2");
        ChatSeed.vip(server, me.id);
        app.signIn(me.email, "pw");
        openInbox();
        // A chat opened from Home with no incoming message still becomes a row once a text is
        // sent.
        chatFromHome("Bob");
        send("Hi Bob");
        tapTop(R.id.iv_back);
        app.tap(R.id.rb_message);
        waitRows(admin() + "||", "Bob|Hi Bob|");

        // a conversation with sent messages only stays a row while another sender's message comes in
        relay(cat.im, me.im, "Hi from Cat");
        // Cat's newer message puts Cat above Bob.
        waitRows(admin() + "||", "Cat|Hi from Cat|1", "Bob|Hi Bob|");
        relay(bob.im, me.im, "Hi Leo");
        // Bob's reply is now the newest, so Bob moves back to the top.
        waitRows(admin() + "||", "Bob|Hi Leo|1", "Cat|Hi from Cat|1");
        app.waitFor(() -> badge().equals("2"));

        // Row 2 is Cat; opening the chat clears only Cat's count.
        openChat(2);
        tapTop(R.id.iv_back);
        waitRows(admin() + "||", "Bob|Hi Leo|1", "Cat|Hi from Cat|");
        assertEquals("1", badge());
        openChat(2);
        send("Hello Cat");
        tapTop(R.id.iv_back);
        // Sending moves Cat to the top; Bob's unread count stays.
        waitRows(admin() + "||", "Cat|Hello Cat|", "Bob|Hi Leo|1");
    }

    /**
     * Adapts an array write to a Kotlin function that returns Unit; the lambda writes into the
     * array because it cannot assign to a local variable.
     */
    static kotlin.Unit put(com.renbetor.app.bean.UserInfo[] into, int i, com.renbetor.app.bean.UserInfo u) {
        into[i] = u;
        return kotlin.Unit.INSTANCE;
    }

    @Test
    public void localStoreKeepsProfilesByChatNameReplacesThemAndCompletesThemFromTheServer() throws Exception {
        User me = user("Ada", "2"), bob = user("Bob", "1");
        app.signIn(me.email, "pw");
        openInbox();
        com.renbetor.app.bean.UserInfo old = new com.renbetor.app.bean.UserInfo();
        old.userid = bob.id;
        old.im_name = bob.im;
        old.username = "Robert";
        // Saved as a list, then saved again alone with a new name. The profile under the same chat
        // name is replaced, so the query finds "Rob".
        inbox().saveUserInfo(List.of(old));
        old.username = "Rob";
        inbox().saveUserInfo(old);
        com.renbetor.app.bean.UserInfo[] got = new com.renbetor.app.bean.UserInfo[2];
        inbox().queryUserInfo(bob.im, u -> put(got, 0, u));
        // An unknown chat name gives null.
        inbox().queryUserInfo("nobody", u -> put(got, 1, u));
        assertEquals(List.of("Rob", ""), List.of(got[0].username, String.valueOf(got[0].face == null ? "" : got[0].face)));
        assertNull(got[1]);

        // the stored profile has no picture: the inbox row asks the server by chat name and keeps its answer
        relay(bob.im, me.im, "Hello Ada");
        waitRows(admin() + "||", "Bob|Hello Ada|1");
        // Polls until the stored profile holds the server's name, picture and id.
        app.waitFor(() -> {
            inbox().queryUserInfo(bob.im, u -> put(got, 0, u));
            return "Bob".equals(got[0].username) && got[0].face.endsWith("/faces/Bob.png") && got[0].userid == bob.id;
        });
    }
}
