// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves. The native
// capture engine is not there: the camera keeps its settings and state but delivers no frames.
package com.lanmezo.uvc;

import android.view.Surface;

import androidx.annotation.Nullable;

public final class Camera {
    private @Nullable Surface previewDisplay;
    private @Nullable Size previewSize;
    private @Nullable FrameCallback frameCallback;
    private int zoom;
    private boolean autoFocus;
    private boolean previewing;

    public void setPreviewDisplay(@Nullable Surface surface) {
        previewDisplay = surface;
    }

    public void setPreviewSize(int width, int height) {
        previewSize = new Size(width, height);
    }

    @Nullable
    public Size getPreviewSize() {
        return previewSize;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void updateCameraParams() {
    }

    public void setFrameCallback(@Nullable FrameCallback callback, int pixelFormat) {
        frameCallback = callback;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoom() {
        return zoom;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }
}
