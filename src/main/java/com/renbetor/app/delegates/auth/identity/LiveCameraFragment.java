/*
 * Live face check: the camera view records the user, the first frame of the clip is uploaded to the
 * object store and its address is sent to the server's face verification. A passed check closes
 * the page; a failed upload or check says so and leaves the camera open for another try.
 */
package com.renbetor.app.delegates.auth.identity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbetor.app.R;
import com.renbetor.app.databinding.FragmentCameraBinding;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.api.ApiServer;
import com.renbetor.love.common.camera.listener.JCameraListener;
import com.yy.common.net.RetrofitManager;

import java.io.File;

public class LiveCameraFragment extends LeftDelegate {
    private FragmentCameraBinding mBinding;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentCameraBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarStyle(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.jcameraview.setSaveVideoPath(_mActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "JCamera");
        mBinding.jcameraview.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                upload(bitmap);
            }

            // The camera view records a short clip; its first frame is the picture checked.
            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                upload(firstFrame);
            }
        });
    }

    private void upload(Bitmap picture) {
        if (picture == null) {
            toast(R.string.record_failure);
            return;
        }
        syncUploadImage2Oss(picture, new OssCallBack() {
            @Override
            public void onSuccess(String url) {
                _mActivity.runOnUiThread(() -> faceVerify(url));
            }

            @Override
            public void onFailure(String msg) {
                _mActivity.runOnUiThread(() -> toast(R.string.upload_failure));
            }
        });
    }

    private void faceVerify(String url) {
        RetrofitManager.request(RetrofitManager.getService(ApiServer.class).faceverify(url), this, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                pop();
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                toast(msg);
            }

            @Override
            public Activity loadingActivity() {
                return _mActivity;
            }
        });
    }

    @Override
    public void onDestroyView() {
        mBinding.jcameraview.stopVideo();
        super.onDestroyView();
    }
}
