// Stand-in for YoKeyword's Fragmentation library (me.yokeyword.fragmentation): per-fragment navigation,
// visibility (onLazyInitView / onSupportVisible / onSupportInvisible) and fragment results.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Posts onEnterAnimationEnd to the main looper without regard to any enter animation, unlike
 * Fragmentation, which calls it once the fragment's enter animation has ended.
 */
public class SupportFragmentDelegate {
    private static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    private static final String ARG_RESULT = "fragmentation_arg_result_bundle";
    private final Fragment mFragment;
    private final ISupportFragment mSupportF;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentManager mFragmentManager;
    private Bundle mSavedInstanceState;
    private boolean mVisible;
    private boolean mFirstVisible = true;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        mFragmentManager = mFragment.getParentFragmentManager();
    }

    void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mHandler.post(() -> {
            if (mFragment.isAdded()) mSupportF.onEnterAnimationEnd(savedInstanceState);
        });
    }

    void onResume() {
        if (!mVisible && shouldBeVisible(true)) dispatchVisible(true);
    }

    void onPause() {
        if (mVisible) dispatchVisible(false);
    }

    void onHiddenChanged(boolean hidden) {
        if (hidden && mVisible) dispatchVisible(false);
        else if (!hidden && !mVisible && shouldBeVisible(mFragment.isResumed())) dispatchVisible(true);
    }

    void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mFragment.isResumed()) return;
        if (isVisibleToUser && !mVisible && shouldBeVisible(true)) dispatchVisible(true);
        else if (!isVisibleToUser && mVisible) dispatchVisible(false);
    }

    void onDestroy() {
        Bundle args = mFragment.getArguments();
        if (args == null || !mFragment.isRemoving() || !args.containsKey(SupportHelper.ARG_REQUEST)) return;
        Fragment from = mFragmentManager.findFragmentByTag(args.getString(SupportHelper.ARG_FROM));
        if (!(from instanceof ISupportFragment)) return;
        int requestCode = args.getInt(SupportHelper.ARG_REQUEST);
        int resultCode = args.getInt(ARG_RESULT_CODE, ISupportFragment.RESULT_CANCELED);
        Bundle data = args.getBundle(ARG_RESULT);
        args.remove(SupportHelper.ARG_REQUEST);
        mHandler.post(() -> ((ISupportFragment) from).onFragmentResult(requestCode, resultCode, data));
    }

    private boolean shouldBeVisible(boolean resumed) {
        if (!resumed || mFragment.isHidden() || !mFragment.getUserVisibleHint()) return false;
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) return true;
        return parent instanceof ISupportFragment ? ((ISupportFragment) parent).isSupportVisible()
                : parent.isResumed() && !parent.isHidden();
    }

    private void dispatchVisible(boolean visible) {
        mVisible = visible;
        if (visible) {
            if (mFirstVisible) {
                mFirstVisible = false;
                mSupportF.onLazyInitView(mSavedInstanceState);
            }
            mSupportF.onSupportVisible();
        }
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (!(child instanceof ISupportFragment)) continue;
                SupportFragmentDelegate d = ((ISupportFragment) child).getSupportDelegate();
                if (visible ? !d.mVisible && d.shouldBeVisible(child.isResumed()) : d.mVisible) d.dispatchVisible(visible);
            }
        }
        if (!visible) mSupportF.onSupportInvisible();
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = SupportHelper.args(mFragment);
        args.putInt(ARG_RESULT_CODE, resultCode);
        args.putBundle(ARG_RESULT, bundle);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(mFragment.getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        SupportHelper.showHide(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(mFragment.getParentFragmentManager(), mSupportF, toFragment, SupportHelper.NO_REQUEST, launchMode, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.start(mFragment.getParentFragmentManager(), mSupportF, toFragment, requestCode, ISupportFragment.STANDARD, false);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.start(mFragment.getParentFragmentManager(), mSupportF, toFragment, SupportHelper.NO_REQUEST, ISupportFragment.STANDARD, true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(mFragment.getParentFragmentManager(), targetFragmentClass, includeTargetFragment, (Fragment) toFragment);
    }

    public void pop() {
        SupportHelper.pop(mFragmentManager);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(mFragment.getParentFragmentManager(), targetFragmentClass, includeTargetFragment, null);
    }

    public void hideSoftInput() {
        View focus = mFragment.getActivity() == null ? null : mFragment.getActivity().getCurrentFocus();
        SupportHelper.hideSoftInput(focus != null ? focus : mFragment.getView());
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
