/*
 * Drives the settings page and the screens its rows open. It checks that each row opens its
 * screen, that say-hi picks a template or saves custom text, that feedback checks its input and
 * then sends, that the blacklist pages and unblocks by swipe, and that deleting the account
 * removes it. settings() signs in, opens the profile tab and then settings, so every test that
 * calls it starts on SettingFragment and holds the new account's id. A greeting picked from the
 * templates comes back through EventBus into the greetings list, while custom text and the other
 * results are checked in the stub server's records. The welcome-dialog test starts from sign-in
 * instead and rebuilds the launcher activity to check that greeted members are not offered again.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.app.bean.event.RefreshSayHiTempEvent;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.delegates.main.MineFragment;
import com.renbetor.app.delegates.setting.BlacklistDelegate;
import com.renbetor.app.delegates.setting.DeleteAccountDelegate;
import com.renbetor.app.delegates.setting.FeedbackDelegate;
import com.renbetor.app.delegates.setting.SayHiSettingFragment;
import com.renbetor.app.delegates.setting.SettingFragment;
import com.renbetor.stub.server.ChatSeed;
import com.renbetor.stub.server.AccountSeed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The settings page and the say-hi setting, feedback, blacklist and account deletion it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final AppDriver app = new AppDriver();
    final UserSteps s = new UserSteps(app);
    /**
     * Filled only while this instance is registered on the default EventBus in the say-hi test.
     */
    final List<String> greetings = new ArrayList<>();

    /**
     * Records the greeting content posted when a template is saved.
     */
    @Subscribe
    public void onGreeting(RefreshSayHiTempEvent e) {
        greetings.add(e.getContent());
    }

    /**
     * Taps a row and waits until the top screen is an instance of the given class; subclasses also
     * match.
     */
    void open(int row, Class<?> screen) {
        s.tap(row);
        app.waitFor(() -> screen.isInstance(app.top()));
    }

    /**
     * Signs in a new account with the given name and then taps ivUser and the settings row;
     * returns the signed-in account's id.
     */
    long settings(String name) {
        long id = s.signIn(name, "1");
        s.tap(R.id.ivUser);
        open(R.id.layout_setting, SettingFragment.class);
        return id;
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        settings("Set");
        int[] rows = {R.id.layout_say_hi, R.id.layout_feedback, R.id.layout_blacklist, R.id.layout_delete_account};
        Class<?>[] screens = {SayHiSettingFragment.class, FeedbackDelegate.class, BlacklistDelegate.class, DeleteAccountDelegate.class};
        // Each row is opened and left with the back arrow, and the loop waits for settings to be
        // on top again so the next tap hits the settings page.
        for (int i = 0; i < rows.length; i++) {
            open(rows[i], screens[i]);
            s.tap(R.id.iv_back);
            app.waitFor(() -> app.top() instanceof SettingFragment);
        }
        // The last back leaves settings for the profile tab.
        s.tap(R.id.iv_back);
        assertTrue(app.top() instanceof MineFragment);
    }

    @Test
    public void sayHiPicksATemplateOrSavesACustomGreeting() {
        long me = settings("Hi");
        // Registers on the process-wide default bus; the finally block unregisters, so a failure
        // cannot leave this test object subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            open(R.id.layout_say_hi, SayHiSettingFragment.class);
            // Six templates load, and the first one is selected before any choice is made.
            app.waitFor(() -> s.list(R.id.rv_say_hi_temp).getChildCount() == 6);
            RecyclerView rv = s.list(R.id.rv_say_hi_temp);
            assertTrue(((CheckBox) rv.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
            // Refresh reloads the set; the wait is for six rows again.
            s.tap(R.id.tv_refresh);
            app.waitFor(() -> s.list(R.id.rv_say_hi_temp).getChildCount() == 6);
            // Choosing row 2 moves the single check from row 0 to row 2.
            s.tapRow(R.id.rv_say_hi_temp, 2);
            rv = s.list(R.id.rv_say_hi_temp);
            assertFalse(((CheckBox) rv.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
            assertTrue(((CheckBox) rv.getChildAt(2).findViewById(R.id.cb_select)).isChecked());
            String chosen = ((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.tv_content)).getText().toString();
            // Saving a template posts its content, so greetings holds just the chosen text.
            s.tap(R.id.btn_save);
            app.waitFor(() -> app.top() instanceof SettingFragment);
            assertEquals(List.of(chosen), greetings);

            open(R.id.layout_say_hi, SayHiSettingFragment.class);
            // "Hello from me" is 13 characters of the 100 allowed; a saved custom text is stored
            // on the server as the account's hello.
            s.type(R.id.et_custom, "Hello from me");
            assertEquals("13/100", s.text(R.id.tv_num));
            s.tap(R.id.btn_save);
            app.waitFor(() -> app.top() instanceof SettingFragment);
            assertEquals(List.of("Hello from me"), AccountSeed.hellos(s.server, me));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The welcome dialog at sign-in greets the listed members with the greeting written in its
     * settings, through the chat relay; greeted members are not offered again at a later start.
     * (The men of this class's tests, fewer than the nine the dialog lists, are all greeted.)
     */
    @Test
    public void welcomeDialogGreetsTheListedMembersWithTheGreetingWrittenInItsSettings() {
        // Hal is seeded before Gia signs in, so the welcome dialog can list him.
        long him = s.account(SignInTest.email("hal"), "Hal", "1");
        long me = s.signIn("Gia", "2");
        // The dialog's title is what identifies the dialog on screen.
        String title = s.string(R.string.hi_title_gril);
        app.waitFor(() -> app.texts().contains(title));
        // tv_setting in the dialog opens the say-hi settings; after saving, the dialog is still
        // shown over main.
        s.tap(R.id.tv_setting);
        app.waitFor(() -> app.top() instanceof SayHiSettingFragment);
        s.type(R.id.et_custom, "Hello, I am new here");
        s.tap(R.id.btn_save);
        app.waitFor(() -> app.top() instanceof MainDelegate && app.texts().contains(title));
        // ChatSeed's waiting list for Hal must hold Gia's chat name and the text, joined by a
        // colon.
        s.tap(R.id.tv_send);
        app.waitFor(() -> ChatSeed.waiting(s.server, ChatSeed.imName(s.server, him))
                .contains(ChatSeed.imName(s.server, me) + ":Hello, I am new here"));
        // The dialog closes after sending.
        assertFalse(app.texts().contains(title));

        // Tears down the activity and builds a new launcher, as at a later start; the 2000 ms
        // settle gives any dialog time to appear, and none may.
        app.controller.pause().stop().destroy();
        app.controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        app.waitFor(() -> app.top() instanceof MainDelegate);
        app.settle(2000);
        assertFalse(app.texts().contains(title));
    }

    @Test
    public void feedbackNeedsTextAndTypeThenSendsWithContactAndPicture() throws Exception {
        long me = settings("Fee");
        open(R.id.layout_feedback, FeedbackDelegate.class);
        // The checks run in order: an empty text gives the feedback hint before the type is
        // checked.
        s.tap(R.id.btn_commit);
        assertEquals(s.string(R.string.feedback_hint), s.toast());
        s.type(R.id.et_info, "The search is slow");
        // "The search is slow" is 18 characters of the 300 allowed.
        assertEquals("18/300", s.text(R.id.tv_num));
        s.tap(R.id.btn_commit);
        assertEquals(s.string(R.string.feedback_type), s.toast());
        // Checking payment after account clears account, so only one type stays chosen; the record
        // below expects type "1".
        s.tap(R.id.cb_account);
        s.tap(R.id.cb_payment);
        assertFalse(((CheckBox) s.v(R.id.cb_account)).isChecked());
        s.type(R.id.et_contact, "me@mail.test");
        // Tapping row 0 starts a picture choice; the list grows to two items once the picture is
        // chosen.
        s.tapRow(R.id.rv_feedback, 0);
        s.choosePicture();
        app.waitFor(() -> s.list(R.id.rv_feedback).getChildCount() == 2);
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof SettingFragment);
        // The record is picked by sender id, so only this account's feedback is read.
        Map<String, String> sent = AccountSeed.received(s.server, "feedback").stream()
                .filter(f -> f.get("from").equals(String.valueOf(me))).findFirst().get();
        assertEquals(List.of("1", "The search is slow", "me@mail.test"), List.of(sent.get("type"), sent.get("content"), sent.get("contact")));
        // The picture is uploaded before sending, so the record's thumb is a URL.
        assertTrue(sent.get("thumb").startsWith("http"));
    }

    @Test
    public void blacklistPagesBlockedAccountsAndSwipeRemovesOne() {
        long me = settings("Blk");
        open(R.id.layout_blacklist, BlacklistDelegate.class);
        // The blacklist starts empty.
        app.waitFor(() -> s.v(R.id.layout_black_none_data).getVisibility() == View.VISIBLE);
        // The list is left before seeding, so it loads again when it is reopened.
        s.tap(R.id.iv_back);
        List<Long> blocked = new ArrayList<>();
        // 31 accounts, Blocked0 to Blocked30, one more than the first page of 30 holds.
        for (int i = 0; i < 31; i++) {
            long id = s.account(SignInTest.email("b"), "Blocked" + i, "2");
            AccountSeed.block(s.server, me, id);
            blocked.add(id);
        }
        open(R.id.layout_blacklist, BlacklistDelegate.class);
        app.waitFor(() -> s.list(R.id.rv_blacklist).getAdapter() != null && s.list(R.id.rv_blacklist).getAdapter().getItemCount() == 30);
        // Blocked30, the last one blocked, is on the first page, so the most recent blocks come
        // first.
        assertTrue(app.texts().contains("Blocked30"));
        ((SmartRefreshLayout) s.v(R.id.srl_blacklist)).autoLoadMore();
        // Loading more brings the 31st account.
        app.waitFor(() -> s.list(R.id.rv_blacklist).getAdapter().getItemCount() == 31);

        // Row 0 is Blocked30. Its right menu is opened, and the first child of each menu view that
        // has children is clicked.
        SwipeMenuLayout row = (SwipeMenuLayout) s.list(R.id.rv_blacklist).getChildAt(0);
        row.smoothOpenRightMenu();
        app.settle(500);
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof SwipeMenuView && ((ViewGroup) row.getChildAt(i)).getChildCount() > 0)
                ((ViewGroup) row.getChildAt(i)).getChildAt(0).performClick();
        // 30 remain after the removal, and the server unblocks only Blocked30.
        app.waitFor(() -> s.list(R.id.rv_blacklist).getAdapter().getItemCount() == 30);
        assertFalse(AccountSeed.blocked(s.server, me, blocked.get(30)));
        assertTrue(AccountSeed.blocked(s.server, me, blocked.get(29)));
        assertFalse(app.texts().contains("Blocked30"));
    }

    @Test
    public void deletingTheAccountWithAReasonSignsOutForGood() {
        long me = settings("Del");
        open(R.id.layout_delete_account, DeleteAccountDelegate.class);
        // Choosing reason 3 checks its box; the label text is kept to match against the server's
        // record.
        s.tap(R.id.layout_reason3);
        assertTrue(((CheckBox) s.v(R.id.cb_reason3)).isChecked());
        String reason = s.text(R.id.tv_reason3);
        // Delete first shows the confirmation tip; the driver checks the tip's width.
        s.tap(R.id.btn_delete);
        assertTrue(app.texts().contains(s.string(R.string.delete_account_tip)));
        AppDriver.assertTipDialogAtLayoutWidth();
        // Confirming is expected to sign out to login, remove the account and store the deletion
        // with the user id and the reason.
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof LoginFragment);
        assertFalse(AccountManager.isSignIn());
        assertFalse(AccountSeed.exists(s.server, me));
        assertTrue(AccountSeed.received(s.server, "deletions").contains(Map.of("userid", String.valueOf(me), "reason", reason)));
        // The old e-mail and password no longer sign in.
        s.tap(R.id.btn_login);
        s.type(R.id.et_email, s.email);
        s.type(R.id.et_password, "pw1234");
        s.tap(R.id.btnLogin);
        app.waitFor(() -> "Wrong e-mail or password".equals(s.toast()));
    }
}
