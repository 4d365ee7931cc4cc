// Stand-in for Filament's android.UiHelper: follows a SurfaceView's surface and tells the
// renderer callback when it is created, resized or destroyed.
package com.google.android.filament.android;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class UiHelper {
    public enum ContextErrorPolicy { CHECK, DONT_CHECK }

    public interface RendererCallback {
        void onNativeWindowChanged(Surface surface);
        void onDetachedFromSurface();
        void onResized(int width, int height);
    }

    private RendererCallback callback;
    private SurfaceView view;
    private boolean hasSurface;
    private final SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override public void surfaceCreated(SurfaceHolder holder) { hasSurface = true; if (callback != null) callback.onNativeWindowChanged(holder.getSurface()); }
        @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { if (callback != null) callback.onResized(width, height); }
        @Override public void surfaceDestroyed(SurfaceHolder holder) { hasSurface = false; if (callback != null) callback.onDetachedFromSurface(); }
    };

    /** True while the view has a surface to draw on. */
    public boolean isReadyToRender() { return hasSurface; }

    public UiHelper(ContextErrorPolicy policy) { }

    public void setRenderCallback(RendererCallback renderCallback) { this.callback = renderCallback; }
    public RendererCallback getRenderCallback() { return callback; }

    public void attachTo(SurfaceView view) {
        this.view = view;
        view.getHolder().addCallback(holderCallback);
    }

    public void detach() {
        if (view != null) view.getHolder().removeCallback(holderCallback);
        if (callback != null) callback.onDetachedFromSurface();
        hasSurface = false;
        view = null;
    }
}
