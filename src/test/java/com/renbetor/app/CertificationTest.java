/*
 * Drives the app through the certification centre as a user would, one account per test, using a
 * CertificationSteps helper for sign-in, taps, toasts and recording. Each test seeds review states
 * or accounts on the stub server, walks the screens, and then checks both the labels the app shows
 * and the fields or submissions the server recorded. The centre's labels are read again after each
 * trip back to it, so the tests also show that the centre reloads its states on return. Camera and
 * file pickers, which Robolectric cannot drive, are fed by hand with bytes, bitmaps or activity
 * results.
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
import android.os.Looper;
import android.widget.ImageView;

import com.renbetor.app.delegates.auth.AuthFragment;
import com.renbetor.app.delegates.auth.AuthIdentityByArtificialFragment;
import com.renbetor.app.delegates.auth.AuthPaymentFragment;
import com.renbetor.app.delegates.auth.AuthVideoFragment;
import com.renbetor.app.delegates.auth.identity.CertificationByPhoneDelegate;
import com.renbetor.app.delegates.auth.identity.LiveCameraFragment;
import com.renbetor.love.common.camera.JCameraView;
import com.renbetor.love.common.camera.listener.JCameraListener;
import com.renbetor.app.delegates.auth.identity.CertificationTypeDelegate;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.CertificationSeed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The certification centre and the identity and video certifications. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Shares the rule's driver, so steps and direct app calls act on the same activity and stub
     * server.
     */
    private final CertificationSteps s = new CertificationSteps(app);

    @Test
    public void centreShowsTheServersStatesAndOpensEachRowsScreen() {
        // No states are seeded, so all three rows show the server's default state.
        s.signedIn("Cert", Map.of()).openCentre();
        String now = s.string(R.string.auth_now);
        assertEquals(List.of(now, now, now), List.of(s.text(R.id.tv_auth_payment), s.text(R.id.tv_auth_identiry), s.text(R.id.tv_auth_video)));
        s.tap(R.id.layout_auth_payment);
        assertTrue(app.top() instanceof AuthPaymentFragment);
        app.activity().getSupportDelegate().pop();
        app.settle(300);
        s.tap(R.id.layout_auth_identity);
        assertTrue(app.top() instanceof CertificationTypeDelegate);
        // Seeded while the type chooser is on top; the centre reads them only when it is shown
        // again.
        Seed.review(s.server, s.me, "is_auth", "3");
        Seed.review(s.server, s.me, "is_video", "4");
        s.tap(R.id.iv_back);
        // Waits on the video row because the reload is asynchronous; once it has changed, the
        // identity row can be read at once.
        app.waitFor(() -> s.text(R.id.tv_auth_video).equals(s.string(R.string.denied)));
        assertEquals(s.string(R.string.denied), s.text(R.id.tv_auth_identiry));
        s.tap(R.id.layout_auth_identity);
        // With identity state 3 (denied), the same row opens the manual identity screen instead of
        // the type chooser.
        assertTrue(app.top() instanceof AuthIdentityByArtificialFragment);
        app.activity().getSupportDelegate().pop();
        app.settle(300);
        s.tap(R.id.layout_auth_video);
        assertTrue(app.top() instanceof AuthVideoFragment);
    }

    @Test
    public void certificationStatesMapToTheirLabels() {
        s.signedIn("Map", Map.of()).openCentre();
        // Each row is {server state, expected identity label, expected video label}; -1 means the
        // identity label is not checked.
        int[][] rows = {{0, R.string.auth_now, R.string.auth_now}, {1, R.string.in_review, R.string.in_review},
                {2, R.string.authenticated, R.string.authenticated}, {3, R.string.denied, R.string.authenticated},
                {4, -1, R.string.denied}};
        for (int[] row : rows) {
            // Identity is capped at 3: for state 4, identity gets 3 and video gets 4. For example,
            // {3, denied, authenticated} shows identity as denied while video state 3 shows
            // authenticated.
            Seed.review(s.server, s.me, "is_auth", String.valueOf(Math.min(row[0], 3)));
            Seed.review(s.server, s.me, "is_video", String.valueOf(row[0]));
            // Leaving and reopening the centre makes it fetch the newly seeded states.
            s.tap(R.id.iv_back);
            s.tap(R.id.layout_auth_center);
            app.waitFor(() -> s.text(R.id.tv_auth_video).equals(s.string(row[2])));
            // Resource ids are positive, so this test skips only the -1 entry.
            if (row[1] > 0) assertEquals(s.string(row[1]), s.text(R.id.tv_auth_identiry));
        }
        // Membership is the only state that drives the payment row.
        Seed.review(s.server, s.me, "is_member", "1");
        s.tap(R.id.iv_back);
        s.tap(R.id.layout_auth_center);
        app.waitFor(() -> s.text(R.id.tv_auth_payment).equals(s.string(R.string.authenticated)));
    }

    @Test
    public void identityByPhoneSendsACodeCountsDownAndBindsThePhone() {
        s.signedIn("Phone", Map.of()).openCentre();
        s.tap(R.id.layout_auth_identity);
        s.tap(R.id.layout_phone);
        assertTrue(app.top() instanceof CertificationByPhoneDelegate);
        // With an empty phone field, the only result is the phone hint toast.
        s.tap(R.id.tv_send_code);
        s.toast(R.string.input_phone_hint);
        // A five-digit number is refused with cer_phone_intro.
        app.type(R.id.et_phone, "12345");
        s.tap(R.id.tv_send_code);
        s.toast(R.string.cer_phone_intro);
        // "139" followed by eight zero-padded digits taken from nanoTime, so the number changes
        // from run to run. For example, a remainder of 123 gives "13900000123".
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        app.type(R.id.et_phone, phone);
        // Submitting with no code gives input_code_hint.
        s.tap(R.id.btn_commit);
        s.toast(R.string.input_code_hint);
        s.tap(R.id.tv_send_code);
        // Waits until the server holds a code and the button shows a countdown ending in " s".
        app.waitFor(() -> CertificationSeed.code(s.server, phone) != null && s.text(R.id.tv_send_code).endsWith(" s"));
        assertFalse(s.shown(R.id.tv_send_code).isEnabled());
        // Moves the main looper 61 seconds forward, which is enough for the countdown to end and
        // the button to return to resend_code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(s.string(R.string.resend_code), s.text(R.id.tv_send_code));
        assertTrue(s.shown(R.id.tv_send_code).isEnabled());
        // The code is the one the stub server issued for this phone.
        app.type(R.id.et_code, CertificationSeed.code(s.server, phone));
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.texts().contains(s.string(R.string.auth_success_tip)));
        s.tap(R.id.btn_fine);
        // Phone binding takes identity straight to authenticated, with no review step.
        app.waitFor(() -> app.top() instanceof AuthFragment && s.text(R.id.tv_auth_identiry).equals(s.string(R.string.authenticated)));
        assertEquals(phone, CertificationSeed.field(s.server, s.me, "mobile"));
    }

    @Test
    public void identityByCardChecksTheNumberAndSubmitsIt() {
        s.signedIn("Card", Map.of()).openCentre();
        s.tap(R.id.layout_auth_identity);
        s.tap(R.id.layout_card);
        // Each empty or wrong field gives its own toast and stops the submit, checked in order:
        // name, number, then the number's format.
        s.tap(R.id.btn_commit);
        s.toast(R.string.cer_card_input_realname);
        app.type(R.id.edit_name, "Li Lei");
        s.tap(R.id.btn_commit);
        s.toast(R.string.cer_card_input_hint);
        // This number is refused with the error hint, while the one ending in X below is accepted.
        app.type(R.id.edit_num, "110105194912310021");
        s.tap(R.id.btn_commit);
        s.toast(R.string.cer_card_input_error_hint);
        app.type(R.id.edit_num, "11010519491231002X");
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.texts().contains(s.string(R.string.auth_success_tip)));
        s.tap(R.id.btn_fine);
        // Unlike phone binding, the card goes to review.
        app.waitFor(() -> app.top() instanceof AuthFragment && s.text(R.id.tv_auth_identiry).equals(s.string(R.string.in_review)));
        assertEquals("11010519491231002X", CertificationSeed.field(s.server, s.me, "card_num"));
    }

    @Test
    public void identityByVideoRecordsUploadsAndIsInReview() throws Exception {
        s.signedIn("Vid", Map.of()).openCentre();
        s.tap(R.id.layout_auth_identity);
        s.tap(R.id.layout_video);
        // Granted before commit, because commit opens the recorder.
        CertificationSteps.grantRecording();
        s.tap(R.id.btn_commit);
        s.recordVideo();
        // tv_shenhe submits the recorded video.
        s.tap(R.id.tv_shenhe);
        app.waitFor(() -> app.top() instanceof AuthFragment && s.text(R.id.tv_auth_identiry).equals(s.string(R.string.in_review)));
        String url = CertificationSeed.submissions(s.server, s.me).get(0).get("proof");
        // The URL also serves as the failure message.
        assertTrue(url, CertificationSeed.stored(s.server, url));
    }

    @Test
    public void profileVideoRecordsUploadsAndIsInReview() throws Exception {
        s.signedIn("Prof", Map.of()).openCentre();
        s.tap(R.id.layout_auth_video);
        CertificationSteps.grantRecording();
        s.tap(R.id.btn_certification);
        s.recordVideo();
        s.tap(R.id.tv_show);
        app.waitFor(() -> app.top() instanceof AuthFragment && s.text(R.id.tv_auth_video).equals(s.string(R.string.in_review)));
        // A non-empty video_url shows that the upload reached the profile.
        assertFalse(CertificationSeed.field(s.server, s.me, "video_url").isEmpty());
    }

    @Test
    public void identityByDocumentNeedsAPictureThenSubmitsIt() throws Exception {
        // State 3 makes the identity row open the manual screen, with its name and card fields.
        s.signedIn("Doc", Map.of("is_auth", "3")).openCentre();
        s.tap(R.id.layout_auth_identity);
        app.type(R.id.et_name, "Han Meimei");
        app.type(R.id.et_card, "11010519491231002X");
        // A submit without a picture is refused with this toast.
        s.tap(R.id.btn_commit);
        s.toast(R.string.please_choose_education_pic);
        s.tap(R.id.layout_add);
        // The add tile starts an activity for result; its intent is needed to answer it.
        Intent chooser = shadowOf(app.activity()).getNextStartedActivityForResult().intent;
        File png = new File(app.activity().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the PNG as the picker's result, as a gallery app would.
        try {
            shadowOf(app.activity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } catch (RuntimeException noDecoder) {
            // Robolectric's legacy graphics (the sandbox all classes share) cannot decode the preview's
            // file Uri: the preview is dropped so that later frames do not try again.
        }
        ((ImageView) s.shown(R.id.iv_img)).setImageDrawable(new android.graphics.drawable.ColorDrawable(0));
        // The picture tile now shows, and the add icon is hidden.
        app.settle(300);
        s.assertShown(R.id.iv_img, true);
        s.assertShown(R.id.iv_add, false);
        s.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof AuthFragment && s.text(R.id.tv_auth_identiry).equals(s.string(R.string.in_review)));
        // The submission has kind "identity", a stored proof, and the typed real name.
        Map<String, String> sub = CertificationSeed.submissions(s.server, s.me).get(0);
        assertEquals("identity", sub.get("kind"));
        assertTrue(CertificationSeed.stored(s.server, sub.get("proof")));
        assertEquals("Han Meimei", CertificationSeed.field(s.server, s.me, "real_name"));
    }

    /** The operator asked for the automatic review: sign-in answers 30217, the live camera check runs, the next sign-in goes through. */
    @Test
    public void automaticReviewAtSignInOpensTheLiveCameraCheckThenSignInGoesThrough() throws Exception {
        // Creates an account the same way as signedIn but does not sign in, because sign-in is
        // what this test covers.
        s.email = "Face" + System.nanoTime() + "@mail.test";
        s.me = Seed.account(s.server, s.email, "secret1", Map.of("username", "Face", "sex", "1", "birthday", "1990-05-05"));
        // This state makes the server require the live camera check at sign-in.
        Seed.review(s.server, s.me, "camera_review", "1");
        // Granted before launch, so the camera screen can open without a permission prompt.
        CertificationSteps.grant(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.launch();
        app.tap(R.id.btn_login);
        app.type(R.id.et_email, s.email);
        app.type(R.id.et_password, "secret1");
        app.tap(R.id.btnLogin);
        // Sign-in stops at the tip dialog instead of reaching the main screen.
        app.waitFor(() -> app.texts().contains("Please take the live camera check"));
        AppDriver.assertTipDialogAtLayoutWidth();
        // Accepting the dialog opens the live camera screen.
        app.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof LiveCameraFragment);
        // Robolectric's camera takes no picture and the camera view has no capture button: the test
        // hands the view's listener a picture as the device's camera would.
        java.lang.reflect.Field f = JCameraView.class.getDeclaredField("jCameraListener");
        // The listener field is read by reflection, and setAccessible lets it be read.
        f.setAccessible(true);
        ((JCameraListener) f.get(s.shown(R.id.jcameraview))).captureSuccess(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        // Leaving the camera screen means the captured picture was handled.
        app.waitFor(() -> !(app.top() instanceof LiveCameraFragment));
        Map<String, String> sub = CertificationSeed.submissions(s.server, s.me).get(0);
        assertEquals("faceverify", sub.get("kind"));
        assertTrue(CertificationSeed.stored(s.server, sub.get("proof")));
        assertEquals("1", CertificationSeed.field(s.server, s.me, "faceverify"));
        // The second sign-in goes through because the server now records faceverify as 1.
        app.signIn(s.email, "secret1");
    }
}
