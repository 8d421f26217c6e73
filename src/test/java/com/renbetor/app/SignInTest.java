/*
 * Drives e-mail sign-in against the stub server: the login form's checks, a signed-in start, a
 * start after the server rejects the token, and the device id upload. Accounts are seeded with
 * Seed before the app is launched or restarted. A restart tears down app.controller and builds a
 * new LauncherActivity, so the app starts again with the session it stored.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.iu.love.local.LeftPreference;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign-in by e-mail, the signed-in start, a rejected token, the device id upload. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Makes a unique e-mail from the clock on each call; the other test classes also use it to
     * seed accounts.
     */
    static String email(String name) {
        return name + System.nanoTime() + "@mail.test";
    }

    @Test
    public void signInByEmailShowsHintsThenLandsOnMainWithTheServersUsers() {
        StubServer server = AppDriver.server();
        String me = email("me");
        // The other account's name must later show on main, which proves the list comes from the
        // server.
        Seed.account(server, me, "secret1", Map.of("username", "Me", "sex", "1", "birthday", "1995-01-01"));
        String other = "Ann" + System.nanoTime() % 100000;
        Seed.account(server, email("ann"), "pw", Map.of("username", other, "sex", "2", "birthday", "1996-02-02"));
        app.launch();
        // Each empty or bad field gives its hint, in order: an empty e-mail and "not-an-email"
        // both give the e-mail hint, and then a missing password gives the password hint.
        app.tap(R.id.btn_login);
        app.tap(R.id.btnLogin);
        assertEquals(app.activity().getString(R.string.input_email_hint), ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_email, "not-an-email");
        app.tap(R.id.btnLogin);
        assertEquals(app.activity().getString(R.string.input_email_hint), ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_email, me);
        app.tap(R.id.btnLogin);
        assertEquals(app.activity().getString(R.string.input_password_hint), ShadowToast.getTextOfLatestToast());
        // A wrong password brings the server's message and leaves the login screen on top.
        app.type(R.id.et_password, "wrong");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> "Wrong e-mail or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.top() instanceof LoginFragment);
        app.type(R.id.et_password, "secret1");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> app.top() instanceof MainDelegate);
        app.waitFor(() -> app.texts().contains(other));
    }

    @Test
    public void laterStartGoesToMainUntilTheServerRejectsTheToken() {
        StubServer server = AppDriver.server();
        String me = email("back");
        long id = Seed.account(server, me, "secret1", Map.of("username", "Back", "sex", "2"));
        // After sign-in the server marks the account is_auth "2"; the restarted app must show 2,
        // so the start loads the profile again from the server.
        app.signIn(me, "secret1");
        Seed.review(server, id, "is_auth", "2");
        app.controller.pause().stop().destroy();
        app.controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        app.waitFor(() -> app.top() instanceof MainDelegate);
        assertEquals(2, AccountManager.getInstance().getUserInfo().is_auth);
        // Signing in elsewhere makes the stored token rejected, and the next start ends on login,
        // signed out.
        Seed.signInElsewhere(server, me);
        app.controller.pause().stop().destroy();
        app.controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        app.waitFor(() -> app.top() instanceof LoginFragment);
        assertTrue(!AccountManager.isSignIn());
    }

    @Test
    public void deviceIdIsUploadedOnceThenSkipped() {
        // The permission is granted before launch so the id can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StubServer server = AppDriver.server();
        app.launch();
        // The upload sets imei_uploaded to "true", and the server then holds exactly one record of
        // the id.
        app.waitFor(() -> "true".equals(LeftPreference.getCustomAppProfile("imei_uploaded")));
        String id = LeftPreference.getCustomAppProfile("imei");
        long sent = Seed.devices(server).stream().filter(id::equals).count();
        assertEquals(1, sent);
        // A second launch must add no record.
        app.controller.pause().stop().destroy();
        app.launch();
        assertEquals(sent, Seed.devices(server).stream().filter(id::equals).count());
    }
}
