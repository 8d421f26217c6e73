/*
 * Video recorder view: the camera preview with a round record button (tap to start, tap again
 * to stop). The recorded video then plays in a loop with a cancel button, which drops it and
 * returns to the preview, and a confirm button, which hands its path and first frame to the
 * JCameraListener. An OnConfirmAndCancelListener, when set, takes over those two buttons.
 */
package com.renbetor.love.common.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetor.love.common.camera.listener.JCameraListener;
import com.renbetor.love.common.camera.state.CameraMachine;
import com.renbetor.love.common.utils.DisplayUtil;

/**
 * Stacks a camera preview surface, a looping video surface, a face-guide oval and three round
 * buttons, and drives them through a CameraMachine that reports back to it as its Callback.
 * onPreview shows only the record button. onRecorded hides that button and plays the new file with
 * confirm and cancel shown, and onConfirm passes the path and first frame to the JCameraListener.
 * The preview surface's creation opens the camera and its destruction releases it.
 */
public class JCameraView extends FrameLayout implements CameraMachine.Callback {
    public interface OnConfirmAndCancelListener {
        /**
         * Called instead of machine.confirm(), so the listener has to call that itself for
         * onConfirm to be reached.
         */
        void onConfirm(CameraMachine cameraMachine);

        /**
         * speed is the view's height divided by its width, the same value the default cancel
         * passes to the machine.
         */
        void onCancel(CameraMachine cameraMachine, VideoView videoView, float speed);
    }

    private final SurfaceView surfaceView;
    private final VideoView videoView;
    private final View foreground, recordButton, confirmButton, cancelButton;
    private final CameraMachine machine;
    private JCameraListener jCameraListener;
    private OnConfirmAndCancelListener confirmAndCancelListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        videoView = new VideoView(context);
        // Looping is set on each prepare, so every file loaded by onRecorded replays until it is
        // stopped.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        // Both the preview and the video are SurfaceViews; this puts the video's surface above the
        // camera's so playback shows over it.
        videoView.setZOrderMediaOverlay(true);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // An oval that shows where the face belongs.
        foreground = new View(context);
        foreground.setBackground(round(GradientDrawable.OVAL, Color.TRANSPARENT, Color.WHITE));
        foreground.setVisibility(GONE);
        addView(foreground, new LayoutParams(dp(240), dp(320), Gravity.CENTER));
        recordButton = new View(context);
        confirmButton = button("\u2713", Gravity.BOTTOM | Gravity.END);
        cancelButton = button("\u2715", Gravity.BOTTOM | Gravity.START);
        // The record button is 72 dp tall with a 48 dp bottom margin, so its centre is 84 dp up;
        // the 64 dp confirm and cancel buttons with 52 dp margins are also centred 84 dp up, on
        // the same line.
        LayoutParams params = new LayoutParams(dp(72), dp(72), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(48);
        addView(recordButton, params);
        machine = new CameraMachine(surfaceView.getHolder(), this);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Each new surface opens the camera if needed and restarts the preview;
                // surfaceDestroyed releases it, so it is reopened when the view returns.
                machine.preview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                machine.release();
            }
        });
        recordButton.setOnClickListener(v -> record());
        confirmButton.setOnClickListener(v -> {
            if (confirmAndCancelListener != null) confirmAndCancelListener.onConfirm(machine);
            else machine.confirm();
        });
        cancelButton.setOnClickListener(v -> {
            if (confirmAndCancelListener != null) {
                // The max guards against a zero width before layout: at 1080 by 1920 px the ratio
                // is about 1.78, and with width 0 it becomes the height divided by 1.
                confirmAndCancelListener.onCancel(machine, videoView, (float) getHeight() / Math.max(1, getWidth()));
            } else {
                machine.cancel(videoView.getHolder(), (float) getHeight() / Math.max(1, getWidth()));
            }
        });
        // Sets the starting state of the buttons before the camera has reported anything.
        onPreview();
    }

    private int dp(float value) {
        return DisplayUtil.dp2px(getContext(), value);
    }

    private static GradientDrawable round(int shape, int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(fill);
        drawable.setStroke(6, stroke);
        return drawable;
    }

    private TextView button(String text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(28);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setBackground(round(GradientDrawable.OVAL, 0x99000000, Color.WHITE));
        LayoutParams params = new LayoutParams(dp(64), dp(64), gravity);
        params.setMargins(dp(48), 0, dp(48), dp(52));
        addView(button, params);
        return button;
    }

    private void record() {
        try {
            // Recording is judged by the machine's recorder being set, so a second tap stops it
            // and the machine then calls onRecorded.
            if (machine.isRecording()) {
                machine.stopRecord();
            } else {
                machine.record();
                // Red marks recording; onPreview restores the white look when the preview returns.
                recordButton.setBackground(round(GradientDrawable.OVAL, 0xFFFF3B30, Color.WHITE));
            }
        } catch (Exception e) {
            // Any failure, including a stop with no recorded data or an unset save path, drops the
            // recorder and camera and starts a fresh preview, which also resets the buttons
            // through onPreview.
            Log.e("JCameraView", "record", e);
            machine.release();
            machine.preview();
        }
    }

    public void setSaveVideoPath(String path) {
        // record() creates this directory if it is missing and writes each new video into it, so
        // it has to be set before recording.
        machine.saveVideoPath = path;
    }

    /** Bit rate of the recorded video. */
    public void setMediaQuality(int quality) {
        machine.bitRate = quality;
    }

    public void setJCameraListener(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setOnConfirmAndCancelListener(OnConfirmAndCancelListener listener) {
        confirmAndCancelListener = listener;
    }

    public void showForeground() {
        foreground.setVisibility(VISIBLE);
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }

    @Override
    public void onPreview() {
        stopVideo();
        videoView.setVisibility(GONE);
        recordButton.setBackground(round(GradientDrawable.OVAL, Color.WHITE, 0xFFCCCCCC));
        recordButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
    }

    @Override
    public void onRecorded(String path) {
        recordButton.setVisibility(GONE);
        confirmButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    public void onConfirm(String path, Bitmap firstFrame) {
        stopVideo();
        // firstFrame is null when the machine could not read a frame from the file.
        if (jCameraListener != null) jCameraListener.recordSuccess(path, firstFrame);
    }
}
