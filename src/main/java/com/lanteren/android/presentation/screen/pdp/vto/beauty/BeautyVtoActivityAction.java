/*
 * Lets one Kotlin no-argument function class stand in for many try-on screen callbacks. Ids 0 and
 * 1 turn comparison on, 2 hands off to onLoginCompleted, 3 shares the current picture, and 4 and 5
 * stop or start the camera. Id 6 opens the wishlist through the activity's launcher, and any other
 * id applies a skin-smoothing intensity. Each branch reads the activity's controllers when it
 * runs, not when the action is built, so any of them may be null at that point.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.VtoApplier;
import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.pdp.PdpDestinations;
import com.lanteren.android.presentation.screen.pdp.PdpDestinationsKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyPictureUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController;
import com.lanteren.android.presentation.utils.ShareUtilsKt;
import com.lanteren.core.infrastructure.renvivel.CameraFacing;
import com.lanteren.core.infrastructure.renvivel.CameraLibrary;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Callbacks of the beauty try-on screen, the one to run chosen by actionId.
public final class BeautyVtoActivityAction implements Function0 {
    /**
     * Selects the branch in invoke; ids outside 0 to 6 all fall through to the skin-smoothing
     * default.
     */
    public final int actionId;
    public final BeautyVtoActivity activity;

    public BeautyVtoActivityAction(BeautyVtoActivity beautyVtoActivity, int i) {
        this.actionId = i;
        this.activity = beautyVtoActivity;
    }

    @Override
    public final Object invoke() {
        BeautyVtoActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                BeautyVtoActivity.Companion companion = BeautyVtoActivity.companion;
                activity.setComparisonEnabled(true);
                return Unit.INSTANCE;
            case 1:
                BeautyVtoActivity.Companion companion2 = BeautyVtoActivity.companion;
                activity.setComparisonEnabled(true);
                return Unit.INSTANCE;
            case 2:
                return BeautyVtoActivity.onLoginCompleted(activity);
            case 3:
                // The view model is told about the share before the picture is read, and nothing
                // is shared when the view state holds no picture.
                BeautyVtoActivity.viewModelOf(activity).onSharePicture();
                BeautyPictureUiModel picture = ((BeautyVtoViewState) BeautyVtoActivity.viewModelOf(activity).getViewState().getValue()).getPicture();
                if (picture != null) {
                    ShareUtilsKt.shareBitmap(activity, picture.getBitmap(), null, null, picture.getFilename(), 44);
                }
                return Unit.INSTANCE;
            case 4:
                CameraController cameraController = activity.cameraController;
                // A null controller makes this a no-op instead of a failure.
                if (cameraController != null) {
                    cameraController.stopCamera();
                }
                return Unit.INSTANCE;
            case 5:
                CameraController cameraController2 = activity.cameraController;
                if (cameraController2 != null) {
                    // Restarts capture with the CAMERA_2 library on the front-facing camera.
                    cameraController2.startCamera(CameraLibrary.CAMERA_2, CameraFacing.FRONT);
                }
                return Unit.INSTANCE;
            case 6:
                IntentExtensionKt.launchIntent(PdpDestinationsKt.toIntent(new PdpDestinations.ToWishlistPage(false, 1, null), activity), activity.wishlistLauncher);
                return Unit.INSTANCE;
            default:
                BeautyVtoActivity.Companion companion3 = BeautyVtoActivity.companion;
                // A single entry maps SKIN_SMOOTH to an intensity array holding 30. It is applied
                // only when the activity has a VtoApplier, with a configureSkinSmoothEffect
                // callback bound to the activity.
                Map singletonMap = Collections.singletonMap(PerfectEffect.SKIN_SMOOTH, new int[]{30});
                VtoApplier vtoApplier = activity.vtoApplier;
                if (vtoApplier != null) {
                    vtoApplier.setIntensities(singletonMap, new BeautyVtoActivity$configureSkinSmoothEffect$1(activity));
                }
                return Unit.INSTANCE;
        }
    }
}
