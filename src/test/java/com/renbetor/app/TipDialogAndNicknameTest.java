package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.auth.identity.LiveCameraFragment;
import com.renbetor.app.delegates.mine.EditInfoByBasicFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.AccountSeed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The tip dialogs of coded answers and the nickname filter. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogAndNicknameTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A tip dialog left open while its activity is recreated (a settings change) keeps no later tip dialog away. */
    @Test
    public void tipDialogShowsAgainAfterTheActivityUnderTheOpenOneWasRecreated() {
        String email = SignInTest.email("Again");
        long me = Seed.account(AppDriver.server(), email, "secret1", Map.of("username", "Again", "sex", "1", "birthday", "1990-05-05"));
        Seed.review(AppDriver.server(), me, "camera_review", "1");
        CertificationSteps.grant(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String tip = "Please take the live camera check";
        app.launch();
        app.tap(R.id.btn_login);
        app.type(R.id.et_email, email);
        app.type(R.id.et_password, "secret1");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> app.texts().contains(tip));
        LauncherActivity old = app.activity();
        View dialog = AppDriver.windows().get(0);
        old.recreate();
        app.settle(1000);
        // On a device the window of a dialog left open goes with its activity.
        old.getWindowManager().removeViewImmediate(dialog);
        assertFalse(app.texts().contains(tip));
        app.type(R.id.et_email, email);
        app.type(R.id.et_password, "secret1");
        app.tap(R.id.btnLogin);
        app.waitFor(() -> app.texts().contains(tip));
        app.tap(R.id.btn_commit);
        app.waitFor(() -> app.top() instanceof LiveCameraFragment);
    }

    /** Text typed over a selection in the nickname passes the same filter as text typed at the cursor. */
    @Test
    public void nicknameTypedOverASelectionIsFilteredToo() {
        UserSteps s = new UserSteps(app);
        long me = s.signIn("Nick", "1");
        s.openEditor();
        s.tap(R.id.layout_edit_basic_info);
        app.waitFor(() -> app.top() instanceof EditInfoByBasicFragment);
        s.type(R.id.etBasicName, "Nickname");
        EditText name = s.v(R.id.etBasicName);
        name.getText().replace(4, 8, "y7");
        assertEquals("Nick", name.getText().toString());
        name.getText().replace(0, 1, "Mmmmmmm");
        assertEquals("Mmmmmick", name.getText().toString());
        s.tap(R.id.tv_right1);
        app.waitFor(() -> app.top() instanceof EditInfoFragment);
        assertEquals("Mmmmmick", AccountSeed.profile(s.server, me).get("username"));
    }
}
