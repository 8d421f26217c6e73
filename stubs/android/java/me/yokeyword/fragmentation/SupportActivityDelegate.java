// Stand-in for YoKeyword's Fragmentation library (me.yokeyword.fragmentation): navigation in the activity's
// FragmentManager and back handling (the active fragment, then its parents, then pop, then finish).
package me.yokeyword.fragmentation;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Navigation here calls SupportHelper straight away. The library's delegate instead runs each step
 * through a queued transaction delegate and blocks touches while a transition plays.
 */
public class SupportActivityDelegate {
    private final FragmentActivity mActivity;
    private final ISupportActivity mSupport;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    public void onBackPressed() {
        if (!SupportHelper.dispatchBackPressed(SupportHelper.getActiveFragment(fm()))) mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (SupportHelper.stack(fm()).size() > 1) pop();
        else ActivityCompat.finishAfterTransition(mActivity);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(fm(), containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(fm(), null, toFragment, SupportHelper.NO_REQUEST, launchMode, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.start(fm(), null, toFragment, requestCode, ISupportFragment.STANDARD, false);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.start(fm(), null, toFragment, SupportHelper.NO_REQUEST, ISupportFragment.STANDARD, true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment, (Fragment) toFragment);
    }

    public void pop() {
        SupportHelper.pop(fm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment, null);
    }
}
