/*
 * Mirrors a media3 PlayerView's controller visibility into a Compose MutableState<Boolean>. Each
 * visibility change writes true when the controller is visible and false otherwise.
 */
package app.player.controls;

import androidx.compose.runtime.MutableState;
import androidx.media3.ui.PlayerView;

public final class ControlsVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final int variant;
    public final MutableState controlsVisible;

    public ControlsVisibilityListener(int variant, MutableState controlsVisible) {
        this.variant = variant;
        this.controlsVisible = controlsVisible;
    }

    // A visibility of 0 means the controller is shown.
    @Override
    public final void onVisibilityChanged(int visibility) {
        MutableState visibleState = this.controlsVisible;
        switch (this.variant) {
            case 0:
                // Both branches write the same value. For example, View.GONE (8) stores false and
                // View.VISIBLE (0) stores true.
                visibleState.setValue(Boolean.valueOf(visibility == 0));
                return;
            default:
                visibleState.setValue(Boolean.valueOf(visibility == 0));
                return;
        }
    }
}
