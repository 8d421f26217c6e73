/*
 * Screen that records a video with JCameraView and returns the file path to the fragment that
 * opened it. newInstance stores the caller's page tag. onBindView reads that tag and finds the
 * camera view. onActivityCreated then sets the save folder, quality and listeners, so those two
 * calls must run in that order. A finished recording with a non-empty path is returned as "path"
 * with RESULT_OK and the screen pops itself, while photo capture results are ignored.
 */
package com.renbetor.app.delegates.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.renbetor.app.R;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.love.common.camera.JCameraView;
import com.renbetor.love.common.camera.listener.JCameraListener;
import com.renbetor.love.common.camera.state.CameraMachine;

import java.io.File;

public class VideoRecordFragment extends LeftDelegate {
    @Override
    public Object setLayout() {
        return R.layout.fragment_video_record;
    }

    JCameraView jcameraview;
    private String mFromPage;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) throws Exception {
        setStatusBarStyle(false);
        mFromPage = getArguments().getString("from_page");
        jcameraview = rootView.findViewById(R.id.jv_video);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置视频保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            jcameraview.setSaveVideoPath(getContext().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "JCamera");
        } else {
            jcameraview.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        }

        jcameraview.setMediaQuality(2000000);

        jcameraview.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // An empty path leaves the screen open and returns no result.
                if (!url.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", url);
                    setFragmentResult(Activity.RESULT_OK, bundle);
                    pop();
                }
            }
        });

        // Confirm and cancel are passed to the camera state machine. Cancel also gives it the
        // video view's surface holder and the speed value.
        jcameraview.setOnConfirmAndCancelListener(new JCameraView.OnConfirmAndCancelListener() {
            @Override
            public void onConfirm(CameraMachine cameraMachine) {
                cameraMachine.confirm();
            }

            @Override
            public void onCancel(CameraMachine cameraMachine, VideoView videoView, float speed) {
                cameraMachine.cancel(videoView.getHolder(), speed);
            }
        });

        // The foreground is shown only for the "cer" tag. equals is called on mFromPage, so the
        // caller must pass a non-null tag.
        if (mFromPage.equals("cer")) {
            jcameraview.showForeground();
        }
    }

    @Override
    public void onDestroyView() {
        // Video playback is stopped before the superclass tears down the view.
        jcameraview.stopVideo();
        super.onDestroyView();
    }

    public static VideoRecordFragment newInstance(String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("from_page", fromPage);
        VideoRecordFragment fragment = new VideoRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
