/*
 * When invoked, delivers a captured transaction, item and detail string to a three-argument
 * callback and returns Unit. Both modes make the identical call, so the mode value does not change
 * the result.
 */
package orders;

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class TransactionActionRunner implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final Function3 callback;
    public final TransactionUiModel model;
    public final TransactionItemUiModel item;
    public final String detail;

    public TransactionActionRunner(Function3 callback, TransactionUiModel model, TransactionItemUiModel item, String detail, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.model = model;
        this.item = item;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Arguments keep the order model, item, detail. The callback's own return value is
                // discarded, and Unit is returned instead.
                this.callback.invoke(this.model, this.item, this.detail);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.model, this.item, this.detail);
                return Unit.INSTANCE;
        }
    }
}
