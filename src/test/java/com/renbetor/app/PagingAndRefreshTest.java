/*
 * Drives the main screen's likes, liked-me and visitors lists, the likes strip, the inbox and
 * search against the stub server, seeding rows through MainScreenSeed and ChatSeed before opening
 * each screen. The helpers work together: page finds a child page of the heartbeat tab, count
 * reads an adapter's size, and loadAll uses both to wait for a first page of 10 and then trigger a
 * load-more. The tests lean on inherited steps (tab, in, me, others, tag, layout, row, back) and
 * poll with app.waitFor until a condition holds instead of asserting at once.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.renbetor.app.adapter.HeartbeatTopAdapter;
import com.renbetor.app.delegates.heartbeat.HeartbeatFromYouFragment;
import com.renbetor.app.delegates.heartbeat.HeartbeatToYouFragment;
import com.renbetor.app.delegates.main.HeartbeatFragment;
import com.renbetor.app.delegates.main.MessageFragment;
import com.renbetor.app.delegates.main.PopularityFragment;
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate;
import com.renbetor.app.delegates.search.SearchFragment;
import com.renbetor.app.delegates.search.SearchResultFragment;
import com.renbetor.stub.server.MainScreenSeed;
import com.renbetor.stub.server.ChatSeed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The likes and visitors lists page and refresh, the likes strip, the inbox's close batches, search paging. */
@RunWith(RobolectricTestRunner.class)
public class PagingAndRefreshTest extends MainScreenSteps {

    <T extends Fragment> T page(Class<T> type) {
        // Returns the first child fragment of the heartbeat tab that is an instance of type;
        // findFirst().get() throws NoSuchElementException if no such child has been added yet, so
        // the tab has to be opened before this is called.
        return tab(HeartbeatFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /**
     * A list without an adapter counts as 0 rather than throwing, so waitFor conditions can be
     * polled before the adapter is attached.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list's first page of 10, then a load-more to the partial last page. */
    void loadAll(Fragment f, int total) {
        RecyclerView rv = in(f, R.id.rvWithPermission);
        app.waitFor(() -> count(rv) == 10);
        layout();
        ((SmartRefreshLayout) in(f, R.id.srfWithPermission)).autoLoadMore();
        // For 15 seeded rows the load-more is expected to add the partial last page of 5, taking
        // the count from 10 to 15.
        app.waitFor(() -> count(rv) == total);
    }

    @Test
    public void likesAndVisitorsPageToTheirPartialLastPage() {
        // Each of the 15 other users is liked by me, likes me and visits me, so every list checked
        // below holds 15 rows: a full page of 10, then 5.
        List<Long> ids = others(tag("Pl"), 15);
        long me = me("Paged", "is_member", "2");
        for (long id : ids) {
            MainScreenSeed.like(server, me, id);
            MainScreenSeed.like(server, id, me);
            MainScreenSeed.visit(server, id, me);
        }
        app.tap(R.id.rb_recommend);
        // rb_recommend opens the heartbeat tab on its from-you page, tv_like_me switches to the
        // to-you page, and rb_selection opens the visitors tab.
        loadAll(page(HeartbeatFromYouFragment.class), 15);
        app.tap(R.id.tv_like_me);
        loadAll(page(HeartbeatToYouFragment.class), 15);
        app.tap(R.id.rb_selection);
        loadAll(tab(PopularityFragment.class), 15);
    }

    @Test
    public void likesAndVisitorsRefreshToNewRowsAndTheStripOpensItsCurrentUsers() {
        String tag = tag("Rf");
        List<Long> ids = others(tag, 3);
        long me = me("Fresh", "is_member", "2");
        // At first only ids.get(0) likes and visits me, so the liked-me grid and the visitors list
        // each start with one row.
        MainScreenSeed.like(server, ids.get(0), me);
        MainScreenSeed.visit(server, ids.get(0), me);
        app.tap(R.id.rb_recommend);
        RecyclerView strip = in(page(HeartbeatFromYouFragment.class), R.id.rv_top);
        // The strip has to be loaded before the like on For you changes it, or the later check
        // could see the first load instead of the update.
        app.waitFor(() -> count(strip) > 0);
        // the newest user liked on For you leaves the strip, which then starts with the one before her
        app.tap(R.id.rb_home);
        // The For you row named tag + "3" belongs to ids.get(2); the liked check below confirms
        // the server recorded that like before the test returns to the strip.
        row(app.view(R.id.rvRecommend), tag + "3").findViewById(R.id.iv_like).performClick();
        app.waitFor(() -> MainScreenSeed.liked(server, me, ids.get(2)));
        app.tap(R.id.rb_recommend);
        app.waitFor(() -> strip.isShown() && ((HeartbeatTopAdapter) strip.getAdapter()).getList().get(0).userid == ids.get(1));
        layout();
        // Strip children are matched by their name text, not by position; layout() above makes the
        // children exist, and every child named tag + "2" is clicked.
        for (int i = 0; i < strip.getChildCount(); i++)
            if (((TextView) strip.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(tag + "2"))
                strip.getChildAt(i).performClick();
        app.waitFor(() -> app.top() instanceof RecommendDetailsDelegate);
        // The details screen counts as loaded once some text starts with the name followed by a
        // comma.
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith(tag + "2,")));
        back();

        app.tap(R.id.tv_like_me);
        HeartbeatToYouFragment likesMe = page(HeartbeatToYouFragment.class);
        RecyclerView grid = in(likesMe, R.id.rvWithPermission);
        app.waitFor(() -> count(grid) == 1);
        // A second like lands on the server after the grid showed 1 row; the pull-to-refresh is
        // what is expected to take the count to 2.
        MainScreenSeed.like(server, ids.get(1), me);
        ((SmartRefreshLayout) in(likesMe, R.id.srfWithPermission)).autoRefresh();
        app.waitFor(() -> count(grid) == 2);

        app.tap(R.id.rb_selection);
        PopularityFragment visitors = tab(PopularityFragment.class);
        RecyclerView list = in(visitors, R.id.rvWithPermission);
        app.waitFor(() -> count(list) == 1);
        // Same pattern for visitors: one visit is added after the first load, and the refresh
        // should show 2 rows.
        MainScreenSeed.visit(server, ids.get(1), me);
        ((SmartRefreshLayout) in(visitors, R.id.srfWithPermission)).autoRefresh();
        app.waitFor(() -> count(list) == 2);
    }

    @Test
    public void inboxKeepsBothSendersWhoseMessagesArriveTogether() throws Exception {
        List<Long> ids = others(tag("Ib"), 2);
        String me = ChatSeed.imName(server, me("Inbox"));
        app.tap(R.id.rb_message);
        app.waitFor(() -> EMClient.getInstance().isConnected());
        RecyclerView rv = in(app.activity().findFragment(MessageFragment.class), R.id.rvMessage);
        // One row is present before either sender writes, so after both messages the inbox should
        // hold 3.
        app.waitFor(() -> count(rv) == 1);
        // two senders' messages reach the device in two deliveries a moment apart, as a push brings them
        for (long id : ids) {
            String from = ChatSeed.imName(server, id);
            ChatTest.relay(from, me, "Hello");
            // After each relay, conversations are reloaded and polled up to 100 times at 50 ms
            // (about 5 s) until the sender's conversation exists, so the second delivery only
            // starts once the first has landed.
            EMClient.getInstance().chatManager().loadAllConversations();
            for (int i = 0; i < 100 && EMClient.getInstance().chatManager().getConversation(from) == null; i++)
                Thread.sleep(50);
        }
        app.waitFor(() -> count(rv) == 3);
    }

    @Test
    public void searchLabelsTheEducationRowAndPagesOnAfterAFailedPage() {
        UserSteps s = new UserSteps(app);
        s.signIn("Seeker", "1", "is_member", "2");
        // The tag comes from the clock modulo 1,000,000 so accounts from earlier runs rarely match
        // the keyword; 12 accounts sharing it give a first page of 10 and a last page of 2.
        String tag = "E" + System.nanoTime() % 1000000;
        for (int i = 0; i < 12; i++) s.account(SignInTest.email("e"), tag + "m" + i, "2");
        s.tap(R.id.ivRight);
        app.waitFor(() -> app.top() instanceof SearchFragment);
        s.type(R.id.et_keyword, tag);
        s.pick(R.id.layout_education_status);
        // Picking an education status must fill its label before the search is committed.
        assertFalse(s.text(R.id.tv_education_status).isEmpty());
        s.tap(R.id.tv_commit);
        app.waitFor(() -> app.top() instanceof SearchResultFragment);
        app.waitFor(() -> count(s.list(R.id.rv_result)) == 10);
        // refuseOnce makes the next search/search call fail with 400, so the first load-more adds
        // nothing and the count stays 10 after settling for 1.5 s.
        MainScreenSeed.refuseOnce(server, "search/search", 400);
        SmartRefreshLayout srf = s.v(R.id.srf_result);
        srf.autoLoadMore();
        app.settle(1500);
        assertEquals(10, count(s.list(R.id.rv_result)));
        s.layout();
        // A second load-more fetches the remaining 2, for 12, showing the failed page did not stop
        // paging.
        srf.autoLoadMore();
        app.waitFor(() -> count(s.list(R.id.rv_result)) == 12);
    }
}
