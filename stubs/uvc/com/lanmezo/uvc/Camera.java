// Stand-in for the USB (UVC) camera library: the controls of an opened USB camera.
package com.lanmezo.uvc;

import android.view.Surface;

import androidx.annotation.Nullable;

public interface Camera {
    void setPreviewDisplay(@Nullable Surface surface);

    void setPreviewSize(int width, int height);

    @Nullable
    Size getPreviewSize();

    void startPreview();

    void stopPreview();

    void updateCameraParams();

    void setFrameCallback(@Nullable FrameCallback callback, int pixelFormat);

    void setZoom(int zoom);

    void setAutoFocus(boolean autoFocus);
}
