// Stand-in for YoKeyword's Fragmentation library (me.yokeyword.fragmentation): the fragment side of its API.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * This has fewer members than the library's interface: there are no animator, extra-transaction or
 * queued-action methods.
 */
public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void setFragmentResult(int resultCode, Bundle bundle);

    void onNewBundle(Bundle args);
}
