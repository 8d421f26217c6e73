// Stand-in for YoKeyword's Fragmentation library (me.yokeyword.fragmentation): the fragment stack kept in an
// androidx FragmentManager (no back stack: the added ISupportFragments, in order, are the stack; the last is on top).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class SupportHelper {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST = "fragmentation_arg_request_code";
    static final String ARG_FROM = "fragmentation_arg_from";
    static final int NO_REQUEST = Integer.MIN_VALUE;

    public static void showSoftInput(final View view) {
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), 200);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Fragments whose pop is committed but not yet run: already gone for the next pop, as queued pops are. */
    private static final Set<Fragment> POPPING = Collections.newSetFromMap(new WeakHashMap<>());

    static List<Fragment> stack(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && !f.isRemoving() && !POPPING.contains(f)) list.add(f);
        }
        return list;
    }

    @Nullable
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> list = stack(fm);
        return list.isEmpty() ? null : (ISupportFragment) list.get(list.size() - 1);
    }

    @Nullable
    public static ISupportFragment getPreFragment(Fragment fragment) {
        if (fragment.getFragmentManager() == null) return null;
        List<Fragment> list = stack(fragment.getParentFragmentManager());
        int i = list.indexOf(fragment);
        return i > 0 ? (ISupportFragment) list.get(i - 1) : null;
    }

    /** Searches the manager and, below it, the child managers of its fragments. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getClass() == cls) return (T) list.get(i);
        for (Fragment f : list) {
            if (!f.isAdded()) continue;
            T t = findFragment(f.getChildFragmentManager(), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** The fragment the user sees: the top of the activity, then the visible child of each level. */
    @Nullable
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        ISupportFragment active = getTopFragment(fm);
        while (active != null && ((Fragment) active).isAdded()) {
            ISupportFragment next = null;
            for (Fragment c : stack(((Fragment) active).getChildFragmentManager()))
                if (!c.isHidden() && ((ISupportFragment) c).isSupportVisible()) next = (ISupportFragment) c;
            if (next == null) break;
            active = next;
        }
        return active;
    }

    /** Asks the active fragment, then each parent, whether it consumes back. */
    static boolean dispatchBackPressed(@Nullable ISupportFragment f) {
        while (f != null) {
            if (f.onBackPressedSupport()) return true;
            Fragment p = ((Fragment) f).getParentFragment();
            f = p instanceof ISupportFragment ? (ISupportFragment) p : null;
        }
        return false;
    }

    static Bundle args(Fragment f) {
        if (f.getArguments() == null) f.setArguments(new Bundle());
        return f.getArguments();
    }

    static int containerOf(Fragment f) {
        int id = args(f).getInt(ARG_CONTAINER);
        if (id == 0 && f.getView() != null && f.getView().getParent() instanceof View)
            id = ((View) f.getView().getParent()).getId();
        return id;
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // called from inside another transaction of this manager: it runs right after
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        args(f).putInt(ARG_CONTAINER, containerId);
        commit(fm, fm.beginTransaction().add(containerId, f, f.getClass().getName()));
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            args(f).putInt(ARG_CONTAINER, containerId);
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) ft.hide(f);
        }
        commit(fm, ft);
    }

    static void showHide(FragmentManager fm, ISupportFragment show, @Nullable ISupportFragment hide) {
        if (show == hide) return;
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) ft.hide((Fragment) hide);
        else for (Fragment f : stack(fm)) if (f != show) ft.hide(f);
        commit(fm, ft);
    }

    /** start / startForResult / startWithPop with a launch mode; from == null means the top of fm. */
    static void start(FragmentManager fm, @Nullable ISupportFragment from, ISupportFragment to, int requestCode, int launchMode, boolean popFrom) {
        Fragment top = (Fragment) getTopFragment(fm);
        Fragment src = from != null ? (Fragment) from : top;
        Fragment f = (Fragment) to;
        Bundle args = args(f);
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == f.getClass()) {
            ((ISupportFragment) top).onNewBundle(args);
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment old = null;
            for (Fragment s : stack(fm)) if (s.getClass() == f.getClass()) old = (ISupportFragment) s;
            if (old != null) {
                removeAbove(fm, (Fragment) old, null);
                old.onNewBundle(args);
                return;
            }
        }
        int container = src != null ? containerOf(src) : args.getInt(ARG_CONTAINER);
        args.putInt(ARG_CONTAINER, container);
        if (requestCode != NO_REQUEST && src != null) {
            args.putInt(ARG_REQUEST, requestCode);
            args.putString(ARG_FROM, src.getTag());
        }
        FragmentTransaction ft = fm.beginTransaction().add(container, f, f.getClass().getName());
        if (src != null) {
            if (popFrom) ft.remove(src);
            else ft.hide(src);
        }
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        List<Fragment> list = stack(fm);
        if (list.isEmpty()) return;
        Fragment top = list.get(list.size() - 1);
        POPPING.add(top);
        FragmentTransaction ft = fm.beginTransaction().remove(top).runOnCommit(() -> POPPING.remove(top));
        // With no back stack, the fragment below is shown here by an explicit show. Fragmentation
        // instead pops the FragmentManager back stack, and that reverses the hide its start made.
        if (list.size() > 1) ft.show(list.get(list.size() - 2));
        ft.commitAllowingStateLoss(); // as the library's pop: after the caller returns (its toasts still show)
    }

    /** Pops to the last fragment of class target (and it too when includeTarget), then adds add (startWithPopTo). */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, @Nullable Fragment add) {
        List<Fragment> list = stack(fm);
        int i = -1;
        for (int j = 0; j < list.size(); j++) if (list.get(j).getClass() == target) i = j;
        if (i < 0) {
            Log.e("Fragmentation", "Pop failure! Can't find " + target.getName() + " in the FragmentManager's stack");
            return;
        }
        if (add != null) args(add).putInt(ARG_CONTAINER, containerOf(list.get(i)));
        removeAbove(fm, includeTarget ? (i > 0 ? list.get(i - 1) : null) : list.get(i), add);
    }

    /** Removes everything above keep (all when keep is null), then shows keep or adds add on top of it. */
    private static void removeAbove(FragmentManager fm, @Nullable Fragment keep, @Nullable Fragment add) {
        List<Fragment> list = stack(fm);
        FragmentTransaction ft = fm.beginTransaction();
        for (int j = list.size() - 1; j > list.indexOf(keep); j--) ft.remove(list.get(j));
        if (add != null) ft.add(args(add).getInt(ARG_CONTAINER), add, add.getClass().getName());
        else if (keep != null) ft.show(keep);
        commit(fm, ft);
    }
}
