/*
 * Redraws the portal asset slide with a captured modifier, asset and visibility. Kind 0 hands the
 * captured flags unchanged to invokePortalAssetSlide and returns whatever it returns; any other
 * kind calls PortalAssetSlide with converted flags and returns Unit.
 */
package portal.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PortalSliderLambda implements Function2 {
    /**
     * Chosen by the caller; 0 selects the delegating path and every other value the direct call.
     */
    public final int kind;
    public final Modifier modifier;
    public final AssetUiModel asset;
    public final boolean isVisible;
    public final int changedFlags;
    public final int changedFlags2;

    public PortalSliderLambda(Modifier modifier, AssetUiModel asset, boolean isVisible, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.asset = asset;
        this.isVisible = isVisible;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = this.changedFlags;
                int changed2 = this.changedFlags2;
                // Here the changed argument is checked only for null via getClass, and both flag
                // words pass through unconverted.
                return PortalSliderComponentKt.invokePortalAssetSlide(this.modifier, this.asset, this.isVisible, composer, changed, changed2);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Only the first flag word gets its lowest bit set, e.g. 0 becomes 1, and is
                // converted; changedFlags2 is passed exactly as captured.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                PortalSliderComponentKt.PortalAssetSlide(this.modifier, this.asset, this.isVisible, composer, updatedFlags, this.changedFlags2);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
