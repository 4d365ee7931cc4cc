/*
 * Forwards a camera-opened event from a CameraController to one of two camera components, as a
 * Kotlin no-argument function. The variant set at construction picks the component. invoke passes
 * it a front-facing flag and orientation from the stored camera info, plus the controller's
 * current preview width and height.
 */
package app.camera;

import com.renvivel.perfectlib.MakeupCam;
import com.renvivel.perfectlib.SelraTia;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController;
import com.lanteren.core.infrastructure.renvivel.CameraFacing;
import com.lanteren.core.infrastructure.renvivel.PfCamera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraOpenedCallback implements Function0 {
    // 0 notifies the makeup camera, any other value the shade finder
    public final int variant;
    public final CameraController controller;
    public final PfCamera.CameraInfo info;

    public CameraOpenedCallback(CameraController cameraController, PfCamera.CameraInfo cameraInfo, int i) {
        this.variant = i;
        this.controller = cameraController;
        this.info = cameraInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The component field is read when invoke runs, not at construction, so a component set on
        // the controller later is still reached. When it is null the call is skipped and Unit is
        // still returned.
        switch (this.variant) {
            case 0:
                MakeupCam makeupCam = this.controller.makeupCam;
                if (makeupCam != null) {
                    PfCamera.CameraInfo cameraInfo = this.info;
                    // The flag is true only for CameraFacing.FRONT; any other facing sends false.
                    makeupCam.onCameraOpened(cameraInfo.facing == CameraFacing.FRONT, cameraInfo.orientation, this.controller.previewWidth, this.controller.previewHeight);
                }
                return Unit.INSTANCE;
            default:
                SelraTia selraTia = this.controller.selraTia;
                if (selraTia != null) {
                    PfCamera.CameraInfo cameraInfo2 = this.info;
                    selraTia.onCameraOpened(cameraInfo2.facing == CameraFacing.FRONT, cameraInfo2.orientation, this.controller.previewWidth, this.controller.previewHeight);
                }
                return Unit.INSTANCE;
        }
    }
}
