/*
 * Exercises the own-profile editor and its basic-info, partner-wish, introduction and album
 * screens through UserSteps, checking both what each screen shows and what AccountSeed reads back
 * from the stub server after saving. Each test signs in with seeded profile fields, opens an
 * editor, drives its pickers and inputs, saves, and then compares the server record with the
 * labels on the returning EditInfoFragment. The expected picker values (such as 40kg, 30-31 or
 * 1980-06-08) depend on what s.pick selects, so a change to a picker's options or to s.pick
 * changes these expectations.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renbetor.app.delegates.main.MineFragment;
import com.renbetor.app.delegates.mine.AlbumFragment;
import com.renbetor.app.delegates.mine.EditInfoByBasicFragment;
import com.renbetor.app.delegates.mine.EditInfoBySpouseFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.app.delegates.mine.EditIntroduceFragment;
import com.renbetor.stub.server.AccountSeed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** The own profile editor, its basic-info, partner-wish and introduction editors, the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the editor shows the new avatar from its file (ImageDecoder)
public class ProfileEditTest {
    /**
     * AppDriver is a JUnit rule, so it is set up around every test; s wraps it and exposes the
     * server that the seed helpers write to and read from.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    final UserSteps s = new UserSteps(app);

    @Test
    public void profileEditorShowsTheProfileChangesTheAvatarAndShowsWhatEachEditorSaved() throws Exception {
        // The profile is seeded with is_face "1", and the status row is expected to stay hidden
        // until a new avatar is chosen.
        long me = s.signIn("Ed", "1", "description", "Likes hiking", "weight", "70", "is_face", "1");
        AccountSeed.mate(s.server, me, "age", "25-30");
        s.openEditor();
        app.waitFor(() -> app.texts().contains("Likes hiking"));
        // Weight is stored as the number "70" and shown with a kg suffix.
        assertEquals("70kg", s.text(R.id.tvBasicWeight));
        assertEquals("25-30", s.text(R.id.tvSpouseAge));
        assertEquals(View.GONE, app.top().getView().findViewById(R.id.layoutStatus).getVisibility());

        s.tap(R.id.iv_avatar);
        s.choosePicture();
        app.waitFor(() -> s.string(R.string.in_review).equals(s.text(R.id.tvStatus)));
        // After the new avatar, the server record is expected to have is_face "0" and an http face
        // URL, and the signed-in user's cached info must hold the same URL.
        Map<String, String> profile = AccountSeed.profile(s.server, me);
        assertEquals("0", profile.get("is_face"));
        assertTrue(profile.get("face").startsWith("http"));
        assertEquals(profile.get("face"), AccountManager.getInstance().getUserInfo().face);

        s.tap(R.id.layout_intro);
        app.waitFor(() -> app.top() instanceof EditIntroduceFragment);
        s.type(R.id.et_introduce, "Likes the sea");
        s.tap(R.id.btn_commit);
        // The wait needs both conditions, since returning to EditInfoFragment happens before the
        // refreshed introduction text necessarily appears.
        app.waitFor(() -> app.top() instanceof EditInfoFragment && "Likes the sea".equals(s.text(R.id.tvIntroduce)));

        s.tap(R.id.layout_edit_basic_info);
        app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
        s.pick(R.id.layoutBasicWeight);
        s.tap(R.id.tv_right1);
        // Saving the picked weight returns to the editor, whose weight row should then read 40kg.
        app.waitFor(() -> app.top() instanceof EditInfoFragment && "40kg".equals(s.text(R.id.tvBasicWeight)));

        s.tap(R.id.layout_edit_spouse_info);
        app.waitFor(() -> app.top() instanceof EditInfoBySpouseFragment);
        s.pick(R.id.layoutSpouseAge);
        s.tap(R.id.tv_right1);
        // The partner-age pick is expected to show 30-31 on the editor after saving.
        app.waitFor(() -> app.top() instanceof EditInfoFragment && "30-31".equals(s.text(R.id.tvSpouseAge)));

        s.tap(R.id.layout_upload_album);
        app.waitFor(() -> app.top() instanceof AlbumFragment);
    }

    @Test
    public void basicInfoRowsAreFilledByTheirPickersAndSaved() {
        long me = s.signIn("Bo", "1");
        s.openEditor();
        s.tap(R.id.layout_edit_basic_info);
        app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
        // A profile seeded without a height shows 170cm in the height row before any pick.
        assertEquals("170cm", s.text(R.id.tvBasicHeight));
        s.type(R.id.etBasicName, "Bobby");
        s.pick(R.id.layoutBasicBirthday);
        // Twelve rows, each opened and confirmed in order by s.pick; the birthday is picked
        // separately just above.
        int[] rows = {R.id.layoutBasicHeight, R.id.layoutBasicWeight, R.id.layoutBasicConstellation, R.id.layoutBasicLocation,
                R.id.layoutBasicIncome, R.id.layoutBasicAbroad, R.id.layoutBasicProfession, R.id.layoutBasicMaritalStates,
                R.id.layoutBasicChild, R.id.layoutBasicBelief, R.id.layoutBasicSmoke, R.id.layoutBasicDrink};
        for (int row : rows) s.pick(row);
        assertEquals("175cm", s.text(R.id.tvBasicHeight));
        // Shown and stored values differ in form: income reads "100K+" on screen and is saved as
        // "100000".
        assertEquals("100K+", s.text(R.id.tvBasicIncome));
        assertEquals("Internet-Engineer", s.text(R.id.tvBasicProfession));
        assertEquals("No", s.text(R.id.tvBasicChild));
        s.tap(R.id.tv_right1);
        app.waitFor(() -> app.top() instanceof EditInfoFragment);
        Map<String, String> p = AccountSeed.profile(s.server, me);
        assertEquals("Bobby", p.get("username"));
        assertEquals("1980-06-08", p.get("birthday"));
        String country = p.get("country");
        // The saved fields are compared as one list of 11 values; location has no fixed expected
        // value, so household is compared with whatever country holds, and country and address are
        // then only checked for being non-empty.
        assertEquals(List.of("175", "40", "Capricorn", "100000", country, "Internet-Engineer", "1", "2", "1", "1", "1"),
                List.of(p.get("height"), p.get("weight"), p.get("constell"), p.get("income"), p.get("household"), p.get("job"),
                        p.get("marital"), p.get("is_child"), p.get("faith"), p.get("is_smoke"), p.get("is_drink")));
        assertTrue(!country.isEmpty() && !p.get("address").isEmpty());
        assertEquals("40kg", s.text(R.id.tvBasicWeight));

        s.tap(R.id.layout_edit_basic_info);
        // An empty name is refused: the toast is read right after the tap, with no waitFor, so the
        // hint is expected to appear without a server call.
        s.type(R.id.etBasicName, "");
        s.tap(R.id.tv_right1);
        assertEquals(s.string(R.string.input_nikename_hint), s.toast());
    }

    @Test
    public void partnerWishesAreFilledByTheirPickersAndSaved() {
        long me = s.signIn("Pat", "2");
        s.openEditor();
        s.tap(R.id.layout_edit_spouse_info);
        app.waitFor(() -> app.top() instanceof EditInfoBySpouseFragment);
        // Twelve partner-wish rows, each opened and confirmed in order by s.pick.
        int[] rows = {R.id.layoutSpouseAge, R.id.layoutSpouseHeight, R.id.layoutSpouseWeight, R.id.layoutSpouseLocation,
                R.id.layoutSpouseIncome, R.id.layoutSpouseEducation, R.id.layoutSpouseMaritalStatus, R.id.layoutSpouseMarryTime,
                R.id.layoutSpouseChild, R.id.layoutSpouseBelief, R.id.layoutSpouseSmoke, R.id.layoutSpouseDrink};
        for (int row : rows) s.pick(row);
        assertEquals("160-161cm", s.text(R.id.tvSpouseHeight));
        assertEquals("40-41kg", s.text(R.id.tvSpouseWeight));
        assertEquals("Bachelor", s.text(R.id.tvSpouseEducation));
        s.tap(R.id.tv_right1);
        app.waitFor(() -> app.top() instanceof EditInfoFragment);
        Map<String, String> m = AccountSeed.mate(s.server, me);
        // Height shown as 160-161cm is stored as "160-161" under the key "hight", and education
        // shown as Bachelor is stored as "3".
        assertEquals(List.of("30-31", "160-161", "40-41", "100000", "3", "1", "0", "2", "1", "1", "1"),
                List.of(m.get("age"), m.get("hight"), m.get("weight"), m.get("income"), m.get("education"), m.get("marital"),
                        m.get("marry_time"), m.get("is_child"), m.get("faith"), m.get("is_smoke"), m.get("is_drink")));
        // The picked location has no fixed expected value, so household is only checked for being
        // non-empty and free of '-'.
        assertTrue(!m.get("household").isEmpty() && !m.get("household").contains("-"));
        // Back on the editor, the summary rows tvEducation and tvSpouseBasicHeight must show the
        // saved education and height.
        assertEquals("Bachelor", s.text(R.id.tvEducation));
        assertEquals("160-161cm", s.text(R.id.tvSpouseBasicHeight));
    }

    @Test
    public void introductionCountsItsTextHintsWhenEmptyAndIsSaved() {
        long me = s.signIn("Ina", "2", "description", "Old words");
        s.openEditor();
        s.tap(R.id.layout_intro);
        app.waitFor(() -> app.top() instanceof EditIntroduceFragment);
        assertEquals("Old words", s.text(R.id.et_introduce));
        s.type(R.id.et_introduce, "");
        // The counter reads length/300, so clearing the field gives 0/300.
        assertEquals("0/300", s.text(R.id.tv_num));
        s.tap(R.id.btn_commit);
        // An empty introduction is refused with a toast, and the editor stays on top.
        assertEquals(s.string(R.string.introduce_tip), s.toast());
        assertTrue(app.top() instanceof EditIntroduceFragment);
        s.type(R.id.et_introduce, "  I cook well  ");
        assertEquals("15/300", s.text(R.id.tv_num));
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof EditInfoFragment);
        assertEquals("I cook well", AccountSeed.profile(s.server, me).get("description"));
        assertEquals("I cook well", s.text(R.id.tvIntroduce));
    }

    @Test
    public void albumListsPhotosWithReviewStateAddsViewsAndDeletesOne() throws Exception {
        long me = s.signIn("Al", "2");
        // Two photos are seeded with status "0" and "1"; exactly one in_review label is expected
        // for them.
        AccountSeed.photo(s.server, me, "http://127.0.0.1:1/a.png", "0");
        AccountSeed.photo(s.server, me, "http://127.0.0.1:1/b.png", "1");
        s.tap(R.id.ivUser);
        s.tap(R.id.layout_upload_album);
        app.waitFor(() -> app.top() instanceof AlbumFragment);
        // Two photos give three rows; the third is the row tapped next to add a picture.
        app.waitFor(() -> s.list(R.id.rv_photo).getChildCount() == 3);
        assertEquals(1, app.texts().stream().filter(s.string(R.string.in_review)::equals).count());

        s.tapRow(R.id.rv_photo, 2);
        s.choosePicture();
        // The picked picture shows not_upload until tv_right saves it; saving returns to
        // MineFragment, and the server then holds 3 photos, the new one last with status "0".
        app.waitFor(() -> app.texts().contains(s.string(R.string.not_upload)));
        s.tap(R.id.tv_right);
        app.waitFor(() -> app.top() instanceof MineFragment);
        List<Map<String, String>> photos = AccountSeed.photos(s.server, me);
        assertEquals(3, photos.size());
        assertEquals("0", photos.get(2).get("status"));

        s.tap(R.id.layout_upload_album);
        // Four rows now: the three photos plus the row that adds a picture.
        app.waitFor(() -> app.top() instanceof AlbumFragment && s.list(R.id.rv_photo).getChildCount() == 4);
        s.tapRow(R.id.rv_photo, 0);
        s.tap(R.id.tv_view);
        // tv_view opens the full-size photo_view, and tapping it hides it again.
        assertEquals(View.VISIBLE, s.v(R.id.photo_view).getVisibility());
        s.tap(R.id.photo_view);
        assertEquals(View.GONE, app.top().getView().findViewById(R.id.photo_view).getVisibility());
        s.tapRow(R.id.rv_photo, 0);
        s.tap(R.id.tv_delete);
        // Deleting the first row is expected to remove the newest upload, photos.get(2), from the
        // server, which means the list shows that photo first.
        app.waitFor(() -> AccountSeed.photos(s.server, me).size() == 2);
        assertTrue(AccountSeed.photos(s.server, me).stream().noneMatch(p -> p.equals(photos.get(2))));
        app.waitFor(() -> s.list(R.id.rv_photo).getChildCount() == 3);
        // the next photo, moved up to the first row, goes on the server and on screen
        s.tapRow(R.id.rv_photo, 0);
        s.tap(R.id.tv_delete);
        app.waitFor(() -> AccountSeed.photos(s.server, me).size() == 1 && s.list(R.id.rv_photo).getChildCount() == 2);
        // After both deletions only photos.get(0) remains, compared as the whole record, and the
        // single in_review label is still shown.
        assertEquals(List.of(photos.get(0)), AccountSeed.photos(s.server, me));
        assertEquals(1, app.texts().stream().filter(s.string(R.string.in_review)::equals).count());
    }
}
