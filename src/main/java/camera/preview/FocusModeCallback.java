/*
 * Passes the result of an android.hardware.Camera auto-focus pass to a PfCamera listener and then
 * puts back a stored focus mode. onAutoFocus tells the listener first. Only after the listener
 * returns does it read the camera's parameters, set the saved focusMode and write them back.
 */
package camera.preview;

import android.hardware.Camera;

import com.google.common.collect.ImmutableMap;
import com.lanteren.core.infrastructure.renvivel.PfCamera1;

import com.lanteren.core.infrastructure.renvivel.PfCamera;

public final class FocusModeCallback implements Camera.AutoFocusCallback {
    public final PfCamera1 camera;
    public final PfCamera.AutoFocusCallback listener;
    public final String focusMode;

    public FocusModeCallback(PfCamera1 pfCamera1, PfCamera.AutoFocusCallback listener, String focusMode) {
        this.camera = pfCamera1;
        this.listener = listener;
        this.focusMode = focusMode;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        ImmutableMap immutableMap = PfCamera1.focusModeNames;
        PfCamera1 pfCamera1 = this.camera;
        // getClass on the held PfCamera1 throws NullPointerException when it is null, and that
        // happens before the listener is told anything.
        pfCamera1.getClass();
        this.listener.onAutoFocus(success);
        // Restore the focus mode once the auto focus pass has finished
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(this.focusMode);
        // Writing the Parameters object back is what applies the new mode, because a changed
        // Parameters object does not take effect on the camera until setParameters is called.
        camera.setParameters(parameters);
    }
}
