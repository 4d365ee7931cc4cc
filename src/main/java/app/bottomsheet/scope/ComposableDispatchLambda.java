/*
 * Routes one stored integer selector to one of 30 composable calls, drawn from the product-detail
 * subcomponents and the design-system atoms, and passes along the Composer it receives. Each
 * instance fixes `arity` and `changedFlags` at construction, and `invoke` switches on `arity`
 * every time it runs. Two call shapes appear. The `$lambda$` helpers get the stored flags as they
 * are and return their own result. The direct `NoTheme`/`NoThemes` composables get the flags with
 * bit 0 set, and then the branch returns Unit.
 */
package app.bottomsheet.scope;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlayKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckboxKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIconKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimerKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVDragHandleKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVDropdownKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChipKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpSliderKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpTraceabilityKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationContainerKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationImageListKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationTextListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Neither field changes after construction, so one instance can be invoked repeatedly and takes
 * the same branch each time.
 */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Selector for the switch in invoke: 0 to 28 map to specific calls, and any other value,
     * including negatives, falls to the default LVLinksNoTheme branch.
     */
    public final int arity;
    /**
     * Compose changed bitmask captured at construction and reused on every invoke, rather than the
     * Integer argument passed to invoke.
     */
    public final int changedFlags;

    /**
     * The parameters come flags first and selector second, the reverse of the field declarations;
     * both are ints, so swapping them at a call site still compiles but picks the wrong branch.
     */
    public ComposableDispatchLambda(int changedFlags, int arity) {
        this.arity = arity;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; anything else fails this cast with
        // ClassCastException before any branch runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The line above only unboxes the second argument, so a null or non-Integer fails there;
        // every branch then works from this.changedFlags.
        switch (this.arity) {
            case 0:
                // The $lambda$ helpers receive the stored flags unmodified, and their return value
                // is handed back as it is.
                return PdpSliderKt.previewPdpSlider$lambda$9(composer, this.changedFlags);
            case 1:
                return PdpSliderKt.previewPdpSliderAR$lambda$10(composer, this.changedFlags);
            case 2:
                return PdpTraceabilityKt.pdpTraceabilityPreviewAll$lambda$15(composer, this.changedFlags);
            case 3:
                return PdpVariationContainerKt.PdpVariationContainerPreview$lambda$5(composer, this.changedFlags);
            case 4:
                return PdpVariationImageListKt.pdpVariationImageListPreview$lambda$10(composer, this.changedFlags);
            case 5:
                return PdpVariationImageListKt.pdpVariationImageListPreviewWithoutIndicator$lambda$13(composer, this.changedFlags);
            case 6:
                return PdpVariationTextListKt.PdpVarianceTextListPreview$lambda$7(composer, this.changedFlags);
            case 7:
                return LVBottomRoundOverlayKt.LVBottomRoundOverlayPreviewLightTheme$lambda$3(composer, this.changedFlags);
            case 8:
                return LVButtonGroupKt.LVButtonGroupPreviewLightTheme$lambda$6(composer, this.changedFlags);
            case 9:
                // Direct composable calls OR in bit 0 before updateChangedFlags: with changedFlags
                // 4 the argument becomes updateChangedFlags(5), and with 5 it stays
                // updateChangedFlags(5) because the bit is already set.
                LVButtonGroupKt.LVButtonGroupNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                // The direct calls return nothing, so the branch supplies Unit.INSTANCE to satisfy
                // the Object return type of Function2.
                return Unit.INSTANCE;
            case 10: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvPrimaryButtonMediumNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvSecondaryButtonMediumNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvPrimaryButtonSmallNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 13:
                return LVButtonKt.LVButtonsDefaultThemePreview$lambda$0(composer, this.changedFlags);
            case 14: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvSecondaryButtonSmallNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvSecondaryButtonLargeNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Easing easing = LVButtonKt.easing;
                LVButtonKt.LvPrimaryButtonLargeNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 17:
                return LVCheckboxKt.LVCheckboxDefaultValuesPreviewDisabled$lambda$25(composer, this.changedFlags);
            case 18:
                return LVCheckboxKt.LVCheckboxDefaultValuesPreviewEnabled$lambda$17(composer, this.changedFlags);
            case 19:
                return LVColorDotIconKt.LVColorDotIconPreview$lambda$5(composer, this.changedFlags);
            case 20:
                return LVDisclaimerKt.LVDisclaimerPreview$lambda$3(composer, this.changedFlags);
            case 21:
                return LVDragHandleKt.LVDragHandlePreview$lambda$1(composer, this.changedFlags);
            case 22:
                return LVDropdownKt.lvDropdownPreviewSmallTheme$lambda$4(composer, this.changedFlags);
            case 23:
                return LVIconButtonKt.LVIconButtonPreviewSmallTheme$lambda$4(composer, this.changedFlags);
            case 24: {
                Easing easing = LVIconButtonKt.easing;
                LVIconButtonKt.LVIconButtonNoTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 25:
                LVImageChipKt.LVImageChipNoThemes(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                return LVImageChipKt.LVImageChipPreviewSmallThemeDefaultValues$lambda$2(composer, this.changedFlags);
            case 27:
                return LVLinkKt.LvLinkPreviewSmallTheme$lambda$10(composer, this.changedFlags);
            case 28:
                return LVLinkKt.PreviewDefaultTheme$lambda$6(composer, this.changedFlags);
            // Catches every selector not listed above, so 29, 100 and -1 all render
            // LVLinksNoTheme; a new target needs its own case number rather than this branch.
            default: {
                ProvidableCompositionLocal compositionLocal = LVLinkKt.compositionLocal;
                LVLinkKt.LVLinksNoTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
