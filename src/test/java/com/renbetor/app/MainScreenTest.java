/*
 * Covers the main screen after sign-in: the preloaded For you list, switching the bottom tabs,
 * liking and chatting from the lists, the Members tab with its retry and its out-of-cards offer,
 * the photo feed with its full-screen viewer, paging, the like state read back from the server,
 * and the unread message badge. Every test inherits the steps base, so each starts with a fresh
 * event bus and dialog flag, seeds users and a signed-in man on the shared stub server, and then
 * drives the UI. Server answers can be refused once or counted through MainScreenSeed, so one
 * failure or one request count can be checked. Waits poll for a condition, while settle just runs
 * the looper for a fixed time.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.app.adapter.HomeRecommendAdapter;
import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.delegates.main.FindFragment;
import com.renbetor.app.delegates.main.HeartbeatFragment;
import com.renbetor.app.delegates.main.HomeFragment;
import com.renbetor.app.delegates.main.HomeMemberFragment;
import com.renbetor.app.delegates.main.HomeRecommendFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.delegates.main.MessageFragment;
import com.renbetor.app.delegates.main.MineFragment;
import com.renbetor.app.delegates.main.PopularityFragment;
import com.renbetor.app.delegates.member.VipFragment;
import com.renbetor.app.delegates.message.ChatDelegate;
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate;
import com.renbetor.app.delegates.search.SearchFragment;
import com.renbetor.stub.server.MainScreenSeed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import me.yokeyword.fragmentation.SupportFragment;

/** The main screen, For you, Members, the unlimited cards offer, the photo feed; paging, like state, unread count. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenSteps {

    /**
     * The request counter is made before sign-in, so it counts every load of the home list from
     * the start.
     */
    @Test
    public void mainScreenShowsThePreloadedListAndSwitchesTabs() {
        String tag = tag("Pre");
        others(tag, 2);
        AtomicInteger requests = MainScreenSeed.count(server, "indexv2/shouyeV2");
        me("Main");
        layout();
        assertTrue(app.texts().toString(), app.texts().contains(tag + "2"));
        // Exactly one request means the main screen shows the list loaded during sign-in and does
        // not fetch it again.
        assertEquals(1, requests.get());
        // tabs and shown pair by index; each tapped tab's fragment must be visible and must be a
        // child of the main screen that is on top.
        int[] tabs = {R.id.rb_recommend, R.id.rb_search, R.id.rb_selection, R.id.rb_message, R.id.rb_home};
        Class<?>[] shown = {HeartbeatFragment.class, FindFragment.class, PopularityFragment.class, MessageFragment.class,
                HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            app.tap(tabs[i]);
            SupportFragment tab = (SupportFragment) tab((Class) shown[i]);
            assertTrue(shown[i].getSimpleName(), tab.isSupportVisible() && tab.getParentFragment() == app.top());
        }
        app.tap(R.id.ivUser);
        // The user icon opens the profile as its own page on top rather than as a tab.
        assertTrue(app.top() instanceof MineFragment);
    }

    /**
     * tag2 is created last, so it is the newest user; the test likes tag2, chats with tag1, and
     * opens tag2's details.
     */
    @Test
    public void forYouLikesChatsAndOpensDetails() {
        String tag = tag("Fy");
        List<Long> ids = others(tag, 2);
        long me = me("Fan");
        RecyclerView rv = app.view(R.id.rvRecommend);
        TextView like = row(rv, tag + "2").findViewById(R.id.iv_like);
        like.performClick();
        app.waitFor(() -> MainScreenSeed.liked(server, me, ids.get(1)));
        app.settle(300);
        // Index 0 is the left drawable, which switches to the selected heart only after the server
        // has accepted the like.
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_recommend_like_selected).getConstantState(),
                like.getCompoundDrawables()[0].getConstantState());
        // neither VIP nor matched: the server refuses the chat and the list stays
        row(rv, tag + "1").findViewById(R.id.iv_chat).performClick();
        // The refusal shows a dialog over the main screen and does not open a chat page.
        app.waitFor(() -> app.texts().contains("Get certified to start chatting"));
        assertTrue(app.top() instanceof MainDelegate);
        app.tap(R.id.btn_cancel);
        // Making me a member up to 2099 lets the same chat tap open the chat page.
        MainScreenSeed.member(server, me, 2, "2099-01-01");
        row(rv, tag + "1").findViewById(R.id.iv_chat).performClick();
        app.waitFor(() -> app.top() instanceof ChatDelegate);
        back();
        row(rv, tag + "2").performClick();
        app.waitFor(() -> app.top() instanceof RecommendDetailsDelegate);
        // The details page shows the name joined to the age with a comma.
        app.waitFor(() -> app.texts().contains(tag + "2,30"));
    }

    @Test
    public void membersRetryFromTheEmptyStateAndOfferUnlimitedCards() {
        String tag = tag("Mb");
        List<Long> ids = others(tag, 2);
        // Only tag1 is made a member, so the Members list has a row to click.
        MainScreenSeed.member(server, ids.get(0), 2, "2099-01-01");
        me("Mem");
        // The first members request fails with 500, so the tab shows its empty state, and its
        // button then retries and succeeds.
        MainScreenSeed.refuseOnce(server, "indexV2/member", 500);
        app.tap(R.id.tv_member);
        // The members page lives inside the home tab's child fragments, so the first
        // HomeMemberFragment is picked from there.
        HomeMemberFragment members = tab(HomeFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMemberFragment).map(f -> (HomeMemberFragment) f).findFirst().get();
        app.waitFor(() -> in(members, R.id.layoutNoneData).isShown());
        in(members, R.id.btn_perfect_info).performClick();
        app.waitFor(() -> in(members, R.id.rvMember).isShown());
        RecyclerView rv = in(members, R.id.rvMember);
        View vip = row(rv, tag + "1");
        assertTrue(rv.getAdapter().getItemCount() > 0);
        // out of cards: the offer counts down to midnight and leads to the VIP page
        MainScreenSeed.refuseOnce(server, "user/love", 20204);
        vip.findViewById(R.id.layout_like).performClick();
        app.waitFor(() -> app.texts().contains(app.activity().getString(R.string.unlimited_cards_title)));
        // Waiting just over a second lets the countdown tick at least once before its seconds
        // field is read as two digits.
        app.settle(1100);
        assertTrue(((TextView) app.view(R.id.tv_sec_decade)).getText().toString().matches("\\d\\d"));
        app.tap(R.id.tv_get);
        app.waitFor(() -> app.top() instanceof VipFragment);
    }

    @Test
    public void photoFeedOpensThePhotoFullScreenAndTheSearch() {
        String tag = tag("Ph");
        List<Long> ids = others(tag, 1);
        // Three photos are seeded for one user, and the feed row shows them in iv_photo views.
        MainScreenSeed.photos(server, ids.get(0), "http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg");
        me("Feed");
        app.tap(R.id.rb_search);
        FindFragment find = tab(FindFragment.class);
        RecyclerView rv = in(find, R.id.rv_find);
        app.waitFor(() -> rv.getAdapter() != null);
        row(rv, tag + "1").findViewById(R.id.iv_photo2).performClick();
        app.settle(300);
        Banner<?, ?> banner = in(find, R.id.banner);
        assertTrue(banner.isShown());
        // Tapping the second thumbnail opens the viewer at item 2.
        assertEquals(2, banner.getCurrentItem());
        layout();
        // The ViewPager2 holds a RecyclerView as its first child, and its page at position 2 is
        // the one shown.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getLayoutManager().findViewByPosition(2).performClick();
        app.settle(400);
        // Tapping the shown photo closes the viewer, which is then GONE.
        assertEquals(View.GONE, banner.getVisibility());
        in(find, R.id.iv_right).performClick();
        app.waitFor(() -> app.top() instanceof SearchFragment);
    }

    @Test
    public void pagesFollowTheCursorToTheLastPartialPageAndRefreshStartsOver() {
        // Twelve users with photos make sure that For you and the photo feed both need more than
        // one page; the server may also list users from earlier tests.
        for (long id : others(tag("Pg"), 12)) MainScreenSeed.photos(server, id, "http://127.0.0.1:1/p.jpg");
        long me = me("Pager");
        // The server's full list for me, in its order, is what the pages must add up to.
        List<Long> all = MainScreenSeed.listed(server, me);
        HomeRecommendFragment forYou = tab(HomeFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).map(f -> (HomeRecommendFragment) f).findFirst().get();
        RecyclerView rv = in(forYou, R.id.rvRecommend);
        SmartRefreshLayout srf = in(forYou, R.id.srfRecommend);
        HomeRecommendAdapter adapter = (HomeRecommendAdapter) rv.getAdapter();
        assertEquals(all.subList(0, 10), ids(adapter.getData()));
        // Each load-more adds up to ten, and the last page may be partial; for example, with 25
        // users the sizes go 10, 20, 25.
        for (int loaded = 10; loaded < all.size(); loaded += 10) {
            int expected = Math.min(all.size(), loaded + 10);
            // Laying out before each load-more lets the refresh layout act on it.
            layout();
            srf.autoLoadMore();
            app.waitFor(() -> adapter.getData().size() == expected);
        }
        assertEquals(all, ids(adapter.getData()));
        layout();
        srf.autoLoadMore();
        // One more load-more past the end must add nothing, so a fixed wait is used in place of a
        // condition.
        app.settle(1500);
        assertEquals(all.size(), adapter.getData().size());
        srf.autoRefresh();
        // A refresh starts over from the first page and replaces the list with its first ten
        // users.
        app.waitFor(() -> adapter.getData().size() == 10);
        assertEquals(all.subList(0, 10), ids(adapter.getData()));
        // the photo feed pages by number, to an empty page
        app.tap(R.id.rb_search);
        FindFragment find = tab(FindFragment.class);
        RecyclerView feed = in(find, R.id.rv_find);
        app.waitFor(() -> feed.getAdapter() != null);
        long photoUsers = MainScreenSeed.photoUsers(server, me);
        // The photo feed pages by number; the loop stops when every photo user is shown or after
        // 20 tries, so a stuck feed fails the assertion rather than hanging.
        for (int pages = 0; pages < 20 && feed.getAdapter().getItemCount() < photoUsers; pages++) {
            layout();
            ((SmartRefreshLayout) in(find, R.id.srl_find)).autoLoadMore();
            app.settle(1500);
        }
        assertEquals(photoUsers, feed.getAdapter().getItemCount());
        layout();
        ((SmartRefreshLayout) in(find, R.id.srl_find)).autoLoadMore();
        app.settle(1500);
        // The next page is empty, so the count must not change.
        assertEquals(photoUsers, feed.getAdapter().getItemCount());
    }

    /**
     * Keeps the adapter's order, so the result compares directly with the server's order.
     */
    static List<Long> ids(List<UserInfo> l) {
        return l.stream().map(u -> u.userid).collect(Collectors.toList());
    }

    @Test
    public void likeStateComesFromTheServerOnBothHomeLists() {
        String tag = tag("Lk");
        List<Long> ids = others(tag, 2);
        MainScreenSeed.member(server, ids.get(0), 2, "2099-01-01");
        MainScreenSeed.member(server, ids.get(1), 2, "2099-01-01");
        long me = me("Liker");
        // The like is made on the server after sign-in, so the preloaded list lacks it until the
        // refresh below.
        MainScreenSeed.like(server, me, ids.get(0));
        RecyclerView rv = app.view(R.id.rvRecommend);
        assertTrue(row(rv, tag + "2").isShown());
        ((SmartRefreshLayout) app.view(R.id.srfRecommend)).autoRefresh();
        app.settle(2000);
        // After the refresh, tag1 (liked) must show the selected heart and tag2 the plain one,
        // both taken from the server.
        TextView liked = row(rv, tag + "1").findViewById(R.id.iv_like), not = row(rv, tag + "2").findViewById(R.id.iv_like);
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_recommend_like_selected).getConstantState(),
                liked.getCompoundDrawables()[0].getConstantState());
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_recommend_like).getConstantState(),
                not.getCompoundDrawables()[0].getConstantState());
        app.tap(R.id.tv_member);
        app.settle(1500);
        RecyclerView grid = in(tab(HomeFragment.class), R.id.rvMember); // the welcome dialog has an rvMember too
        // Both users are members, so both appear in the Members grid, where the like state is an
        // ImageView drawable and not a compound drawable.
        ImageView heart = row(grid, tag + "2").findViewById(R.id.iv_like);
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_like).getConstantState(), heart.getDrawable().getConstantState());
        row(grid, tag + "2").findViewById(R.id.layout_like).performClick();
        app.waitFor(() -> MainScreenSeed.liked(server, me, ids.get(1)));
        app.settle(300);
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_like_selected).getConstantState(), heart.getDrawable().getConstantState());
        // tag1's heart is selected because of the earlier server-side like, not because of a tap
        // in this grid.
        assertEquals(app.activity().getDrawable(R.mipmap.ic_home_like_selected).getConstantState(),
                ((ImageView) row(grid, tag + "1").findViewById(R.id.iv_like)).getDrawable().getConstantState());
    }

    @Test
    public void unreadBadgeCountsIncomingMessagesUntilAllAreMarkedRead() {
        List<Long> ids = others(tag("Un"), 2);
        long me = me("Reader");
        app.tap(R.id.rb_message); // the messages tab signs the chat in
        app.tap(R.id.rb_home);
        TextView badge = app.view(R.id.unread_msg_number);
        // The badge starts out INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        MainScreenSeed.write(server, ids.get(0), me, "hello");
        MainScreenSeed.write(server, ids.get(1), me, "hi");
        MainScreenSeed.write(server, ids.get(1), me, "there?");
        // Three messages from two senders give "3", so the badge counts messages and not
        // conversations.
        app.waitFor(() -> "3".equals(badge.getText().toString()) && badge.isShown());
        app.tap(R.id.rb_message);
        in(tab(MessageFragment.class), R.id.ivRight).performClick();
        app.settle(300);
        // The right icon opens a PopupWindow, which is reached through the application's shadow
        // because it is not in the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ignore).performClick();
        // Ignoring all marks every message read, and the badge is hidden again.
        app.waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }
}
