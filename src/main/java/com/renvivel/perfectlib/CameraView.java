/*
 * GLSurfaceView that draws camera YUV buffers through a GPUImage renderer it creates itself, and
 * maps its own scale types onto GPUImage's camera-buffer scale types. Both constructors build the
 * renderer first and then apply CENTER_INSIDE, so that first setScaleType call already reaches the
 * renderer. In the layout editor no renderer is created and gpuImage stays null.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GPUImage;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class CameraView extends GLSurfaceView {
    public GPUImage gpuImage;
    /**
     * Volatile so that a value written on one thread is seen by getScaleType on another.
     */
    public volatile ScaleType scaleType;

    @Keep
    @KeepPublicClassMembers
    public enum ScaleType {
        CENTER_INSIDE(GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER),
        CENTER_CROP(GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER),
        FIT_XY(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);
        
        final GPUImage.ScaleType gpuScaleType;

        ScaleType(GPUImage.ScaleType scaleType) {
            this.gpuScaleType = scaleType;
        }
    }

    public CameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initRenderer();
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public final void initRenderer() {
        // isInEditMode is true in the layout preview, where no GL renderer is set up.
        if (isInEditMode()) {
            return;
        }
        GPUImage image = new GPUImage(getContext().getApplicationContext());
        this.gpuImage = image;
        // GLSurfaceView requires the ES 3 context version to be set before setRenderer.
        setEGLContextClientVersion(3);
        setRenderer(image.renderer);
        // Mode 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only after requestRender, as called
        // here and in setScaleType.
        setRenderMode(0);
        requestRender();
        image.renderer.renderCallback = new androidx.camera.camera2.internal.compat.workaround.a_2(this, 21);
    }

    public final GPUImage getGPUImage() {
        return this.gpuImage;
    }

    public final ScaleType getScaleType() {
        return this.scaleType;
    }

    /**
     * Only records the scale type in edit mode, where gpuImage is null.
     */
    public final void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        if (this.gpuImage == null) {
            return;
        }
        this.gpuImage.getRender().setScaleType(scaleType.gpuScaleType);
        requestRender();
    }

    public CameraView(Context context) {
        super(context);
        initRenderer();
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
