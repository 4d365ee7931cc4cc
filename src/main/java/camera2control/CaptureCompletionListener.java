/*
 * Listens to capture results and, when a result's request tag matches the control's g value by
 * hash code, clears g and calls b(null) on the captured value. A result with no TagBundle tag, no
 * "Camera2CameraControl" entry or a different number leaves g in place.
 */
package camera2control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

// Completes the pending completer once a capture result tagged with its hash code arrives.
public final class CaptureCompletionListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl control;

    public CaptureCompletionListener(Camera2CameraControl camera2CameraControl) {
        this.control = camera2CameraControl;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Camera2CameraControl camera2CameraControl = this.control;
        // g is copied to a local first so it can still be called after the field is cleared.
        CallbackToFutureAdapter.Completer completer = camera2CameraControl.g;
        Integer num = null;
        if (completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof TagBundle) {
                num = (Integer) ((TagBundle) tag).a.get("Camera2CameraControl");
            }
            // With a tag entry of 42 and g.hashCode() equal to 42, g is cleared; with an entry of
            // 41, only the local is nulled and nothing is called.
            if (num != null && num.equals(camera2CameraControl.g.hashCode())) {
                camera2CameraControl.g = null;
            } else {
                completer = null;
            }
        }
        if (completer != null) {
            completer.b(null);
        }
        // Returns false for every result, matched or not.
        return false;
    }
}
