package com.renbetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.app.delegates.main.MineFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Steps a user takes on the profile, settings and search screens. */
final class UserSteps {
    final AppDriver app;
    final StubServer server = AppDriver.server();
    String email;

    UserSteps(AppDriver app) {
        this.app = app;
    }

    /** A new account with these profile fields (plus sex and birthday), signed in on the main screen. */
    long signIn(String name, String sex, String... more) {
        email = SignInTest.email(name);
        long id = account(email, name, sex, more);
        app.signIn(email, "pw1234");
        return id;
    }

    long account(String email, String name, String sex, String... more) {
        Map<String, String> fields = new HashMap<>(Map.of("username", name, "sex", sex, "birthday", "1995-01-01", "height", "170"));
        for (int i = 0; i < more.length; i += 2) fields.put(more[i], more[i + 1]);
        long id = Seed.account(server, email, "pw1234", fields);
        for (int i = 0; i < more.length; i += 2) Seed.review(server, id, more[i], more[i + 1]);
        return id;
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The view a user sees: in a dialog or popup above the screen, else in the top screen (not those beneath it). */
    @SuppressWarnings("unchecked")
    <T extends View> T v(int id) {
        for (View w : AppDriver.windows()) {
            View in = w == app.root() ? app.top().getView().findViewById(id) : w.findViewById(id);
            if (in != null && in.isShown()) return (T) in;
        }
        return app.view(id);
    }

    /** From the main screen: the avatar, then the own profile editor. */
    void openEditor() {
        tap(R.id.ivUser);
        app.waitFor(() -> app.top() instanceof MineFragment);
        tap(R.id.layout_edit_info);
        app.waitFor(() -> app.top() instanceof EditInfoFragment);
    }

    void tap(int id) {
        v(id).performClick();
        app.settle(800);
    }

    void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    String string(int id) {
        return app.activity().getString(id);
    }

    /** Opens a picker row and confirms the row it offers. */
    void pick(int row) {
        tap(row);
        tap(R.id.btnSubmit);
    }

    /** The system picker hands back a small PNG the user chose; the upload follows. */
    void choosePicture() throws Exception {
        ShadowActivity activity = shadowOf(app.activity());
        Intent chooser = activity.getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle(500);
    }

    /** The list laid out on a 480x800 screen, as a device draws it. */
    RecyclerView list(int id) {
        layout();
        return v(id);
    }

    void layout() {
        View root = app.root();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps the row of a list's child view. */
    void tapRow(int listId, int position) {
        list(listId).getChildAt(position).performClick();
        app.settle(800);
    }

    /** A finger pressed and lifted at x (in the view's own coordinates, across its middle). */
    static void touch(View v, float x) {
        float y = v.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
