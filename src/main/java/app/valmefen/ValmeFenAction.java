/*
 * Defers a call of the stored Function1 with the stored ValmeFenUiModel until invoke, then returns
 * Unit. Every variant, including values outside 0 to 4, runs the same call, so the variant does
 * not change what invoke does.
 */
package app.valmefen;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValmeFenAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final ValmeFenUiModel uiModel;

    /**
     * The variant is the last parameter. Each invoke calls the callback once with the same model,
     * so repeated invokes repeat the callback's effects.
     */
    public ValmeFenAction(Function1 callback, ValmeFenUiModel valmeFenUiModel, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.uiModel = valmeFenUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.uiModel);
                return Unit.INSTANCE;
        }
    }
}
