/*
 * Re-invokes GridVariation_MXasgaU with every argument captured from its earlier call, in
 * constructor order, and returns Unit. There is no label, so invoke always makes this one call.
 */
package app.pdp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.variations.GridVariationKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridVariationContent implements Function2 {
    /**
     * Changed mask; bit 0 is set before updateChangedFlags, so 16 is sent as
     * updateChangedFlags(17).
     */
    public final int $$changed;
    /**
     * Passed unchanged as the final argument; unlike the changed mask, it gets no bit set.
     */
    public final int $$default;
    public final Modifier $modifier;
    public final List $items;
    public final String $selectedId;
    public final boolean $enabled;
    public final Function1 $onSelect;
    public final boolean $isCompact;
    public final int $numberOfColumns;

    public GridVariationContent(Modifier modifier, List list, String str, boolean z, Function1 function1, boolean z2, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$items = list;
        this.$selectedId = str;
        this.$enabled = z;
        this.$onSelect = function1;
        this.$isCompact = z2;
        this.$numberOfColumns = i;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only type-checked by unboxing; the runtime's new mask is not
        // used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        GridVariationKt.GridVariation_MXasgaU(this.$modifier, this.$items, this.$selectedId, this.$enabled, this.$onSelect, this.$isCompact, this.$numberOfColumns, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
