/*
 * Renders one simple product filter either as an image filter or as a text filter, depending on
 * variant. Whichever component runs gets the same selection flag, filter model and view-state
 * updater. Both branches OR bit 0 into the stored mask and pass it through updateChangedFlags
 * before forwarding. Both then return Unit, since the component results are not used.
 */
package app.filter.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.filter.components.ImageFilterComponentKt;
import com.lanteren.android.presentation.screen.filter.components.TextFilterComponentKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageOrTextFilterComposable implements Function2 {
    /**
     * Stored change mask, adjusted at each invocation rather than at construction, so the stored
     * value itself never changes.
     */
    public final int changed;
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final boolean selected;
    public final ProductFilterDataTypeUiModel.Simple filter;
    public final Function2 viewStateUpdater;

    public ImageOrTextFilterComposable(boolean selected, ProductFilterDataTypeUiModel.Simple filter, Function2 viewStateUpdater, int changed, int variant) {
        this.variant = variant;
        this.selected = selected;
        this.filter = filter;
        this.viewStateUpdater = viewStateUpdater;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                float f = ImageFilterComponentKt.minItemWidth;
                // The mask gets bit 0 set before updateChangedFlags; with changed 6, for example,
                // the value passed in is 6 | 1 = 7.
                ImageFilterComponentKt.ImageFilterComponent(this.selected, this.filter, this.viewStateUpdater, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0, including 1, larger values and negatives, draws the
                // text form of the filter.
                TextFilterComponentKt.TextFilterComponent(this.selected, this.filter, this.viewStateUpdater, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
