/*
 * Hands each preview frame's byte array from android.hardware.Camera, unchanged, to a
 * PfCamera.PreviewCallback through sendFrame.
 */
package camera.preview;

import android.hardware.Camera;

import com.google.common.collect.ImmutableMap;
import com.lanteren.core.infrastructure.renvivel.PfCamera;
import com.lanteren.core.infrastructure.renvivel.PfCamera1;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final PfCamera1 camera;
    public final PfCamera.PreviewCallback frameProcessor;

    public PreviewFrameCallback(PfCamera1 pfCamera1, PfCamera.PreviewCallback resultCallback) {
        this.camera = pfCamera1;
        this.frameProcessor = resultCallback;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        ImmutableMap immutableMap = PfCamera1.focusModeNames;
        PfCamera1 pfCamera1 = this.camera;
        // This throws NullPointerException when the held PfCamera1 is null, so in that case no
        // frame reaches sendFrame. The Camera argument is not read.
        pfCamera1.getClass();
        this.frameProcessor.sendFrame(bArr);
    }
}
