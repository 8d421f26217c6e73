package com.renbetor.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.renbetor.app.adapter.FeedbackAdapter;
import com.renbetor.app.delegates.main.MessageFragment;
import com.renbetor.app.delegates.setting.FeedbackDelegate;
import com.renbetor.app.delegates.setting.SettingFragment;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.ChatSeed;
import com.renbetor.stub.server.AccountSeed;
import com.renbetor.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lists whose rows are reused while their data loads or moves (the inbox, the feedback pictures). */
@RunWith(RobolectricTestRunner.class)
public class ReusedRowsTest {
    @Rule
    public final AppDriver app = new AppDriver();
    final StubServer server = AppDriver.server();

    String[] user(String name, String sex) {
        String email = name + System.nanoTime() + "@mail.test";
        long id = Seed.account(server, email, "pw", Map.of("username", name, "sex", sex, "birthday", "1995-01-01",
                "face", ChatTest.host() + "/faces/" + name + ".png"));
        return new String[]{email, ChatSeed.imName(server, id)};
    }

    /** The inbox rows' names, the list laid out tall enough to show them all. */
    List<String> names(RecyclerView rv) {
        lay(rv, 1600);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    static void lay(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    /** A new sender's row looks its profile up on the server; scrolled away meanwhile, its row is reused for another conversation, which keeps its own name. */
    @Test
    public void inboxRowReusedWhileItsProfileLoadsKeepsTheConversationItShows() throws Exception {
        String[] me = user("Uma", "1");
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            String[] her = user("Sue" + i, "2");
            ChatTest.relay(her[1], me[1], "Hi " + i);
            expected.add(0, "Sue" + i);
        }
        app.signIn(me[0], "pw");
        app.tap(R.id.rb_message);
        app.waitFor(() -> EMClient.getInstance().isConnected());
        RecyclerView rv = app.activity().findFragment(MessageFragment.class).getView().findViewById(R.id.rvMessage);
        expected.add(0, app.activity().getString(R.string.admin_name));
        app.waitFor(() -> names(rv).equals(expected));

        // the user is at the end of the list when Ann's first message comes in, then scrolls up and
        // down again a row at a time before Ann's profile has come back
        lay(rv, 72);
        rv.scrollBy(0, 2000);
        app.settle(500);
        String[] ann = user("Ann", "2");
        ChatTest.relay(ann[1], me[1], "Hello");
        app.waitFor(() -> rv.getAdapter().getItemCount() == 16);
        lay(rv, 72);
        for (int i = 0; i < 40; i++) rv.scrollBy(0, -36);
        for (int i = 0; i < 40; i++) rv.scrollBy(0, 36);
        app.settle(1500);
        expected.add(1, "Ann");
        assertEquals(expected, names(rv));
    }

    /** Two pictures, the newer one first: deleting the older one keeps the newer one, which is sent. */
    @Test
    public void feedbackDeletesThePictureTappedAfterANewerOneWasAdded() throws Exception {
        UserSteps s = new UserSteps(app);
        long me = s.signIn("Fed", "1");
        s.tap(R.id.ivUser);
        s.tap(R.id.layout_setting);
        app.waitFor(() -> app.top() instanceof SettingFragment);
        s.tap(R.id.layout_feedback);
        app.waitFor(() -> app.top() instanceof FeedbackDelegate);
        s.tapRow(R.id.rv_feedback, 0);
        s.choosePicture();
        app.waitFor(() -> s.list(R.id.rv_feedback).getChildCount() == 2);
        s.tapRow(R.id.rv_feedback, 1);
        s.choosePicture();
        app.waitFor(() -> s.list(R.id.rv_feedback).getChildCount() == 3);
        String newer = ((FeedbackAdapter) s.list(R.id.rv_feedback).getAdapter()).getData().get(0).thumb;

        s.tapRow(R.id.rv_feedback, 1);
        s.tap(R.id.tv_delete);
        app.waitFor(() -> s.list(R.id.rv_feedback).getChildCount() == 2);
        s.type(R.id.et_info, "Pictures attached");
        s.tap(R.id.cb_account);
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof SettingFragment);
        Map<String, String> sent = AccountSeed.received(server, "feedback").stream()
                .filter(f -> f.get("from").equals(String.valueOf(me))).findFirst().get();
        assertEquals(newer, sent.get("thumb"));
    }
}
