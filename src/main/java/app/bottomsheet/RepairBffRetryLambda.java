/*
 * Wraps a RepairBffViewModel as a no-argument callback that asks it to retry; kind is stored but
 * does not change the outcome.
 */
package app.bottomsheet;

import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepairBffRetryLambda implements Function0 {
    public final int kind;
    public final RepairBffViewModel model;

    public RepairBffRetryLambda(RepairBffViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Any kind, including values other than 0 and 1, calls onRetry once and returns
        // Unit.INSTANCE.
        switch (kind) {
            case 0:
                model.onRetry();
                return Unit.INSTANCE;
            case 1:
                model.onRetry();
                return Unit.INSTANCE;
            default:
                model.onRetry();
                return Unit.INSTANCE;
        }
    }
}
