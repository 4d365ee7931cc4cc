/*
 * A Runnable posted by CaptureOptionsResolver that passes its completer to the control's a method.
 */
package camera2control;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsRunnable implements Runnable {
    public final int mode;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureOptionsRunnable(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int mode) {
        this.mode = mode;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so mode changes nothing about what run does; it only
        // mirrors the resolver's mode, 0 for add and 1 for clear.
        switch (this.mode) {
            case 0:
                this.control.a(this.completer);
                return;
            default:
                this.control.a(this.completer);
                return;
        }
    }
}
