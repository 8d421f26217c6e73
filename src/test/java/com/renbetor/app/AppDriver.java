package com.renbetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.bumptech.glide.request.target.ViewTarget;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.base.BaseDelegate;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.utils.SystemUtil;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user would: starts the stand-in server, launches LauncherActivity, taps and types. */
public final class AppDriver extends ExternalResource {
    private static StubServer server;

    public ActivityController<LauncherActivity> controller;

    /**
     * The in-process stand-in server, on the port of the manifest's API_HOST; while the port is taken
     * by another run, waits for it up to a minute.
     */
    public static synchronized StubServer server() {
        int port = Uri.parse(SystemUtil.getAppMetaData(RuntimeEnvironment.getApplication(), "API_HOST")).getPort();
        for (int tries = 0; server == null; tries++) {
            try {
                server = StubServer.start(port);
            } catch (IllegalStateException busy) {
                if (tries == 60) throw busy;
                pause(1000);
            }
        }
        return server;
    }

    /**
     * Each test starts the app anew in this JVM: after it, the activity goes (and with it its event
     * subscriptions), and the process-wide state that a new process would not have is cleared
     * (the chat client's session, as a sign-out ends it; Glide's once-only tag id, the double-tap
     * guard's last tap).
     */
    @Override
    protected void after() {
        if (controller != null && !activity().isDestroyed()) controller.pause().stop().destroy();
        AccountManager.getInstance().clear();
        CountDownLatch chatSignedOut = new CountDownLatch(1);
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {
                chatSignedOut.countDown();
            }

            public void onError(int code, String error) {
                chatSignedOut.countDown();
            }
        });
        try {
            chatSignedOut.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        setStatic(BaseDelegate.ClickUtil.class, "lastClickTime", -10_000L);
        Glide.tearDown();
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public LauncherActivity launch() {
        server();
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        settle(1500);
        return controller.get();
    }

    /** Signs in through the login screen and its e-mail sheet, as a user would; ends on the main screen. */
    public void signIn(String email, String password) {
        if (controller == null) launch();
        tap(R.id.btn_login);
        type(R.id.et_email, email);
        type(R.id.et_password, password);
        tap(R.id.btnLogin);
        waitFor(() -> top() instanceof MainDelegate);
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

    /** Runs the main looper in short steps until the condition holds (network and image threads answer meanwhile). */
    public void waitFor(java.util.function.BooleanSupplier condition) {
        waitFor(condition, 50);
    }

    /** As waitFor, the app's clock moving by {@code step} milliseconds a step (0: standing). */
    public void waitFor(java.util.function.BooleanSupplier condition, long step) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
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

    /**
     * LauncherActivity.reStart starts the single-task activity again: a device hands the intent to
     * onNewIntent, or creates the activity anew once the old one finished.
     */
    private void followRestart() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && LauncherActivity.class.getName().equals(next.getComponent().getClassName())) {
            if (activity().isFinishing()) {
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(LauncherActivity.class, next).setup();
            } else {
                controller.newIntent(next);
            }
        }
    }

    public Fragment top() {
        return (Fragment) activity().getTopFragment();
    }

    public View root() {
        return activity().getWindow().getDecorView();
    }

    /** Every window's root view (the activity, dialogs, popups), the topmost first. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) roots.add(0, global.getRootView(name));
        return roots;
    }

    /** The view with this id that a user sees, in the topmost window that holds one (else a hidden one). */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        T v = null;
        for (View window : windows()) {
            View shown = shown(window, id);
            if (shown != null) return (T) shown;
            if (v == null) v = window.findViewById(id);
        }
        if (v == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return v;
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tip dialog on top keeps its layout's width (280dp), each button label on one line. */
    public static void assertTipDialogAtLayoutWidth() {
        View tips = (View) windows().get(0).findViewById(R.id.tv_message).getParent();
        org.junit.Assert.assertEquals(Math.round(280 * tips.getResources().getDisplayMetrics().density), tips.getWidth());
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_commit, R.id.btn_fine}) {
            TextView button = tips.findViewById(id);
            if (button.isShown()) org.junit.Assert.assertEquals(1, button.getLineCount());
        }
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
        for (View window : windows()) collect(window, out);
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
