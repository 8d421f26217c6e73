/*
 * Login landing screen that binds a language chooser, login and register buttons, and two license
 * links over a background image. Login opens the email login dialog created in onActivityCreated,
 * and register pushes the email sign-up screen. The license links open web pages. Choosing a
 * language saves the choice and restarts the launcher activity at its splash step. Every handler
 * except the license one first calls ClickUtil.check() and does nothing when that returns true.
 */
package com.renbetor.app.delegates.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iu.love.local.LocalManageUtil;
import com.renbetor.app.MyApplication;
import com.renbetor.app.R;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.WebDelegate;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.love.common.utils.DisplayUtil;

/**
 * 登录
 */
public class LoginFragment extends LeftDelegate {

    @Override
    public Object setLayout() {
        return R.layout.fragment_login;
    }

    /**
     * Found in onBindView and used later in onActivityCreated and as the popup anchor, so
     * onBindView must run before both.
     */
    TextView mTvLanguage;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) throws Exception {
        mTvLanguage = rootView.findViewById(R.id.tv_language);
        mTvLanguage.setOnClickListener(view -> onLanguage());
        rootView.findViewById(R.id.btn_login).setOnClickListener(view -> onLogin());
        rootView.findViewById(R.id.btn_register).setOnClickListener(view -> onRegister());
        rootView.findViewById(R.id.btnUserLicenses).setOnClickListener(view -> onLicenses(view));
        rootView.findViewById(R.id.btnPrivacyLicenses).setOnClickListener(view -> onLicenses(view));
    }

    /**
     * Created once in onActivityCreated and read by onLogin, so it must exist before the login
     * button is used.
     */
    private LoginByEmailFragment mInputEmailDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mInputEmailDialog = LoginByEmailFragment.newInstance();
        // The label reflects the current language as reported by MyApplication.isEnglish().
        mTvLanguage.setText(MyApplication.getInstance().isEnglish() ? R.string.lang_en : R.string.lang_cn);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.img_back);
        Glide.with(this).load(R.mipmap.bg_login).into(imageView);
    }

    private PopupWindow popupWindow;

    void onLanguage() {
        if (ClickUtil.check()) {
            return;
        }
        // The popup is built on the first click and reused afterwards. Its width and height are
        // both 100 dp converted to pixels.
        if (popupWindow == null) {
            int width = DisplayUtil.dp2px(_mActivity, 100);
            popupWindow = new PopupWindow(width, width);
            View contentView = View.inflate(_mActivity, R.layout.dialog_language_choose, null);
            contentView.findViewById(R.id.tv_cn).setOnClickListener(view -> {
                popupWindow.dismiss();
                // tv_cn saves 1 and tv_en saves 2. In both cases the popup is dismissed and the
                // launcher activity is restarted with "splash".
                LocalManageUtil.saveSelectLanguage(_mActivity, 1);
                LauncherActivity.reStart(_mActivity, "splash");
            });
            contentView.findViewById(R.id.tv_en).setOnClickListener(view -> {
                popupWindow.dismiss();
                LocalManageUtil.saveSelectLanguage(_mActivity, 2);
                LauncherActivity.reStart(_mActivity, "splash");
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(contentView);
        }
        // Prevents showing the popup a second time while it is already visible.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mTvLanguage);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
    }

    void onLogin() {
        if (ClickUtil.check()) {
            return;
        }
        // getShowing() prevents showing the same dialog instance twice under the "email_dialog"
        // tag.
        if (!mInputEmailDialog.getShowing()) {
            mInputEmailDialog.show(getChildFragmentManager(), "email_dialog");
        }
    }

    void onRegister() {
        if (ClickUtil.check()) {
            return;
        }
        _mActivity.start(new SignUpByEmailDelegate(), 1);
    }

    /**
     * Both license buttons share this handler and are told apart by view id; any other id does
     * nothing.
     */
    void onLicenses(View view) {
        if (view.getId() == R.id.btnUserLicenses) {
            _mActivity.start(WebDelegate.newInstance(getString(R.string.user_licenses), "https://docs.example/html/#/en/agreement"));
        } else if (view.getId() == R.id.btnPrivacyLicenses) {
            _mActivity.start(WebDelegate.newInstance(getString(R.string.privacy_licenses), "https://docs.example/html/#/en/privacy"));
        }
    }
}
