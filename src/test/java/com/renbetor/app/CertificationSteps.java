package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetor.app.delegates.auth.AuthFragment;
import com.renbetor.app.delegates.login.VideoRecordFragment;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The user steps the certification and purchase tests share. */
final class CertificationSteps {
    final AppDriver app;
    final StubServer server = AppDriver.server();
    long me;
    String email;

    CertificationSteps(AppDriver app) {
        this.app = app;
    }

    /** A new account, signed in on the main screen. */
    CertificationSteps signedIn(String name, Map<String, String> states) {
        email = name + System.nanoTime() + "@mail.test";
        me = Seed.account(server, email, "secret1", Map.of("username", name, "sex", "1", "birthday", "1990-05-05"));
        states.forEach((k, v) -> Seed.review(server, me, k, v));
        app.signIn(email, "secret1");
        return this;
    }

    /** From the main screen: the own profile, then its certification centre. */
    void openCentre() {
        tap(R.id.ivUser);
        tap(R.id.layout_auth_center);
        app.waitFor(() -> app.top() instanceof AuthFragment && !text(R.id.tv_auth_video).isEmpty());
    }

    /** The shown view with this id, in the topmost window that has one (hidden fragments' views skipped). */
    @SuppressWarnings("unchecked")
    <T extends View> T shown(int id) {
        for (View w : AppDriver.windows()) {
            View v = find(w, id);
            if (v != null) return (T) v;
        }
        throw new AssertionError("no shown view " + app.activity().getResources().getResourceEntryName(id));
    }

    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    void tap(int id) {
        shown(id).performClick();
        app.settle(800);
    }

    String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    String string(int res) {
        return app.activity().getString(res);
    }

    void toast(int res) {
        app.waitFor(() -> string(res).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** On the recorder: records, stops, and confirms the video, as a user taps the camera's buttons. */
    void recordVideo() throws Exception {
        app.waitFor(() -> app.top() instanceof VideoRecordFragment);
        ViewGroup camera = shown(R.id.jv_video);
        camera.getChildAt(5).performClick();
        app.settle(500);
        camera.getChildAt(5).performClick();
        app.settle(300);
        // Robolectric's recorder writes no file: the test writes the video where the recorder was told to.
        String path = shadowOf((VideoView) camera.getChildAt(1)).getVideoPath();
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(new byte[2048]);
        }
        camera.getChildAt(3).performClick();
        app.settle(800);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void grantRecording() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void assertShown(int id, boolean shown) {
        boolean found = AppDriver.windows().stream().anyMatch(w -> find(w, id) != null);
        assertEquals(shown, found);
    }
}
