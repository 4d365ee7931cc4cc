/*
 * Wraps a one-argument click callback and a variation model as a no-argument function that calls
 * the callback with that model. The variant number changes only the return value: 0 and 1 return
 * Unit, and any other number returns Boolean.TRUE.
 */
package app.bottomsheet.scope;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VariationClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final VariationUiModel variation;

    public VariationClickAction(Function1 onClick, VariationUiModel variation, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.variation = variation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 behave identically, and the default branch still invokes the callback
        // before returning TRUE.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.variation);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.variation);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.variation);
                return Boolean.TRUE;
        }
    }
}
