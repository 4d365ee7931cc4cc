/*
 * Serves two different renderers through one Function2: the constructor chosen fixes variant, and
 * invoke uses it to pick LVVerticalGrid or ReinsuranceList. Items and item content are stored
 * under shared, looser types and cast back to the exact types the chosen call needs.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVVerticalGridKt;
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceListKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

public final class VerticalGridOrList implements Function2 {
    // 0 renders the vertical grid, 1 the reinsurance list
    public final int variant;
    public final Modifier modifier;
    public final int columns;
    public final List items;
    /**
     * Holds a Function4 for the grid or a Function1 for the list, matching the constructor used.
     */
    public final Function itemContent;
    public final int changed;
    public final int defaults;

    /**
     * Grid constructor: columns comes before items, and variant is fixed at 0.
     */
    public VerticalGridOrList(Modifier modifier, int columns, List items, Function4 itemContent, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.columns = columns;
        this.items = items;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * List constructor: items comes before columns and must be an ImmutableList, which is why the
     * cast back in invoke succeeds.
     */
    public VerticalGridOrList(Modifier modifier, ImmutableList items, int columns, Function1 itemContent, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.items = items;
        this.columns = columns;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Both branches OR bit 0 into a copy of the shared changed mask, so 2 becomes 3,
                // before updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LVVerticalGridKt.LVVerticalGrid(this.modifier, this.columns, this.items,
                        (Function4) this.itemContent, composer, changed, this.defaults);
                break;
            }
            // Only variant 1 reaches here, since neither constructor sets any other value.
            default: {
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReinsuranceListKt.ReinsuranceList(this.modifier, (ImmutableList) this.items, this.columns,
                        (Function1) this.itemContent, composer2, changed2, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
