/*
 * Turns one map entry and a two-argument selection callback into a no-argument action. The action
 * reports the entry's value together with a VariationType: COLOR for variant 0 and MATERIAL for
 * every other variant.
 */
package app.bottomsheet.scope;

import com.lanteren.foundation.model.domain.model.product.universal.VariationType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VariationColorAction implements Function0 {
    public final int variant;
    public final Function2 onVariationSelected;
    public final Map.Entry entry;

    public VariationColorAction(Function2 onVariationSelected, Map.Entry entry, int variant) {
        this.variant = variant;
        this.onVariationSelected = onVariationSelected;
        this.entry = entry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the entry's value is passed on, and its key is never read. getValue runs each time
        // the action is invoked, not at construction.
        switch (this.variant) {
            case 0:
                this.onVariationSelected.invoke(this.entry.getValue(), VariationType.COLOR);
                return Unit.INSTANCE;
            default:
                this.onVariationSelected.invoke(this.entry.getValue(), VariationType.MATERIAL);
                return Unit.INSTANCE;
        }
    }
}
