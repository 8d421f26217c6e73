/*
 * Drives search through the UI with Robolectric against the stub server. A signed-in user opens
 * search from the main screen, sets a keyword and filters, and submits to the results list, whose
 * rows open another user's details or a chat. The helpers search, results and back must follow the
 * order of screens, because each one waits for the screen it expects on top. Accounts are seeded
 * through UserSteps and AccountSeed with unique names, so each test's searches match only its own
 * users. The last test drives the pickers and the ValueToParam label-to-parameter mappings
 * directly.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renbetor.app.delegates.auth.AuthPaymentFragment;
import com.renbetor.app.delegates.message.ChatDelegate;
import com.renbetor.app.delegates.message.ReportDelegate;
import com.renbetor.app.delegates.mine.EditInfoByBasicFragment;
import com.renbetor.app.delegates.mine.EditInfoBySpouseFragment;
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate;
import com.renbetor.app.delegates.search.SearchFragment;
import com.renbetor.app.delegates.search.SearchResultFragment;
import com.renbetor.app.dialog.BottomSelectDialog;
import com.renbetor.app.utils.ValueToParam;
import com.renbetor.love.common.utils.DisplayUtil;
import com.renbetor.stub.server.AccountSeed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search and its results, another user's details, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Built on the same driver, so its taps and reads act on the activity this rule launches.
     */
    final UserSteps s = new UserSteps(app);

    /**
     * Opens search from the icon at ivRight and types the keyword. It leaves SearchFragment on
     * top, so filters can be picked before results() submits.
     */
    void search(String keyword) {
        s.tap(R.id.ivRight);
        app.waitFor(() -> app.top() instanceof SearchFragment);
        s.type(R.id.et_keyword, keyword);
    }

    /**
     * Submits the search and waits for the results screen, then settles 500 ms so the first page
     * can arrive before found() is polled.
     */
    void results() {
        s.tap(R.id.tv_commit);
        app.waitFor(() -> app.top() instanceof SearchResultFragment);
        app.settle(500);
    }

    /**
     * Reports zero while the list has no adapter yet, so waitFor can poll it as soon as the
     * results screen opens without dereferencing null.
     */
    int found() {
        return s.list(R.id.rv_result).getAdapter() == null ? 0 : s.list(R.id.rv_result).getAdapter().getItemCount();
    }

    /**
     * Goes back one screen through the activity and settles 800 ms so the previous screen is on
     * top before the next step.
     */
    void back() {
        app.activity().onBackPressed();
        app.settle(800);
    }

    @Test
    public void vipSearchFiltersByKeywordLocationIncomeAndCertificationPagesAndOpensDetailsOrChat() {
        // Signs in as a member; the wait below expects btn_vip to be hidden, which is how this
        // test tells that the filters are open to the user.
        s.signIn("Vip", "1", "is_member", "2");
        // A short tag taken from the clock makes every seeded name unique, so the keyword search
        // matches only this run's accounts.
        String tag = "Q" + System.nanoTime() % 1000000;
        search(tag);
        app.waitFor(() -> app.top().getView().findViewById(R.id.btn_vip).getVisibility() == View.GONE);
        // Each pick takes the filter picker's default choice. The chosen country is read back and
        // given to the matching accounts, and the income default is checked as "100K+".
        s.pick(R.id.layout_location);
        String country = s.text(R.id.tv_location);
        s.pick(R.id.layout_income);
        s.pick(R.id.layout_identity_status);
        s.pick(R.id.layout_video_status);
        assertEquals("100K+", s.text(R.id.tv_income));
        List<String> names = new ArrayList<>();
        // Twelve accounts pass every filter. Each of the four extra accounts below differs from
        // them in exactly one field (country, income, is_auth or the third argument), so none of
        // those may be listed.
        for (int i = 0; i < 12; i++) {
            names.add(tag + "m" + i);
            s.account(SignInTest.email("m"), tag + "m" + i, "2", "country", country, "income", "200000", "is_auth", "2", "is_video", "2");
        }
        s.account(SignInTest.email("x"), tag + "far", "2", "country", "Nowhere", "income", "200000", "is_auth", "2", "is_video", "2");
        s.account(SignInTest.email("x"), tag + "poor", "2", "country", country, "income", "50000", "is_auth", "2", "is_video", "2");
        s.account(SignInTest.email("x"), tag + "new", "2", "country", country, "income", "200000", "is_auth", "1", "is_video", "2");
        s.account(SignInTest.email("x"), tag + "man", "1", "country", country, "income", "200000", "is_auth", "2", "is_video", "2");
        results();
        // The first page holds ten rows; loading more brings the other two, for twelve in all.
        app.waitFor(() -> found() == 10);
        ((SmartRefreshLayout) s.v(R.id.srf_result)).autoLoadMore();
        app.waitFor(() -> found() == 12);
        assertTrue(app.texts().contains(tag + "m11"));

        // Row 0 is expected to be m11, the last account created; its details show the name
        // followed by a comma and the age.
        s.tapRow(R.id.rv_result, 0);
        app.waitFor(() -> app.top() instanceof RecommendDetailsDelegate && app.texts().stream().anyMatch(t -> t.startsWith(tag + "m11,")));
        back();
        // The chat icon inside the row opens chat directly, without going through the details
        // screen.
        s.list(R.id.rv_result).getChildAt(0).findViewById(R.id.iv_chat).performClick();
        app.waitFor(() -> app.top() instanceof ChatDelegate);
        // The first back leaves chat for the results, and the second leaves the results for the
        // search screen, where the keyword is replaced by one that no account has.
        back();
        back();
        s.type(R.id.et_keyword, tag + "nobody");
        results();
        // No account matches, so the empty-state layout must show.
        app.waitFor(() -> s.v(R.id.layout_none_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailsShowTheUserRecordTheVisitAndLikeChatReportAndBlock() {
        // The visitor is a member and authenticated; its id is kept to check the visit, like and
        // block records the server stores.
        long me = s.signIn("Vis", "1", "is_member", "2", "is_auth", "2");
        String name = "Dee" + System.nanoTime() % 1000000;
        // Every value seeded here is looked for later on the details screen; income 200000 is
        // expected to show as "200K+".
        long dee = s.account(SignInTest.email("dee"), name, "2", "description", "I love the mountains", "income", "200000",
                "constell", "Leo", "is_auth", "2", "is_video", "2", "real_name", "Dee Doe", "card_num", "AB123456");
        // Two photos are seeded with "1" and one with "0"; the album below expects two items, so
        // the "0" photo is not listed.
        AccountSeed.photo(s.server, dee, "http://127.0.0.1:1/d1.png", "1");
        AccountSeed.photo(s.server, dee, "http://127.0.0.1:1/d2.png", "1");
        AccountSeed.photo(s.server, dee, "http://127.0.0.1:1/d3.png", "0");
        // The partner requirement of ages 25-35 shows with the age unit appended.
        AccountSeed.mate(s.server, dee, "age", "25-35");
        // The age is read back from the server rather than computed, so the assertions follow
        // whatever the server derives for this account.
        String age = AccountSeed.profile(s.server, dee).get("age");
        search(name);
        results();
        app.waitFor(() -> found() == 1);
        s.tapRow(R.id.rv_result, 0);
        app.waitFor(() -> app.texts().contains("I love the mountains"));
        List<String> texts = app.texts();
        // Each expected string must appear as a whole text on screen; on failure the message lists
        // every text found.
        for (String t : List.of(name + "," + age, "UID: " + dee, age + s.string(R.string.age_unit), "170cm", "200K+", "Leo",
                "25-35" + s.string(R.string.age_unit)))
            assertTrue(t + " in " + texts, texts.contains(t));
        assertEquals(s.string(R.string.authenticated), s.text(R.id.tv_identity_status));
        assertEquals(s.string(R.string.authenticated), s.text(R.id.tv_video_status));
        assertEquals(2, s.list(R.id.rv_album).getAdapter().getItemCount());
        // Opening the details records a visit on the server for this viewer and this account.
        assertTrue(AccountSeed.visited(s.server, me, dee));
        // Opening the identity panel shows the card number masked: of "AB123456" only the first
        // two and the last two characters stay, giving "AB****56".
        s.tap(R.id.layout_identity_state);
        app.settle(500);
        assertEquals("AB****56", s.text(R.id.tv_card_num));

        // The like is checked in the server's records, not on screen.
        s.tap(R.id.iv_like);
        app.waitFor(() -> AccountSeed.liked(s.server, me, dee));
        s.tap(R.id.iv_chat);
        app.waitFor(() -> app.top() instanceof ChatDelegate);
        back();
        // The overflow menu at iv_right offers report and block; it is opened afresh before each
        // choice.
        s.tap(R.id.iv_right);
        s.tap(R.id.tv_report);
        app.waitFor(() -> app.top() instanceof ReportDelegate);
        back();
        s.tap(R.id.iv_right);
        // Blocking leaves the details screen and returns to the results.
        s.tap(R.id.tv_block);
        app.waitFor(() -> app.top() instanceof SearchResultFragment);
        assertTrue(AccountSeed.blocked(s.server, me, dee));
        // Back to search and submit again: the blocked account is no longer found, so the empty
        // state shows.
        back();
        results();
        app.waitFor(() -> s.v(R.id.layout_none_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void otherUsersDetailsOpenReadOnlyWhileTheirValuesShow() {
        s.signIn("Ro", "1", "is_member", "2");
        String name = "Ron" + System.nanoTime() % 1000000;
        // The test expects marital "2" to show as "Divorced" and is_smoke "3" as "Often", and the
        // partner's education "4" and height "160-180" as "Master" and "160-180cm".
        long ron = s.account(SignInTest.email("ron"), name, "2", "income", "200000", "marital", "2", "is_smoke", "3");
        AccountSeed.mate(s.server, ron, "education", "4");
        AccountSeed.mate(s.server, ron, "hight", "160-180");
        search(name);
        results();
        app.waitFor(() -> found() == 1);
        s.tapRow(R.id.rv_result, 0);
        app.waitFor(() -> app.texts().contains("UID: " + ron));
        // tv_more opens the other user's basic form, the same screen used to edit one's own
        // profile, and it is expected to be read-only here.
        s.tap(R.id.tv_more);
        app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
        assertEquals(name, s.text(R.id.etBasicName));
        assertFalse(s.v(R.id.etBasicName).isEnabled());
        assertEquals(List.of("200K+", "Divorced", "Often", "170cm"), List.of(s.text(R.id.tvBasicIncome),
                s.text(R.id.tvBasicMaritalStates), s.text(R.id.tvBasicSmoke), s.text(R.id.tvBasicHeight)));
        // The save action at layout_right is hidden, and tapping a row opens no picker, so
        // windows() stays at one.
        assertFalse(s.v(R.id.layout_right).isShown());
        s.tap(R.id.layoutBasicIncome);
        assertFalse(AppDriver.windows().size() > 1);
        back();
        // Back on the details screen, tv_require_more opens the partner requirements form, which
        // gets the same read-only checks.
        s.tap(R.id.tv_require_more);
        app.waitFor(() -> app.top() instanceof EditInfoBySpouseFragment);
        assertEquals(List.of("Master", "160-180cm"), List.of(s.text(R.id.tvSpouseEducation), s.text(R.id.tvSpouseHeight)));
        assertFalse(s.v(R.id.layout_right).isShown());
        s.tap(R.id.layoutSpouseHeight);
        assertFalse(AppDriver.windows().size() > 1);
    }

    @Test
    public void searchFiltersLockForNonVipAndRangesLabelAndReset() {
        s.signIn("Non", "1");
        // An empty keyword is enough to reach the filters for a user without membership.
        search("");
        assertEquals(View.VISIBLE, s.v(R.id.btn_vip).getVisibility());
        // Each locked filter opens the payment screen. After back, btn_commit is tapped, and the
        // loop waits for the search screen before it tries the next row.
        for (int row : new int[]{R.id.layout_location, R.id.layout_identity_status, R.id.layout_video_status,
                R.id.layout_education_status, R.id.layout_income}) {
            s.tap(row);
            app.waitFor(() -> app.top() instanceof AuthPaymentFragment);
            back();
            s.tap(R.id.btn_commit);
            app.waitFor(() -> app.top() instanceof SearchFragment);
        }
        // The unfiltered defaults are ages 20-80 and heights 150-200cm.
        String unit = s.string(R.string.age_unit);
        assertEquals("20-80" + unit, s.text(R.id.tv_age));
        assertEquals("150-200cm", s.text(R.id.tv_height));
        // Lays out the views so the slider has a real width and padding to touch.
        s.layout();
        View age = s.v(R.id.rsb_age);
        // The track the thumb can travel is the width less both paddings and twice r, 12 dp at
        // each end; 60 is the span of ages from 20 to 80.
        float r = DisplayUtil.dp2px(app.activity(), 12), length = age.getWidth() - age.getPaddingLeft() - age.getPaddingRight() - 2 * r;
        // Touching 10.5 of 60 along the track puts the left thumb at 20 + 10.5 = 30.5 years, which
        // the label shows as 30, while the right thumb stays at 80.
        UserSteps.touch(age, age.getPaddingLeft() + r + length * 10.5f / 60);
        assertEquals("30-80" + unit, s.text(R.id.tv_age));
        // Reset restores the default range.
        s.tap(R.id.tv_reset);
        assertEquals("20-80" + unit, s.text(R.id.tv_age));
    }

    @Test
    public void pickersAndValueToParamMapLabelsToParametersAndBack() {
        // Launches without signing in; only a context and the dialog are needed.
        app.launch();
        Context c = app.activity();
        // Each callback appends to got, so the results come in the same order as the show calls
        // below.
        List<String> got = new ArrayList<>();
        BottomSelectDialog dialog = new BottomSelectDialog(c, new BottomSelectDialog.OnBottomSelectListener() {
            public void onOptionsSelect(int type, String o1, String o2) {
                got.add(o1 + "|" + o2);
            }

            public void onTimeSelect(String date) {
                got.add(date);
            }
        });
        // Each pair is passed to show as its two arguments. Submitting without moving a wheel
        // records each picker's default, and the last pair gives a date through onTimeSelect.
        int[][] shows = {{15, 0}, {16, 0}, {17, 0}, {2, 1}, {2, 2}, {4, 0}, {10, 0}, {23, 0}, {1, 0}};
        for (int[] show : shows) {
            dialog.show(show[0], show[1]);
            app.settle(100);
            s.v(R.id.btnSubmit).performClick();
            app.settle(100);
        }
        // Two-column pickers report both columns joined by "|"; single-column ones leave the part
        // after the bar empty.
        assertEquals(List.of("30|31", "160cm|161cm", "40kg|41kg", "175cm|", "165cm|", "Internet|Engineer", "No|", "Verified|",
                "1980-06-08"), got);
        dialog.show(3);
        app.settle(100);
        // The wheel's height is divided by five to get one row's height, and a tap one row below
        // the centre is expected to select the next item, "200K+".
        View wheel = ((ViewGroup) s.v(R.id.optionspicker)).getChildAt(0);
        float rowHeight = wheel.getHeight() / 5f;
        // ACTION_DOWN and then ACTION_UP at the same point make a tap on the wheel.
        android.view.MotionEvent tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, wheel.getHeight() / 2f + rowHeight, 0);
        wheel.dispatchTouchEvent(tap);
        tap.setAction(android.view.MotionEvent.ACTION_UP);
        wheel.dispatchTouchEvent(tap);
        s.v(R.id.btnSubmit).performClick();
        assertEquals("200K+|", got.get(got.size() - 1));

        // A known income label maps to its parameter. An unknown label gives an empty key, an
        // empty key gives "10K+", and getIncomeDataToSet yields six entries.
        assertEquals("200000", ValueToParam.getIncomeKey(c, "200K+"));
        assertEquals("", ValueToParam.getIncomeKey(c, "lots"));
        assertEquals("10K+", ValueToParam.getIncomeName(c, ""));
        assertEquals(6, ValueToParam.getIncomeDataToSet(c).size());
        String[] incomes = c.getResources().getStringArray(R.array.incomes);
        // Every income label in the resources survives the round trip through its key.
        for (String label : incomes) assertEquals(label, ValueToParam.getIncomeName(c, ValueToParam.getIncomeKey(c, label)));
        // For each mapping, every code in its range goes to a label and back unchanged, from 1 to
        // 7 for the first mapping down to 1 to 2; the last mapping uses codes 0 to 2.
        for (int code = 1; code <= 7; code++) {
            String v = String.valueOf(code);
            assertEquals(v, ValueToParam.setParmXingyang(c, ValueToParam.setXingyang(c, v)));
            if (code <= 6) assertEquals(v, ValueToParam.setParmXueli(c, ValueToParam.setXueli(c, v)));
            if (code <= 4) assertEquals(v, ValueToParam.setParmxiyan(c, ValueToParam.setXiyan(c, v)));
            if (code <= 3) assertEquals(v, ValueToParam.setParmHunyins(c, ValueToParam.setHunyins(c, v)));
            if (code <= 2) assertEquals(v, ValueToParam.setParmHave(c, ValueToParam.setHave(c, v)));
            if (code <= 3) assertEquals(String.valueOf(code - 1),
                    ValueToParam.setParmjihunshijian(c, ValueToParam.setJehunshijian(c, String.valueOf(code - 1))));
        }
        // Fallbacks: empty or unknown codes map to "1" or "0", and a code out of range or null
        // maps to an empty label.
        assertEquals(List.of("1", "1", "0", "", ""), List.of(ValueToParam.setParmHunyins(c, ""), ValueToParam.setParmHave(c, "?"),
                ValueToParam.setParmjihunshijian(c, ""), ValueToParam.setHunyins(c, "0"), ValueToParam.setXueli(c, null)));
        // Both the English name and the other-language name of the sign give "Leo"; null falls
        // back to "Capricorn".
        assertEquals(List.of("Leo", "Leo", "Capricorn"), List.of(ValueToParam.setConstellation(c, "Leo"),
                ValueToParam.setConstellation(c, "狮子座"), ValueToParam.setConstellation(c, null)));
        // "Verified" gives "2"; "Any" and null give "0".
        assertEquals(List.of("2", "0", "0"), List.of(ValueToParam.setParamsRenzhen(c, "Verified"),
                ValueToParam.setParamsRenzhen(c, "Any"), ValueToParam.setParamsRenzhen(c, null)));
    }
}
