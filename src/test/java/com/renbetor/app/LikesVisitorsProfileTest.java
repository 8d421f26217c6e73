/*
 * Drives the heartbeat (likes) and popularity (visitors) tabs and the own profile page against the
 * stub server, checking what a plain member and a VIP each see. Each test seeds other users and a
 * signed-in man through the shared steps, adds likes, visits or profile fields on the server, then
 * taps through the screens and waits until the expected view or server state shows. Non-VIP pages
 * show a teaser with one name and a count whose VIP button leads to the payment page, while a VIP
 * (is_member 2) gets the full lists. The profile test also walks each menu row to its page and
 * back, and replaces the avatar through a faked gallery result.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.app.delegates.auth.AuthFragment;
import com.renbetor.app.delegates.auth.AuthPaymentFragment;
import com.renbetor.app.delegates.heartbeat.HeartbeatFromYouFragment;
import com.renbetor.app.delegates.heartbeat.HeartbeatToYouFragment;
import com.renbetor.app.delegates.main.HeartbeatFragment;
import com.renbetor.app.delegates.main.MineFragment;
import com.renbetor.app.delegates.main.PopularityFragment;
import com.renbetor.app.delegates.mine.AlbumFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.app.delegates.setting.SettingFragment;
import com.renbetor.stub.server.MainScreenSeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** The likes and visitors tabs (teaser or list), the profile-completion dialog, the own profile. */
@RunWith(RobolectricTestRunner.class)
public class LikesVisitorsProfileTest extends MainScreenSteps {

    <T extends Fragment> T page(Class<T> type) {
        // Searches only the heartbeat tab's direct child fragments and returns the first of this
        // type; get() throws if none is attached yet.
        return tab(HeartbeatFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    @Test
    public void likesListMineWithTheStripAndTeaseTheOnesWhoLikeMe() {
        // The tag keeps this test's users apart from those left on the shared server by other
        // tests, since rows are found by a name prefix.
        String tag = tag("Hb");
        List<Long> ids = others(tag, 2);
        long me = me("Hearts");
        MainScreenSeed.like(server, ids.get(0), me);
        row(app.view(R.id.rvRecommend), tag + "2").findViewById(R.id.iv_like).performClick();
        // The tab is opened only once the server has recorded the like, so that the list it loads
        // already contains tag2.
        app.waitFor(() -> MainScreenSeed.liked(server, me, ids.get(1)));
        app.tap(R.id.rb_recommend);
        HeartbeatFromYouFragment mine = page(HeartbeatFromYouFragment.class);
        // The list and the header strip load on their own, so both are waited for before rows are
        // looked up.
        app.waitFor(() -> in(mine, R.id.rvWithPermission).isShown() && in(mine, R.id.headLayout).isShown());
        assertTrue(row(in(mine, R.id.rvWithPermission), tag + "2").isShown());
        RecyclerView strip = in(mine, R.id.rv_top);
        // The strip's rows are bound only after a layout pass; row() cannot be used here because
        // the strip shows names in R.id.name rather than tv_name.
        layout();
        boolean inStrip = false;
        for (int i = 0; i < strip.getChildCount(); i++)
            inStrip |= ((TextView) strip.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(tag + "1");
        assertTrue(inStrip);
        app.tap(R.id.tv_like_me);
        HeartbeatToYouFragment likesMe = page(HeartbeatToYouFragment.class);
        // A non-VIP sees only the teaser layout, with the newest admirer's name and the number of
        // admirers, not the list.
        app.waitFor(() -> in(likesMe, R.id.layoutWithoutPermission).isShown());
        assertFalse(in(likesMe, R.id.rvWithPermission).isShown());
        assertTrue(((TextView) in(likesMe, R.id.tv_name)).getText().toString().startsWith(tag + "1"));
        // Only tag1 likes me, so the count is formatted with "1".
        assertEquals(app.activity().getString(R.string.like_you_num_match, "1"), ((TextView) in(likesMe, R.id.tv_num)).getText().toString());
        in(likesMe, R.id.btn_vip).performClick();
        app.waitFor(() -> app.top() instanceof AuthPaymentFragment);
    }

    @Test
    public void visitorsTeaseAfterTheProfileDialogSavesAndReloads() {
        String tag = tag("Vs");
        long visitor = others(tag, 1).get(0);
        long me = me("Visited");
        app.tap(R.id.rb_selection);
        PopularityFragment visitors = tab(PopularityFragment.class);
        // No one has visited yet, so the tab shows its empty state with the profile button.
        app.waitFor(() -> in(visitors, R.id.layoutNoneData).isShown());
        // The visitor opens my profile on the server as that user, which is what records the
        // visit.
        MainScreenSeed.as(server, visitor, "user/touser_index", Map.of("touserid", "" + me));
        in(visitors, R.id.btn_perfect_info).performClick();
        app.settle(500);
        // The profile dialog is confirmed in three steps, and each OK needs the looper to settle
        // before the next screen's button exists.
        for (int step = 0; step < 3; step++) {
            app.view(R.id.btn_ok).performClick();
            app.settle(500);
        }
        // The teaser shows only after the dialog has saved and the tab has reloaded its visitors.
        app.waitFor(() -> in(visitors, R.id.layoutWithoutPermission).isShown());
        Map<String, String> mate = MainScreenSeed.mate(server, me);
        // The saved wishes must hold an age range such as "25-35" and non-empty hight and address;
        // the map is printed if the check fails.
        assertTrue(mate.toString(), mate.get("age").matches("\\d+-\\d+") && !mate.get("hight").isEmpty() && !mate.get("address").isEmpty());
        assertTrue(((TextView) in(visitors, R.id.tv_name)).getText().toString().startsWith(tag + "1"));
        in(visitors, R.id.btn_vip).performClick();
        app.waitFor(() -> app.top() instanceof AuthPaymentFragment);
    }

    @Test
    public void aVipSeesWhoLikesAndVisitsAsLists() {
        String tag = tag("Vp");
        long fan = others(tag, 1).get(0);
        // The extra pair is written to the server before sign-in, so the app signs in as a member
        // with is_member 2.
        long me = me("Vip", "is_member", "2");
        MainScreenSeed.like(server, fan, me);
        MainScreenSeed.visit(server, fan, me);
        app.tap(R.id.rb_recommend);
        app.tap(R.id.tv_like_me);
        HeartbeatToYouFragment likesMe = page(HeartbeatToYouFragment.class);
        app.waitFor(() -> in(likesMe, R.id.rvWithPermission).isShown());
        // With membership the list is shown and the teaser layout stays hidden on both tabs.
        assertFalse(in(likesMe, R.id.layoutWithoutPermission).isShown());
        assertTrue(row(in(likesMe, R.id.rvWithPermission), tag + "1").isShown());
        app.tap(R.id.rb_selection);
        PopularityFragment visitors = tab(PopularityFragment.class);
        app.waitFor(() -> in(visitors, R.id.rvWithPermission).isShown());
        assertFalse(in(visitors, R.id.layoutWithoutPermission).isShown());
        assertTrue(row(in(visitors, R.id.rvWithPermission), tag + "1").isShown());
    }

    @Test
    public void ownProfileShowsTheAccountChangesTheAvatarAndOpensItsPages() throws Exception {
        // is_face "1" puts the account into the state in which the profile shows no in-review
        // label until a new avatar is sent.
        long me = me("Self", "is_face", "1");
        app.tap(R.id.ivUser);
        app.waitFor(() -> app.texts().contains("ID:" + me));
        String age = MainScreenSeed.field(server, me, "age");
        // The profile joins the name and the server's age with a comma, as in "Self,34".
        assertTrue(app.texts().contains("Self," + age));
        TextView name = in(app.top(), R.id.tv_name);
        // Index 2 of the compound drawables is the right-hand one, where the name shows the
        // lapsed-VIP icon for a non-member.
        assertEquals(app.activity().getDrawable(R.mipmap.ic_vip_invalid).getConstantState(), name.getCompoundDrawables()[2].getConstantState());
        assertFalse(app.texts().contains(app.activity().getString(R.string.in_review)));
        int[] rows = {R.id.layout_edit_info, R.id.layout_upload_album, R.id.layout_auth_center, R.id.layout_setting};
        Class<?>[] pages = {EditInfoFragment.class, AlbumFragment.class, AuthFragment.class, SettingFragment.class};
        // rows and pages pair by index, so each tap must bring up the matching page, and back must
        // return to the profile before the next row is tried.
        for (int i = 0; i < rows.length; i++) {
            app.tap(rows[i]);
            Class<?> page = pages[i];
            app.waitFor(() -> page.isInstance(app.top()));
            back();
            app.waitFor(() -> app.top() instanceof MineFragment);
        }
        // a new avatar, picked from the gallery
        File png = new File(app.activity().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A small valid PNG written to the cache directory serves as the picked gallery file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        in(app.top(), R.id.iv_avatar).performClick();
        ShadowActivity shadow = shadowOf(app.activity());
        // The avatar click may start more than one activity for result, so started intents are
        // skipped until the chooser, and the gallery result is then delivered against that
        // chooser.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is finished once the server's face field holds an http URL in place of the
        // old value.
        app.waitFor(() -> MainScreenSeed.field(server, me, "face").startsWith("http"));
        app.settle(500);
        // The account store's cached user must carry the same face URL as the server after the
        // reload.
        assertEquals(MainScreenSeed.field(server, me, "face"), AccountManager.getInstance().getUserInfo().face);
        // A new avatar puts the profile back into review, so the label that was absent at the
        // start now shows.
        assertTrue(app.texts().contains(app.activity().getString(R.string.in_review)));
        in(app.top(), R.id.btn_vip).performClick();
        app.waitFor(() -> app.top() instanceof AuthPaymentFragment);
    }
}
