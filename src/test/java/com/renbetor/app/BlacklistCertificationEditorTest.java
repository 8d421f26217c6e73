/*
 * Each test drives the app through UserSteps or CertificationSteps over one AppDriver, seeds
 * accounts and blocks straight into the stub server with AccountSeed, then waits on what the
 * screen shows. Some steps run inside synchronized (s.server) to hold the server's lock while the
 * app acts. This happens during a refresh, across a load-more that must outlast the 15-second read
 * timeout, and while the edited profile is reopened.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.app.delegates.auth.AuthFragment;
import com.renbetor.app.delegates.mine.EditInfoByBasicFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.app.delegates.setting.BlacklistDelegate;
import com.renbetor.app.delegates.setting.SettingFragment;
import com.renbetor.stub.server.AccountSeed;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The blacklist's refresh and paging, the certification centre's rows, the basic-info editor's result. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistCertificationEditorTest {
    /**
     * As a rule, AppDriver's after runs once each test ends, closing the activity and clearing
     * process-wide state.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    final UserSteps s = new UserSteps(app);

    /** Signs in with this many blocked accounts and opens the blacklist from the settings. */
    void openBlacklist(String name, int blocked) {
        long me = s.signIn(name, "1");
        for (int i = 0; i < blocked; i++) AccountSeed.block(s.server, me, s.account(SignInTest.email("b"), "Blocked" + i, "2"));
        s.tap(R.id.ivUser);
        s.tap(R.id.layout_setting);
        app.waitFor(() -> app.top() instanceof SettingFragment);
        s.tap(R.id.layout_blacklist);
        app.waitFor(() -> app.top() instanceof BlacklistDelegate);
    }

    /**
     * Returns -1 without an adapter, so a wait for a count never passes before the list is set up.
     */
    int rows() {
        RecyclerView.Adapter<?> adapter = s.list(R.id.rv_blacklist).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void blacklistScrollsWhileRefreshingAndAFailedLoadMoreLetsTheSamePageLoadAgain() throws Exception {
        openBlacklist("Blr", 31);
        // There are 31 blocked accounts but 30 rows: the first page holds 30, leaving one for
        // load-more.
        app.waitFor(() -> rows() == 30);
        SmartRefreshLayout refresh = s.v(R.id.srl_blacklist);
        synchronized (s.server) {
            refresh.autoRefresh();
            app.waitFor(() -> refresh.getState() == RefreshState.Refreshing);
            RecyclerView list = s.v(R.id.rv_blacklist);
            list.scrollBy(0, 2000);
            app.settle(300);
        }
        // Once the refresh ends, the list must still hold 30 rows and show some of them after the
        // scroll.
        app.waitFor(() -> refresh.getState() == RefreshState.None && rows() == 30 && s.list(R.id.rv_blacklist).getChildCount() > 0);

        synchronized (s.server) {
            refresh.autoLoadMore();
            app.waitFor(() -> refresh.getState() == RefreshState.Loading);
            Thread.sleep(16_000); // the app gives up reading after 15 s
        }
        app.waitFor(() -> refresh.getState() == RefreshState.None);
        // The failed load-more must not have moved the page on: loading again brings the 31st row.
        refresh.autoLoadMore();
        app.waitFor(() -> rows() == 31);
    }

    @Test
    public void identityRowInReviewOpensNothingOnceTheCardIsSent() {
        CertificationSteps c = new CertificationSteps(app);
        c.signedIn("Rev", Map.of()).openCentre();
        c.tap(R.id.layout_auth_identity);
        c.tap(R.id.layout_card);
        app.type(R.id.edit_name, "Li Lei");
        app.type(R.id.edit_num, "11010519491231002X");
        c.tap(R.id.btn_commit);
        app.waitFor(() -> app.texts().contains(c.string(R.string.auth_success_tip)));
        c.tap(R.id.btn_fine);
        // The row reads in review once the card is sent; tapping it again below must leave
        // AuthFragment on top.
        app.waitFor(() -> app.top() instanceof AuthFragment && c.text(R.id.tv_auth_identiry).equals(c.string(R.string.in_review)));
        c.tap(R.id.layout_auth_identity);
        assertTrue(String.valueOf(app.top()), app.top() instanceof AuthFragment);
    }

    /** The editor reopened at once, before the profile screen has fetched the profile again, shows the saved nickname. */
    @Test
    public void savedNicknameIsWhatTheBasicInfoEditorShowsWhenReopened() throws Exception {
        long me = s.signIn("Nia", "2");
        s.openEditor();
        s.tap(R.id.layout_edit_basic_info);
        app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
        assertEquals("Nia", s.text(R.id.etBasicName));
        s.type(R.id.etBasicName, "Nina");
        s.v(R.id.tv_right1).performClick();
        // Polls the server directly for up to 500 × 20 ms, that is 10 s, without running the main
        // looper, so nothing on screen moves until the save has landed.
        for (int i = 0; i < 500 && !"Nina".equals(AccountSeed.profile(s.server, me).get("username")); i++) Thread.sleep(20);
        synchronized (s.server) {
            app.waitFor(() -> app.top() instanceof EditInfoFragment);
            s.tap(R.id.layout_edit_basic_info);
            app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
            assertEquals("Nina", s.text(R.id.etBasicName));
        }
    }
}
