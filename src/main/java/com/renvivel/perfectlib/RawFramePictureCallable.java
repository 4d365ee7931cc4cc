/*
 * Callable that captures a still picture from a raw camera buffer on a worker thread. It checks
 * that the live camera's GPU filter has a positive output size, wraps the bytes and dimensions in
 * a FrameProcessingThread.Frame and asks the LiveMakeupCtrl to capture it. It then notifies the
 * picture-taken listener and returns the capture result. The flags and the buffer reference are
 * fixed at construction, so the call works on that snapshot.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;

import java.util.concurrent.Callable;

public final class RawFramePictureCallable implements Callable {
    public final MakeupCam makeupCam;
    public final boolean isFrontCamera;
    public final boolean flipForFrontCamera;
    public final boolean continueCapture;
    public final boolean needOriginal;
    public final byte[] data;
    public final int width;
    public final int height;

    public RawFramePictureCallable(MakeupCam makeupCam, boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture, boolean needOriginal, byte[] data, int width, int height) {
        this.makeupCam = makeupCam;
        this.isFrontCamera = isFrontCamera;
        this.flipForFrontCamera = flipForFrontCamera;
        this.continueCapture = continueCapture;
        this.needOriginal = needOriginal;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object call() {
        MakeupCam makeupCam = this.makeupCam;
        boolean isFrontCamera = this.isFrontCamera;
        boolean flipForFrontCamera = this.flipForFrontCamera;
        boolean continueCapture = this.continueCapture;
        boolean needOriginal = this.needOriginal;
        byte[] data = this.data;
        int width = this.width;
        int height = this.height;
        // Must run on a worker thread, which assertWorkerThread checks before any GPU state is
        // read.
        Threads.assertWorkerThread();
        GPUImageFilter filter = makeupCam.liveCam.getFilter();
        // A zero or negative output size means the filter is not ready. The dedicated
        // GpuFilterNotReadyException lets callers tell this apart from other capture failures.
        if (filter.outputWidth <= 0 || filter.outputHeight <= 0) {
            throw new MakeupCam.GpuFilterNotReadyException("GPU filter not ready yet.");
        }
        Log.println(Log.DEBUG, "MakeupCam",
                "[takePictureByBuffer] isFrontCamera=" + isFrontCamera + ", flipForFrontCamera=" + flipForFrontCamera + ", continueCapture=" + continueCapture
                + ", needOriginal=" + needOriginal);
        FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
        frame.data = data;
        frame.width = width;
        frame.height = height;
        frame.listener = null;
        frame.timestamp = -1L;
        Log.println(Log.DEBUG, "MakeupCam", "[takePictureByBuffer] frame=" + frame);
        // The first argument is the inverse of isFrontCamera. The listener fires only after
        // captureFrame returns, so it is not notified if the capture throws.
        LiveMakeupCtrl.CaptureResult result = makeupCam.liveCam.getLiveMakeupCtrl().captureFrame(!isFrontCamera, flipForFrontCamera, continueCapture, needOriginal, frame);
        makeupCam.pictureTakenListener.onTaken();
        return result;
    }
}
