/*
 * Final sign-up step that takes a profile photo, uploads it and then registers the account by
 * email. The UserInfo built by earlier steps arrives as the serialized "user_info" argument.
 * Picking a photo stores its local path. Tapping upload sends that file to OSS storage, and on
 * success the returned URL becomes userInfo.face before the mail registration request runs. A
 * successful registration marks the account signed in, stores the user info and replaces this
 * screen with the main screen.
 */
package com.renbetor.app.delegates.login;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iu.love.local.LeftPreference;
import com.maning.mndialoglibrary.MProgressDialog;
import com.renbetor.app.AccountManager;
import com.renbetor.app.R;
import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.databinding.FragmentLoginUploadAvatarBinding;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.dialog.ImageChooseFragment;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.api.ApiServer;
import com.yy.common.net.RetrofitManager;

public class LoginUploadAvatarFragment extends ImageChooseFragment implements ImageChooseFragment.IImageUploadListener {

    @Override
    public Object setLayout() {
        return R.layout.fragment_login_upload_avatar;
    }

    /**
     * Set in setLayout(inflater, container) and cleared in onDestroyView, so it can be used only
     * between those two calls.
     */
    private FragmentLoginUploadAvatarBinding mBinding;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentLoginUploadAvatarBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private UserInfo userInfo;
    /**
     * Local path of the chosen photo. It is empty until onTakePictureResult runs, and while it is
     * empty the upload button opens the picker instead of uploading.
     */
    private String filePath;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) throws Exception {
        mBinding.titlebar.tvTitle.setText(R.string.upload_photo_title);
        // The same UserInfo object gets its face set here and is later sent field by field in
        // mailRegister.
        userInfo = (UserInfo) getArguments().getSerializable("user_info");
        String htmlTips = getString(R.string.upload_photo_tips);
        // The flag form of Html.fromHtml exists only from Android N (API 24); older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.tvTips.setText(Html.fromHtml(htmlTips, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mBinding.tvTips.setText(Html.fromHtml(htmlTips));
        }
        Glide.with(_mActivity).load(R.mipmap.bg_upload_photo).into(mBinding.ivAvatar);

        ImageView ivUp = rootView.findViewById(R.id.iv_ex_image);
        Glide.with(_mActivity).load(R.mipmap.image_upload).into(ivUp);

        mBinding.layoutChoose.setOnClickListener(view -> onChoose(view));
        mBinding.btnUpload.setOnClickListener(view -> onChoose(view));
        mBinding.titlebar.ivBack.setOnClickListener(view -> onBack());

    }

    /**
     * The choose area and the upload button both come here. Only the upload button with a chosen
     * file starts an upload. Otherwise the picker opens, with a hint toast first when upload was
     * tapped without a file.
     */
    void onChoose(View view) {
        if (ClickUtil.check()) {
            return;
        }
        if (view.getId() == R.id.btnUpload) {
            if (!TextUtils.isEmpty(filePath)) {
                asyncUploadImageForUri2Oss(filePath, new LeftDelegate.OssCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        // Upload results are posted to the UI thread before userInfo is updated
                        // and registration starts.
                        _mActivity.runOnUiThread(() -> {
                            userInfo.face = url;
                            register();
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        _mActivity.runOnUiThread(() -> toast(R.string.upload_avatar_error_tip));
                    }
                });
            } else {
                toast(R.string.upload_avatar_tip);
                showPicDialog(true, true, this);
            }
        } else {
            showPicDialog(true, true, this);
        }
    }

    void onBack() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onTakePictureResult(String filePath) {
        this.filePath = filePath;
        mBinding.ivAvatar.setImageBitmap(BitmapFactory.decodeFile(filePath));
        mBinding.ivChoose.setVisibility(View.GONE);
    }

    /**
     * This path sets the face URL directly and does not start registration.
     */
    @Override
    public void onUploadResult(String url) {
        userInfo.face = url;
    }

    /**
     * True from the start of a request until success or a failure other than code 444. register()
     * refuses to start a new request while it is true.
     */
    private boolean mIsRegistering;

    /**
     * 注册
     */
    private void register() {
        // Registration needs an uploaded photo URL in face. Without one it only shows a toast.
        if (TextUtils.isEmpty(userInfo.face)) {
            toast(R.string.upload_avatar_none_tip);
            return;
        }
        if (mIsRegistering) {
            toast(R.string.registering);
            return;
        }
        mIsRegistering = true;
        mailRegister();
    }

    private void mailRegister() {
        // The password field is passed for two consecutive parameters of detailMailRegister.
        RetrofitManager.request(RetrofitManager.getService(ApiServer.class).detailMailRegister(
                userInfo.email
                , userInfo.password
                , userInfo.password
                , userInfo.face
                , userInfo.sex
                , userInfo.getAddress()
                , userInfo.country
                , userInfo.username
                , userInfo.birthday
                , userInfo.height
                , userInfo.job
                , userInfo.income
                , userInfo.marry_time
        ), this, new NetCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                mIsRegistering = false;
                MProgressDialog.dismissProgress();
                if (info != null) {
                    // Stores "restart" = "splash" in the app profile, marks the account signed in
                    // and caches the returned info. startWithPop then opens the video
                    // certification step, which restarts into main, and removes this fragment.
                    LeftPreference.addCustomAppProfile("restart", "splash");
                    AccountManager.setSignState(true);
                    AccountManager.getInstance().updateUserInfo(info);
                    getSupportDelegate().startWithPop(LoginVideoCertificationFragment.newInstance(info));
                } else {
                    toast(R.string.sign_up_failure);
                }
            }

            @Override
            public void onStart() {
                // The progress dialog is shown only while the activity exists and is not
                // destroyed.
                if (_mActivity != null && !_mActivity.isDestroyed()) {
                    MProgressDialog.showProgress(_mActivity, "");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                // Code "444" resends the same request and leaves mIsRegistering and the progress
                // dialog as they are. Every other code goes to the default failure handling and
                // resets both.
                if (TextUtils.equals(code, "444")) {
                    mailRegister();
                } else {
                    super.onFailed(code, message);
                    mIsRegistering = false;
                    MProgressDialog.dismissProgress();
                }
            }

        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(true);
    }

    /**
     * Builds the fragment with the UserInfo to register; it travels in the bundle under
     * "user_info".
     */
    public static LoginUploadAvatarFragment newInstance(UserInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", info);
        LoginUploadAvatarFragment fragment = new LoginUploadAvatarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
