package com.renbetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.stub.server.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: starts the stand-in server, launches LauncherActivity, taps and types. */
public final class AppDriver extends ExternalResource {
    public static final int PORT = 8090;
    private static StubServer server;

    public ActivityController<LauncherActivity> controller;

    /** The in-process stand-in server; while the port is taken by another run, waits for it up to a minute. */
    public static synchronized StubServer server() {
        for (int tries = 0; server == null; tries++) {
            try {
                server = StubServer.start(PORT);
            } catch (IllegalStateException busy) {
                if (tries == 60) throw busy;
                pause(1000);
            }
        }
        return server;
    }

    /**
     * Glide's tag id is process-wide and may be set once only, while each test starts MyApplication
     * anew in this JVM: after a test the flag is cleared, as a new process would have it.
     */
    @Override
    protected void after() {
        try {
            java.lang.reflect.Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Glide.tearDown();
    }

    public LauncherActivity launch() {
        server();
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        settle(1500);
        return controller.get();
    }

    public LauncherActivity activity() {
        return controller.get();
    }

    /** Runs the main looper (its clock included) while the network threads answer, for about {@code millis} of app time. */
    public void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followRestart();
            pause(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock standing, until the condition holds (network and image threads answer meanwhile). */
    public void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            followRestart();
            pause(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out; screen: " + top() + " " + texts());
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** LauncherActivity.reStart starts the single-task activity again: a device hands the intent to onNewIntent. */
    private void followRestart() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && LauncherActivity.class.getName().equals(next.getComponent().getClassName())) {
            controller.newIntent(next);
        }
    }

    public Fragment top() {
        return (Fragment) activity().getTopFragment();
    }

    public View root() {
        return activity().getWindow().getDecorView();
    }

    public <T extends View> T view(int id) {
        T v = root().findViewById(id);
        if (v == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return v;
    }

    public void tap(int id) {
        view(id).performClick();
        settle(800);
    }

    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** The texts a user can see now, in screen order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Renders the window into a PNG (Robolectric's NATIVE graphics mode draws real pixels). */
    public File screenshot(String name) throws Exception {
        View root = root();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
