/*
 * Splash screen that shows a welcome image and, half a second after it becomes visible, asks
 * AccountManager whether a user is signed in. It reports SIGNED or NOT_SIGNED to the host
 * activity. The host becomes the ILauncherListener only if it implements that interface when the
 * fragment attaches. Otherwise the check still runs, but no one is told the result. The back key
 * is consumed, so pressing back does not leave the splash.
 */
package com.renbetor.app.delegates.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iu.love.core.callback.launcher.ILauncherListener;
import com.iu.love.core.callback.launcher.OnLauncherFinishTag;
import com.iu.love.local.app.IUserChecker;
import com.renbetor.app.AccountManager;
import com.renbetor.app.R;
import com.renbetor.app.delegates.base.LeftDelegate;

public class SplashPageDelegate extends LeftDelegate {
    private static final String SHOW_PRIVACY_KEY = "SHOW_PRIVACY_KEY";

    private ILauncherListener mLauncherListener = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is guarded, so a host that does not implement ILauncherListener leaves
        // mLauncherListener null and both check callbacks do nothing.
        if (activity instanceof ILauncherListener) {
            mLauncherListener = (ILauncherListener) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.iv_bottom);
        Glide.with(this).load(R.mipmap.bg_welcome).into(imageView);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_launcher;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) throws Exception {
        setStatusBarStyle(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The 500 ms delay runs on the main handler. A new check is posted each time the fragment
        // becomes visible, so several visible events can each report a launcher result.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSignIn();
            }
        }, 500);
    }

    /**
     * 检查登录状态并通知启动结束
     */
    private void checkSignIn() {
        // Exactly one of the two callbacks maps the account state to the tag passed to
        // onLauncherFinish.
        AccountManager.checkAccount(new IUserChecker() {
            @Override
            public void onSignIn() {
                if (mLauncherListener != null) {
                    mLauncherListener.onLauncherFinish(OnLauncherFinishTag.SIGNED);
                }
            }

            @Override
            public void onNotSignIn() {
                if (mLauncherListener != null) {
                    mLauncherListener.onLauncherFinish(OnLauncherFinishTag.NOT_SIGNED);
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
