/*
 * Captures the arguments for one of two variation-item composables, so they can be rendered later
 * through a Function2 that receives a Composer. Variant 0 calls invokePdpVarianceImageItem with a
 * Function0 select callback. Variant 1, reached through default, calls callGridItem with a
 * Function1. Both cases pass the captured changed and defaults masks through unmodified and return
 * the helper's result.
 */
package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationImageListKt;
import com.lanteren.android.presentation.screen.pdp.components.variations.GridVariationKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VariationComponentLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    public final Modifier modifier;
    public final VariationUiModel variation;
    public final int position;
    public final boolean expanded;
    public final boolean enabled;
    /**
     * Typed as kotlin.Function so that one field can hold either arity. The constructor used fixes
     * which one, and invoke() casts to Function0 for variant 0 and to Function1 otherwise.
     */
    public final Function onSelect;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The argument order here is position, expanded, enabled, then the callback.
                // callGridItem below takes the callback third and position after the flags.
                return PdpVariationImageListKt.invokePdpVarianceImageItem(
                        this.modifier,
                        this.variation,
                        this.position,
                        this.expanded,
                        this.enabled,
                        (Function0) this.onSelect,
                        composer,
                        this.changed,
                        this.defaults);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return GridVariationKt.callGridItem(
                        this.modifier,
                        this.variation,
                        (Function1) this.onSelect,
                        this.expanded,
                        this.enabled,
                        this.position,
                        composer,
                        this.changed,
                        this.defaults);
            }
        }
    }

    /**
     * Used for the image-list item; the order of its parameters matches
     * invokePdpVarianceImageItem.
     */
    public VariationComponentLambda(Modifier modifier, VariationUiModel variationUiModel, int position, boolean expanded, boolean enabled, Function0 onSelect, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.variation = variationUiModel;
        this.position = position;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The parameter order follows callGridItem, which is why it differs from the variant 0
     * constructor. Both constructors have eight parameters, but the third is an int in one and a
     * Function1 in the other, so overload resolution can tell them apart.
     */
    public VariationComponentLambda(Modifier modifier, VariationUiModel variationUiModel, Function1 onSelect, boolean expanded, boolean enabled, int position, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.variation = variationUiModel;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.enabled = enabled;
        this.position = position;
        this.changed = changed;
        this.defaults = defaults;
    }
}
