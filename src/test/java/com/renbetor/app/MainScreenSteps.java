package com.renbetor.app;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.stub.server.Seed;
import com.renbetor.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/** The main screen tests' shared steps: other users, signing a man in, laying the window out, finding rows. */
abstract class MainScreenSteps {
    @Rule
    public final AppDriver app = new AppDriver();
    final StubServer server = AppDriver.server();

    /**
     * A new process has a new event bus and no tips dialog showing: activities of earlier tests that
     * restarted without being destroyed stay subscribed, and a test that ended over a dialog leaves
     * NetCodeUtils' flag set.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field shown = com.renbetor.app.utils.NetCodeUtils.class.getDeclaredField("mDialogShowed");
        shown.setAccessible(true);
        shown.set(null, false);
    }

    static String email(String name) {
        return name + System.nanoTime() + "@mail.test";
    }

    static String tag(String name) {
        return name + System.nanoTime() % 100000 + "-";
    }

    /** n other users (women), named tag1..tagN, the last one newest. */
    List<Long> others(String tag, int n) {
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= n; i++)
            ids.add(Seed.account(server, email("w"), "pw", Map.of("username", tag + i, "sex", "2", "birthday", "1996-02-02")));
        return ids;
    }

    /** A new man with these extra server fields (set before he signs in), signed in; returns his user id. */
    long me(String name, String... fields) {
        String me = email(name);
        long id = Seed.account(server, me, "pw1234", Map.of("username", name, "sex", "1", "birthday", "1990-05-05"));
        for (int i = 0; i < fields.length; i += 2) Seed.review(server, id, fields[i], fields[i + 1]);
        app.signIn(me, "pw1234");
        return id;
    }

    /** Lays the window out (so lists bind their rows) and runs the looper a little. */
    void layout() {
        View root = app.root();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        app.settle(300);
    }

    /** The main screen's child of this type. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T tab(Class<T> type) {
        return (T) ((SupportFragment) app.top()).findChildFragment((Class) type);
    }

    static <T extends View> T in(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** The row of a list that shows this name (tv_name, possibly with more after it). */
    View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView tv = h == null ? null : h.itemView.findViewById(R.id.tv_name);
            if (tv != null && tv.getText().toString().startsWith(name)) return h.itemView;
        }
        throw new AssertionError("no row " + name + " in " + app.texts());
    }

    void back() {
        app.activity().onBackPressed();
        app.settle(800);
    }
}
