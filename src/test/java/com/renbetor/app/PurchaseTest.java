/*
 * Drives paid certification, the VIP screen and the app's handling of server result codes against
 * the stub server, using CertificationSteps to sign in and navigate. The store's purchase step is
 * replaced per test through BillingClient.setPurchaseFlowForTests, with a lambda that returns a
 * fixed response code whatever the product; the @After hook resets it to null so a flow set in one
 * test does not carry into the next. Results are read from CertificationSeed's order records, from
 * the cached user's is_member through member(), and from the purchase JSON that AccountManager
 * holds while a purchase still awaits verification.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.delegates.auth.AuthFragment;
import com.renbetor.app.delegates.auth.AuthIdentityByArtificialFragment;
import com.renbetor.app.delegates.auth.AuthPaymentFragment;
import com.renbetor.app.delegates.auth.AuthVideoFragment;
import com.renbetor.app.delegates.auth.identity.CertificationTypeDelegate;
import com.renbetor.app.delegates.auth.identity.LiveCameraFragment;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.delegates.member.VipFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.CertificationSeed;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Paid certification, VIP, the purchase steps, and the server's code dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private final CertificationSteps s = new CertificationSteps(app);

    @After
    public void unpaid() {
        BillingClient.setPurchaseFlowForTests(null);
    }

    /**
     * Opens the certification centre and then its payment screen, waiting until
     * AuthPaymentFragment is on top.
     */
    private void openPayment() {
        s.openCentre();
        s.tap(R.id.layout_auth_payment);
        app.waitFor(() -> app.top() instanceof AuthPaymentFragment);
    }

    private void openVip() {
        s.tap(R.id.ivUser);
        app.waitFor(() -> !s.text(R.id.tv_name).isEmpty());
        s.tap(R.id.layout_vip);
        // The VIP screen counts as loaded once its tv_name holds a comma, as in "Vip,..."; on the
        // mine tab the same id must first be non-empty.
        app.waitFor(() -> app.top() instanceof VipFragment && s.text(R.id.tv_name).contains(","));
    }

    /**
     * Measures rv_price at exactly 480 px wide and at most 800 px tall and lays it out, so all
     * three tier rows exist as children before one is clicked.
     */
    private void tapTier(int index) {
        RecyclerView rv = s.shown(R.id.rv_price);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(index).performClick();
        app.settle(300);
    }

    private int member() {
        return AccountManager.getInstance().getUserInfo().is_member;
    }

    @Test
    public void paidCertificationShowsTheCountOrdersEndsUnpaidAndAsksBeforeLeaving() {
        s.signedIn("Pay", Map.of()).openCentre();
        s.tap(R.id.layout_auth_payment);
        // The placeholder is people_num formatted with a fixed literal; the wait ends once the
        // shown count differs from it, and the regex then requires the count to be digits only.
        String placeholder = app.activity().getString(R.string.people_num, "4161507");
        app.waitFor(() -> app.top() instanceof AuthPaymentFragment && !s.text(R.id.tv_people_num).equals(placeholder));
        assertTrue(s.text(R.id.tv_people_num).matches(app.activity().getString(R.string.people_num, "\\d+")));
        s.tap(R.id.btn_commit);
        s.toast(R.string.payment_cancel);
        // Each order is folded into a two-entry map keyed by its own values, product_id to type
        // and pay_type to status, so the expected {"1":"0", "google":"unpaid"} means one order for
        // product "1" of type "0", paid through google, still unpaid.
        assertEquals(List.of(Map.of("1", "0", "google", "unpaid")), CertificationSeed.orders(s.server, s.me).stream()
                .map(o -> Map.of(o.get("product_id"), o.get("type"), o.get("pay_type"), o.get("status"))).toList());
        // Going back from the payment screen asks with payment_leave_tip; cancel keeps the screen,
        // while iv_back followed by btn_commit on the dialog leaves for AuthFragment.
        app.activity().onBackPressed();
        app.settle(300);
        assertTrue(app.texts().contains(s.string(R.string.payment_leave_tip)));
        s.tap(R.id.btn_cancel);
        assertTrue(app.top() instanceof AuthPaymentFragment);
        s.tap(R.id.iv_back);
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof AuthFragment);
        // Nothing was paid, so membership stays 0.
        assertEquals(0, member());
    }

    @Test
    public void vipShowsTheProfileAndThreeTiersThenOrdersTheChosenOneAndEndsUnpaid() {
        s.signedIn("Vip", Map.of("is_member", "1"));
        openVip();
        assertTrue(s.text(R.id.tv_name).startsWith("Vip,"));
        tapTier(0);
        // Tapping tier 0 shows all three totals; only their presence is checked, not their order.
        assertTrue(app.texts().containsAll(List.of("Total: $46.99", "Total: $149.99", "Total: $119.99")));
        s.tap(R.id.btn_open);
        s.toast(R.string.payment_cancel);
        tapTier(2);
        s.tap(R.id.btn_open);
        app.waitFor(() -> CertificationSeed.orders(s.server, s.me).size() == 2);
        // The cancelled tier-0 commit and the tier-2 commit leave two orders, product "2" then
        // "3"; the first has type "1", where the certification order had type "0".
        assertEquals(List.of("2", "3"), CertificationSeed.orders(s.server, s.me).stream().map(o -> o.get("product_id")).toList());
        assertEquals("1", CertificationSeed.orders(s.server, s.me).get(0).get("type"));
        // Without a successful purchase the seeded is_member of 1 is unchanged.
        assertEquals(1, member());
    }

    @Test
    public void paidPurchasesAreConsumedVerifiedAndTheRestartShowsTheMembership() {
        // With an OK flow, certification ends on MainDelegate with member 1, a paid order and the
        // stored purchase JSON cleared; tier 2 on the VIP screen then raises member to 2.
        BillingClient.setPurchaseFlowForTests(product -> BillingClient.BillingResponseCode.OK);
        s.signedIn("Buyer", Map.of());
        openPayment();
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof MainDelegate && member() == 1);
        assertEquals("paid", CertificationSeed.orders(s.server, s.me).get(0).get("status"));
        assertEquals(null, AccountManager.getInstance().getPurchaseJson());
        openVip();
        tapTier(2);
        s.tap(R.id.btn_open);
        app.waitFor(() -> app.top() instanceof MainDelegate && member() == 2);
        openVip();
        // The VIP screen then shows member_end_time formatted with the end date the server holds.
        app.waitFor(() -> s.text(R.id.tv_vip_info).equals(app.activity().getString(R.string.member_end_time, CertificationSeed.memberEnd(s.server, s.me))));
    }

    @Test
    public void purchaseFailuresKeepTheRecordAndTheNextVisitVerifiesIt() throws Exception {
        // ERROR ends in payment_failure, and ITEM_ALREADY_OWNED below ends in payment_pending.
        BillingClient.setPurchaseFlowForTests(product -> BillingClient.BillingResponseCode.ERROR);
        s.signedIn("Retry", Map.of());
        openPayment();
        s.tap(R.id.btn_commit);
        s.toast(R.string.payment_failure);
        BillingClient.setPurchaseFlowForTests(product -> BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
        s.tap(R.id.btn_commit);
        s.toast(R.string.payment_pending);
        // The store takes the money, but the server loses the order before the app can verify it.
        List<Map<String, String>> held = new java.util.ArrayList<>();
        // The flow takes the user's orders off the server with CertificationSeed.hold before
        // reporting OK, so verification fails with "Order not found" while the stored JSON marks
        // purchase_consumed true and membership stays 0.
        BillingClient.setPurchaseFlowForTests(product -> {
            held.addAll(CertificationSeed.hold(s.server, s.me));
            return BillingClient.BillingResponseCode.OK;
        });
        s.tap(R.id.btn_commit);
        app.waitFor(() -> "Order not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountManager.getInstance().getPurchaseJson().getBoolean("purchase_consumed"));
        assertEquals(0, member());
        // Once the held orders are restored, leaving and reopening the payment screen from
        // AuthFragment verifies the stored purchase, giving member 1 and clearing the JSON.
        CertificationSeed.restore(s.server, held);
        s.tap(R.id.iv_back);
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof AuthFragment);
        s.tap(R.id.layout_auth_payment);
        app.waitFor(() -> app.top() instanceof MainDelegate && member() == 1);
        assertEquals(null, AccountManager.getInstance().getPurchaseJson());
        // held is emptied so the next hold collects only the orders present at the VIP purchase
        // and nothing is restored twice.
        held.clear();
        openVip();
        s.tap(R.id.btn_open);
        app.waitFor(() -> "Order not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The stored JSON names productType "vip"; after restoring, reopening layout_vip verifies
        // it, giving member 2 and a paid order for product "4".
        assertEquals("vip", AccountManager.getInstance().getPurchaseJson().getString("productType"));
        CertificationSeed.restore(s.server, held);
        app.activity().getSupportDelegate().pop();
        app.settle(300);
        s.tap(R.id.layout_vip);
        app.waitFor(() -> app.top() instanceof MainDelegate && member() == 2);
        assertTrue(CertificationSeed.orders(s.server, s.me).stream().anyMatch(o -> o.get("product_id").equals("4") && o.get("status").equals("paid")));
    }

    /**
     * Posts a CodeEvent on the default EventBus with a fixed URL and the message "Message <code>",
     * so the resulting dialog or toast can be matched by text, then settles 300 ms.
     */
    private void code(int code, String data) {
        EventBus.getDefault().post(new CodeEvent("http://127.0.0.1/x", code, "Message " + code, data));
        app.settle(300);
    }

    @Test
    public void serverCodesShowTheirDialogsAndOpenTheScreensTheyName() {
        s.signedIn("Codes", Map.of());
        // Camera permission is granted before the table runs, one row of which opens
        // LiveCameraFragment.
        CertificationSteps.grant(Manifest.permission.CAMERA);
        // Each row gives a code, the expected label of the dialog's btn_commit, and the screen
        // that tapping it should open; the event data carries the current token as JSON.
        Object[][] table = {{10112, R.string.upload, EditInfoFragment.class}, {30212, R.string.video_certification, AuthVideoFragment.class},
                {10221, R.string.auth_now, AuthPaymentFragment.class}, {10220, R.string.turn_on_vip, VipFragment.class},
                {20201, R.string.unlock, VipFragment.class}, {20202, R.string.auth_now, AuthPaymentFragment.class},
                {30215, R.string.auth_now, AuthIdentityByArtificialFragment.class}, {30216, R.string.auth_now, CertificationTypeDelegate.class},
                {30217, R.string.monitoring_now, LiveCameraFragment.class}};
        for (Object[] row : table) {
            code((int) row[0], "{\"token\":\"" + AccountManager.getInstance().getToken() + "\"}");
            assertTrue(app.texts().contains("Message " + row[0]));
            assertEquals(s.string((int) row[1]), s.text(R.id.btn_commit));
            s.tap(R.id.btn_commit);
            app.waitFor(() -> ((Class<?>) row[2]).isInstance(app.top()));
            // popTo MainDelegate with false keeps MainDelegate itself, so every row starts from
            // the same screen.
            app.activity().getSupportDelegate().popTo(MainDelegate.class, false);
            app.settle(300);
        }
        // 20200 is expected to open AuthPaymentFragment straight away, with no dialog to confirm.
        code(20200, "");
        assertTrue(app.top() instanceof AuthPaymentFragment);
        app.activity().getSupportDelegate().popTo(MainDelegate.class, false);
        // 403 shows net_timeout_tip and 404 shows net_tip, each dismissed with btn_fine; 12345,
        // which has no row in the table, only toasts its message.
        code(403, "");
        assertTrue(app.texts().contains(s.string(R.string.net_timeout_tip)));
        s.tap(R.id.btn_fine);
        code(404, "");
        assertTrue(app.texts().contains(s.string(R.string.net_tip)));
        s.tap(R.id.btn_fine);
        code(12345, "");
        assertEquals("Message 12345", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRejectedTokenSignsOutToTheLoginScreen() {
        s.signedIn("Out", Map.of());
        // signInElsewhere makes the stored token rejected, so the request made on opening the mine
        // tab ends on LoginFragment with the user signed out; posting code 30210 directly leads to
        // the same screen.
        Seed.signInElsewhere(s.server, s.email);
        s.tap(R.id.ivUser);
        app.waitFor(() -> app.top() instanceof LoginFragment);
        assertTrue(!AccountManager.isSignIn());
        s.signedIn("Out2", Map.of());
        code(30210, "");
        app.waitFor(() -> app.top() instanceof LoginFragment);
    }
}
