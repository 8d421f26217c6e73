/*
 * Drives sign-up and what follows it against the stub server: the e-mail form with its code, the
 * profile form filled from pickers, the avatar upload and registration, the certification video,
 * password reset, the licence page and the failure messages. signUp reads the code from the
 * server's outbox and ends on the profile form. fillForm, choose and chooseAndUpload go on from
 * there, and signUpToVideo chains them up to the video screen. ROWS and LABELS are parallel
 * arrays: the picker row at index i fills the label at the same index.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.delegates.WebDelegate;
import com.renbetor.app.delegates.login.LoginEditInfoFragment;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.login.LoginUploadAvatarFragment;
import com.renbetor.app.delegates.login.LoginVideoCertificationFragment;
import com.renbetor.app.delegates.login.ResetPasswordByEmailDelegate;
import com.renbetor.app.delegates.login.SignUpByEmailDelegate;
import com.renbetor.app.delegates.login.VideoRecordFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.utils.SystemUtil;
import com.renbetor.love.common.camera.JCameraView;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.SignUpSeed;
import com.renbetor.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** Sign-up by e-mail, the profile form, the avatar and registration, the video, password reset, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * The order matters: the test of the Next button confirms ROWS[i] right after the i-th hint,
     * so this order must match the order in which the form checks its fields.
     */
    static final int[] ROWS = {R.id.layoutBasicBirthday, R.id.layoutBasicLocation, R.id.layoutBasicIncome,
            R.id.layoutSpouseBasicHeight, R.id.layoutBasicProfession, R.id.layoutEducation, R.id.layoutMarryTime};
    static final int[] LABELS = {R.id.tvBasicBirthday, R.id.tvBasicLocation, R.id.tvBasicIncome,
            R.id.tvSpouseBasicHeight, R.id.tvBasicProfession, R.id.tvEducation, R.id.tvMarryTime};

    /**
     * String.valueOf turns a missing toast into "null", so the equals calls inside waitFor never
     * dereference null.
     */
    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** From the login screen: the e-mail, the code from the server's outbox, the password; ends on the profile form. */
    void signUp(String email, String password) {
        app.launch();
        app.tap(R.id.btn_register);
        app.type(R.id.et_email, email);
        app.tap(R.id.tv_send_code);
        // Sending is asynchronous, so the code is awaited in the server's outbox before it is
        // typed.
        app.waitFor(() -> AppDriver.server().lastCode(email) != null);
        app.type(R.id.et_code, AppDriver.server().lastCode(email));
        app.type(R.id.et_password, password);
        app.tap(R.id.btn_sign_up);
        app.waitFor(() -> app.top() instanceof LoginEditInfoFragment);
    }

    /** Confirms the shown picker's choice. */
    void confirm(int row) {
        // Opens the row's picker and submits its default choice.
        app.tap(row);
        app.tap(R.id.btnSubmit);
    }

    void fillForm(String nickname) {
        app.type(R.id.edNickname, nickname);
        // Male is chosen before the rows; with this order the spouse height confirmed is "175cm",
        // and the registered height is "175".
        app.tap(R.id.rbMale);
        for (int row : ROWS) confirm(row);
    }

    /** The avatar step: the system picker hands back a small PNG, then upload and registration. */
    void chooseAndUpload() throws Exception {
        choose();
        app.tap(R.id.btnUpload);
    }

    void choose() throws Exception {
        // The tap must start a chooser intent. Its result is then faked with a 40 by 30 PNG
        // written to the cache dir.
        app.tap(R.id.layoutChoose);
        ShadowActivity activity = shadowOf(app.activity());
        Intent chooser = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result comes back as RESULT_OK with the file's URI, and the placeholder ivChoose
        // hides once the picture loads.
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle(300);
        assertEquals(android.view.View.GONE, app.root().findViewById(R.id.ivChoose).getVisibility());
    }

    void signUpToVideo(String email) throws Exception {
        signUp(email, "pw1234");
        fillForm("Max");
        app.tap(R.id.btnNext);
        chooseAndUpload();
        app.waitFor(() -> app.top() instanceof LoginVideoCertificationFragment);
    }

    @Test
    public void signUpByEmailShowsHintsAndServerMessagesThenOpensTheProfileForm() {
        StubServer server = AppDriver.server();
        String taken = SignInTest.email("taken"), me = SignInTest.email("new");
        Seed.account(server, taken, "pw", Map.of("username", "T"));
        app.launch();
        app.tap(R.id.btn_register);
        assertTrue(app.top() instanceof SignUpByEmailDelegate);
        // The send-code checks run in turn: an empty e-mail, a malformed one, a taken one (the
        // button stays enabled), and then a new one that starts the countdown.
        app.tap(R.id.tv_send_code);
        assertEquals(app.activity().getString(R.string.input_email_hint), toast());
        app.type(R.id.et_email, "nobody-at-all");
        app.tap(R.id.tv_send_code);
        assertEquals(app.activity().getString(R.string.input_email_error_hint), toast());
        app.type(R.id.et_email, taken);
        app.tap(R.id.tv_send_code);
        app.waitFor(() -> toast().equals("This e-mail is already registered"));
        assertTrue(app.view(R.id.tv_send_code).isEnabled());
        app.type(R.id.et_email, me);
        app.tap(R.id.tv_send_code);
        app.waitFor(() -> server.lastCode(me) != null && toast().equals("The code was sent to " + me));
        // While the countdown runs, the label reads from 50 to 59 followed by "s", and the button
        // is disabled.
        app.waitFor(() -> text(R.id.tv_send_code).matches("5\\ds"));
        assertFalse(app.view(R.id.tv_send_code).isEnabled());
        String code = server.lastCode(me);
        // Types a code that differs from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        app.type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        app.type(R.id.et_password, "pw1234");
        app.tap(R.id.btn_sign_up);
        app.waitFor(() -> toast().equals("Wrong or expired code"));
        app.type(R.id.et_code, code);
        app.tap(R.id.btn_sign_up);
        app.waitFor(() -> app.top() instanceof LoginEditInfoFragment);
    }

    @Test
    public void profileFormFillsEachRowFromItsPickerThenGoesOnAndDoubleBackLeaves() throws Exception {
        signUp(SignInTest.email("form"), "pw1234");
        // Eleven letters are typed and eight are kept.
        app.type(R.id.edNickname, "ABCDEFGHIJK");
        assertEquals("ABCDEFGH", text(R.id.edNickname));
        app.tap(R.id.rbMale);
        // Each label stays empty until its row's picker is confirmed.
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals("", text(LABELS[i]));
            confirm(ROWS[i]);
            assertFalse(text(LABELS[i]).isEmpty());
        }
        assertEquals("175cm", text(R.id.tvSpouseBasicHeight));
        app.tap(R.id.btnNext);
        assertTrue(app.top() instanceof LoginUploadAvatarFragment);
        // The form's user is handed to the avatar screen as the "user_info" argument.
        assertEquals("ABCDEFGH", ((UserInfo) app.top().getArguments().getSerializable("user_info")).username);
        // Back from the avatar screen returns to the form; the first back there only toasts the
        // double-back hint, and the second one finishes the activity.
        app.activity().onBackPressed();
        app.settle(500);
        assertTrue(app.top() instanceof LoginEditInfoFragment);
        app.activity().onBackPressed();
        assertEquals(app.activity().getString(R.string.double_click_exit) + app.activity().getString(R.string.app_name), toast());
        assertFalse(app.activity().isFinishing());
        app.activity().onBackPressed();
        assertTrue(app.activity().isFinishing());
    }

    @Test
    public void avatarIsUploadedToTheStoreAndTheAccountRegisteredSignedIn() throws Exception {
        StubServer server = AppDriver.server();
        String me = SignInTest.email("avatar");
        signUp(me, "pw1234");
        fillForm("Maxi");
        app.tap(R.id.btnNext);
        app.tap(R.id.btnUpload);
        // Uploading without a photo gives a toast. Any pending started activity is then taken off
        // the queue, so choose() reads the chooser that its own tap starts.
        assertEquals("Please choose a photo first", toast());
        shadowOf(app.activity()).getNextStartedActivityForResult();
        chooseAndUpload();
        app.waitFor(() -> app.top() instanceof LoginVideoCertificationFragment);
        // The registered profile holds the form's values. The face URL starts with
        // OSS_HOST_ADDRESS from the app's metadata, and the store holds bytes at its path.
        Map<String, String> profile = SignUpSeed.profile(server, me);
        assertEquals("Maxi", profile.get("username"));
        assertEquals("1", profile.get("sex"));
        assertEquals("175", profile.get("height"));
        String prefix = SystemUtil.getAppMetaData(app.activity(), "OSS_HOST_ADDRESS");
        assertTrue(profile.get("face"), profile.get("face").startsWith(prefix));
        assertTrue(SignUpSeed.stored(server, Uri.parse(profile.get("face")).getPath()) > 0);
        // Registration leaves the new account signed in.
        assertTrue(AccountManager.isSignIn());
        assertEquals("Maxi", AccountManager.getInstance().getUserInfo().username);
        // tv_right skips the video step and goes to main.
        app.tap(R.id.tv_right);
        app.waitFor(() -> app.top() instanceof MainDelegate);
    }

    @Test
    public void recordedVideoIsUploadedAndReportedThenMainOpens() throws Exception {
        StubServer server = AppDriver.server();
        String me = SignInTest.email("video");
        signUpToVideo(me);
        // Camera and audio are granted so that the certification tap opens the recorder; if it
        // does not, the assertion message shows the top screen, the texts and the toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        app.tap(R.id.btn_certification);
        app.settle(1000);
        assertTrue(app.top() + " " + app.texts() + toast(), app.top() instanceof VideoRecordFragment);
        JCameraView camera = app.view(R.id.jv_video);
        camera.getChildAt(5).performClick();
        camera.getChildAt(5).performClick();
        app.settle(300);
        // Robolectric's recorder writes nothing: the test writes the file where the recorder was told to, as a device would.
        String path = shadowOf((VideoView) camera.getChildAt(1)).getVideoPath();
        assertTrue(path, path.startsWith(app.activity().getExternalFilesDir("Movies") + "/JCamera/"));
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[2048]);
        }
        // Clicking child 3 is expected to return to the certification screen. tv_show then reports
        // the video, and the stored file must be exactly the 2048 bytes written, with is_video set
        // to "1".
        camera.getChildAt(3).performClick();
        app.settle(500);
        assertTrue(app.top() instanceof LoginVideoCertificationFragment);
        app.tap(R.id.tv_show);
        app.waitFor(() -> app.top() instanceof MainDelegate);
        Map<String, String> profile = SignUpSeed.profile(server, me);
        assertEquals("1", profile.get("is_video"));
        assertEquals(2048, SignUpSeed.stored(server, Uri.parse(profile.get("video_url")).getPath()));
    }

    @Test
    public void passwordResetByEmailRetiresTheOldPassword() {
        StubServer server = AppDriver.server();
        String me = SignInTest.email("reset");
        // The account starts with "old-pw"; after the reset only "new-pw" may sign in.
        Seed.account(server, me, "old-pw", Map.of("username", "R", "sex", "2"));
        app.launch();
        app.tap(R.id.btn_login);
        app.tap(R.id.tv_forget);
        assertTrue(app.top() instanceof ResetPasswordByEmailDelegate);
        app.type(R.id.et_email, me);
        app.tap(R.id.tv_send_code);
        app.waitFor(() -> server.lastCode(me) != null);
        app.type(R.id.et_code, server.lastCode(me));
        app.type(R.id.et_password, "new-pw");
        app.tap(R.id.btn_sign_up);
        // The reset ends on login, and the login form is opened again to try both passwords.
        app.waitFor(() -> app.top() instanceof LoginFragment);
        app.tap(R.id.btn_login);
        app.type(R.id.et_email, me);
        app.type(R.id.et_password, "old-pw");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> toast().equals("Wrong e-mail or password"));
        app.type(R.id.et_password, "new-pw");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> app.top() instanceof MainDelegate);
    }

    @Test
    public void licenceLinkOpensItsWebPageAndBackReturns() {
        app.launch();
        // The licence button opens WebDelegate titled with user_licenses, and the WebView inside
        // wbContent loads the agreement URL.
        app.tap(R.id.btnUserLicenses);
        assertTrue(app.top() instanceof WebDelegate);
        assertEquals(app.activity().getString(R.string.user_licenses), text(R.id.tvTitle));
        app.settle(300);
        WebView web = (WebView) ((ViewGroup) app.view(R.id.wbContent)).getChildAt(0);
        assertNotNull(web);
        assertEquals("https://docs.example/html/#/en/agreement", shadowOf(web).getLastLoadedUrl());
        app.tap(R.id.ivBack);
        assertTrue(app.top() instanceof LoginFragment);
    }

    @Test
    public void nextNamesTheFirstEmptyRowInOrderAndThePickersResultsFillTheProfile() {
        signUp(SignInTest.email("order"), "pw1234");
        int[] hints = {R.string.input_birthday_hint, R.string.input_location_hint, R.string.input_income_hint,
                R.string.input_height_hint, R.string.input_profession_hint, R.string.input_education_hint,
                R.string.input_marry_time_hint, R.string.input_gender_hint};
        // Next with nothing filled in names the nickname first.
        app.tap(R.id.btnNext);
        assertEquals(app.activity().getString(R.string.input_nikename_hint), toast());
        app.type(R.id.edNickname, "Eve");
        // Each Next names the first empty field. The first seven hints are the picker rows in ROWS
        // order, each confirmed after its hint; the eighth is gender, which no row fills.
        for (int i = 0; i < hints.length; i++) {
            app.tap(R.id.btnNext);
            assertEquals(app.activity().getString(hints[i]), toast());
            if (i < ROWS.length) confirm(ROWS[i]);
        }
        assertTrue(app.top() instanceof LoginEditInfoFragment);
        app.tap(R.id.rbFemale);
        app.tap(R.id.btnNext);
        assertTrue(app.top() instanceof LoginUploadAvatarFragment);
        // The default picks give height 165, income "100000", education 3, marry_time "0", job
        // "Internet-Engineer" and a birthday in 1980.
        UserInfo info = (UserInfo) app.top().getArguments().getSerializable("user_info");
        String[] education = app.activity().getResources().getStringArray(R.array.education);
        assertEquals(2, info.sex);
        assertEquals(165, info.height);
        assertEquals("100000", info.income);
        assertEquals(3, info.education);
        assertEquals("0", info.marry_time);
        assertEquals("Internet-Engineer", info.job);
        assertTrue(info.birthday, info.birthday.startsWith("1980"));
        assertFalse(info.country.isEmpty());
        app.activity().onBackPressed();
        app.settle(300);
        // Education code 3 shows as education[2], because the codes count from 1 and the array
        // from 0. Location is the country, followed by "-" and the address when there is one.
        assertEquals(education[2], text(R.id.tvEducation));
        assertEquals(info.country + (info.getAddress().isEmpty() ? "" : "-" + info.getAddress()), text(R.id.tvBasicLocation));
    }

    @Test
    public void codeCountdownEndsWithResendAndASecondSendStartsItAgain() {
        String me = SignInTest.email("count");
        app.launch();
        app.tap(R.id.btn_register);
        app.type(R.id.et_email, me);
        app.tap(R.id.tv_send_code);
        app.waitFor(() -> text(R.id.tv_send_code).matches("5\\ds"));
        // Idling the main looper for 61 seconds runs out the countdown. The label becomes the
        // resend text and the button is enabled again, and a second send starts the countdown
        // over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(app.activity().getString(R.string.resend_code), text(R.id.tv_send_code));
        assertTrue(app.view(R.id.tv_send_code).isEnabled());
        app.tap(R.id.tv_send_code);
        app.waitFor(() -> text(R.id.tv_send_code).matches("5\\ds"));
        assertFalse(app.view(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void failedUploadAndRefusedRegistrationShowTheirMessages() throws Exception {
        StubServer server = AppDriver.server();
        String me = SignInTest.email("fail");
        signUp(me, "pw1234");
        fillForm("Kim");
        app.tap(R.id.btnNext);
        choose();
        // the chosen picture is gone from the device before the upload
        for (File f : new File(app.activity().getExternalFilesDir("Pictures"), "choose").listFiles()) f.delete();
        app.tap(R.id.btnUpload);
        // The upload fails and shows the error tip.
        app.waitFor(() -> toast().equals(app.activity().getString(R.string.upload_avatar_error_tip)));
        // Seeding an account with the same e-mail makes registration refuse it. The retry with a
        // new picture shows the server's message and stays on the avatar screen, signed out.
        Seed.account(server, me, "other", Map.of("username", "First"));
        choose();
        app.tap(R.id.btnUpload);
        app.waitFor(() -> toast().equals("This e-mail is already registered"));
        assertTrue(app.top() instanceof LoginUploadAvatarFragment);
        assertFalse(AccountManager.isSignIn());
    }
}
