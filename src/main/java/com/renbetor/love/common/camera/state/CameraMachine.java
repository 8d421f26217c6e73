/*
 * The camera and recorder behind a JCameraView, moving between preview, recording and a
 * recorded video that the user confirms or cancels. The camera is the device's front camera
 * when it has one.
 */
package com.renbetor.love.common.camera.state;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Owns a camera and a MediaRecorder and reports each stage to its Callback. preview opens the
 * front camera if there is one and calls onPreview. record unlocks the camera to a recorder that
 * writes a timestamped mp4 under saveVideoPath. stopRecord frees the recorder, stops the preview,
 * reads the first frame and calls onRecorded. confirm then reports that file, while cancel deletes
 * it and returns to preview.
 */
public class CameraMachine {
    public interface Callback {
        void onPreview();

        void onRecorded(String path);

        void onConfirm(String path, Bitmap firstFrame);
    }

    private static final String TAG = "CameraMachine";
    private final SurfaceHolder preview;
    private final Callback callback;
    private Camera camera;
    private int facing;
    private MediaRecorder recorder;
    private String path;
    private Bitmap firstFrame;
    public String saveVideoPath;
    public int bitRate = 1600000;

    public CameraMachine(SurfaceHolder preview, Callback callback) {
        this.preview = preview;
        this.callback = callback;
    }

    /** Opens the camera if needed and shows its picture on the preview surface. */
    public void preview() {
        try {
            if (camera == null) {
                // With no front camera, camera 0 is opened and facing keeps its default 0, the
                // back-facing value, which selects the 90 degree hint in record().
                int id = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        id = i;
                        facing = info.facing;
                    }
                }
                camera = Camera.open(id);
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(preview);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "preview", e);
        }
        // Called even when opening or previewing failed, so the view still shows its preview
        // controls.
        callback.onPreview();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void record() throws Exception {
        if (camera == null) preview();
        File dir = new File(saveVideoPath);
        dir.mkdirs();
        path = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        // MediaRecorder can use the camera only after it is unlocked; stopRecord locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(640, 480);
        recorder.setVideoEncodingBitRate(bitRate);
        // Stored in the file's metadata so players rotate the 640x480 frames to match the portrait
        // display set in preview().
        recorder.setOrientationHint(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(preview.getSurface());
        recorder.prepare();
        recorder.start();
    }

    /** Ends the recording and reads the video's first frame. */
    public void stopRecord() {
        try {
            // stop throws when no valid data was recorded; the finally block still frees the
            // recorder and relocks the camera before the exception reaches the caller.
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
            camera.lock();
            camera.stopPreview();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            firstFrame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            Log.e(TAG, "first frame", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        callback.onRecorded(path);
    }

    public void confirm() {
        callback.onConfirm(path, firstFrame);
    }

    /** Drops the recorded video and goes back to the preview. */
    public void cancel(SurfaceHolder holder, float screenProp) {
        // The file is deleted and both results cleared, so a confirm after this reports nulls.
        if (path != null) new File(path).delete();
        path = null;
        firstFrame = null;
        preview();
    }

    /**
     * Either may already be null, so this can run after a failed record or twice in a row.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
