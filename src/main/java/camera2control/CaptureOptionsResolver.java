/*
 * Supplies the resolvers used to build futures for adding or clearing capture request options on a
 * Camera2CameraControl. Each resolver wraps the completer in a CaptureOptionsRunnable and hands it
 * to the control's d.execute rather than running it directly.
 */
package camera2control;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2CameraControl control;

    public CaptureOptionsResolver(Camera2CameraControl camera2CameraControl, int mode) {
        this.mode = mode;
        this.control = camera2CameraControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Mode 0 means add, and any other mode means clear; the returned string names the
        // operation for the built future.
        switch (this.mode) {
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                CaptureOptionsRunnable captureOptionsRunnable = new CaptureOptionsRunnable(camera2CameraControl, completer, 0);
                camera2CameraControl.d.execute(captureOptionsRunnable);
                return "addCaptureRequestOptions";
            default:
                Camera2CameraControl camera2CameraControl2 = this.control;
                CaptureOptionsRunnable captureOptionsRunnable2 = new CaptureOptionsRunnable(camera2CameraControl2, completer, 1);
                camera2CameraControl2.d.execute(captureOptionsRunnable2);
                return "clearCaptureRequestOptions";
        }
    }
}
