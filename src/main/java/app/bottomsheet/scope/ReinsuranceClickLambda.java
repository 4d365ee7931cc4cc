package app.bottomsheet.scope;

import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that hands the model to the callback; both kinds behave the same.
 */
public final class ReinsuranceClickLambda implements Function0 {
    // identifies the call site; both kinds forward the model to the callback
    public final int kind;
    public final Function1 onClick;
    public final ReinsuranceUiModel model;

    public ReinsuranceClickLambda(Function1 onClick, ReinsuranceUiModel reinsuranceUiModel, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.model = reinsuranceUiModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
