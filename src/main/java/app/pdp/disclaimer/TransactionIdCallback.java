/*
 * Zero-argument callback that passes either the transaction id or the whole
 * CareServiceDetailUiModel to the stored one-argument callback and returns Unit.
 */
package app.pdp.disclaimer;

import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransactionIdCallback implements Function0 {
    public final Function1 callback;
    public final CareServiceDetailUiModel model;
    public final int switching_field;

    public TransactionIdCallback(Function1 function1, CareServiceDetailUiModel careServiceDetailUiModel, int i) {
        this.switching_field = i;
        this.callback = function1;
        this.model = careServiceDetailUiModel;
    }

    @Override
    public final Object invoke() {
        // 0 and every value other than 1 behave alike: the transaction id is wrapped in a
        // CareServiceTransactionIdUiModel, or null is passed when the model has no id, so the
        // callback must accept null.
        switch (this.switching_field) {
            case 0:
                String transactionId_pTGV5N0 = this.model.getTransactionId_pTGV5N0();
                this.callback.invoke(transactionId_pTGV5N0 != null ? new CareServiceTransactionIdUiModel(transactionId_pTGV5N0) : null);
                break;
            case 1:
                // Only 1 forwards the model object itself.
                this.callback.invoke(this.model);
                break;
            default:
                String transactionId_pTGV5N02 = this.model.getTransactionId_pTGV5N0();
                this.callback.invoke(transactionId_pTGV5N02 != null ? new CareServiceTransactionIdUiModel(transactionId_pTGV5N02) : null);
                break;
        }
        return Unit.INSTANCE;
    }
}
