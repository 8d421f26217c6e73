/*
 * Live face check: the camera view takes a picture of the user, the picture is uploaded to the
 * object store and its address is sent to the server's face verification. A passed check closes
 * the page; a failed upload or check says so and leaves the camera open for another try.
 */
package com.renbetor.app.delegates.auth.identity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renbetor.app.R;
import com.renbetor.app.databinding.FragmentCameraBinding;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.api.ApiServer;
import com.renbetor.love.common.camera.JCameraView;
import com.renbetor.love.common.camera.listener.JCameraListener;
import com.renbetor.love.common.camera.state.CameraMachine;
import com.yy.common.net.RetrofitManager;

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
        mBinding.jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                syncUploadImage2Oss(bitmap, new OssCallBack() {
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

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
            }
        });
        mBinding.jcameraview.setOnCofimAndcancleListener(new JCameraView.onCofimAndcancleListener() {
            @Override
            public void onConfirm(CameraMachine cameraMachine) {
                cameraMachine.confirm();
            }

            @Override
            public void onCancel(CameraMachine cameraMachine, VideoView videoView, float speed) {
                cameraMachine.cancle(videoView.getHolder(), speed);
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
