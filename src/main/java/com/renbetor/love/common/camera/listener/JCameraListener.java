/*
 * Results of a JCameraView: a captured picture, or a recorded video's file path with its first
 * frame.
 */
package com.renbetor.love.common.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
