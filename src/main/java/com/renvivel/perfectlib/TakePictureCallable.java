/*
 * Captures a still frame from a MakeupCam's live camera when call() runs on a worker thread. It
 * checks that the GPU filter has a positive output size, logs the capture options and asks the
 * live makeup controller to capture. It then notifies the camera's picture-taken listener and
 * returns the CaptureResult.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;

import java.util.concurrent.Callable;

public final class TakePictureCallable implements Callable {
    public final MakeupCam makeupCam;
    public final boolean isFrontCamera;
    public final boolean flipForFrontCamera;

    public final boolean continueCapture;

    public final boolean needOriginal;

    public TakePictureCallable(MakeupCam makeupCam, boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture,boolean needOriginal) {
        this.makeupCam = makeupCam;
        this.isFrontCamera = isFrontCamera;
        this.flipForFrontCamera = flipForFrontCamera;
        this.continueCapture = continueCapture;
        this.needOriginal = needOriginal;
    }

    @Override
    public Object call() {
        final MakeupCam makeupCam = this.makeupCam;
        final boolean isFrontCamera = this.isFrontCamera;
        final boolean flipForFrontCamera = this.flipForFrontCamera;
        final boolean continueCapture = this.continueCapture;

        final boolean needOriginal = this.needOriginal;

        Threads.assertWorkerThread();

        final GPUImageFilter filter = makeupCam.liveCam.getFilter();

        // A zero or negative output width or height means the filter has not been sized yet, so
        // capture is refused with GpuFilterNotReadyException.
        if (filter.outputWidth <= 0 || filter.outputHeight <= 0) {
            throw new MakeupCam.GpuFilterNotReadyException("GPU filter not ready yet.");
        }

        Log.println(3, "MakeupCam",
                "[takePicture] isFrontCamera=" + isFrontCamera
                        + ", flipForFrontCamera=" + flipForFrontCamera
                        + ", continueCapture=" + continueCapture
                        + ", needOriginal=" + needOriginal
        );

        // The first argument is the negation of isFrontCamera, so a front camera passes false; the
        // last argument is null.
        LiveMakeupCtrl.CaptureResult picture = makeupCam.liveCam.getLiveMakeupCtrl().capture(!isFrontCamera, flipForFrontCamera, continueCapture, needOriginal, null);

        // The listener is notified after capture returns and before the result is handed back.
        makeupCam.pictureTakenListener.onTaken();

        return picture;
    }
}
