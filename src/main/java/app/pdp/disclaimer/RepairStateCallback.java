/*
 * Zero-argument callback that reads the repair detail from the stored RepairsViewState when
 * invoked and passes one value from it to the stored one-argument callback, returning Unit.
 */
package app.pdp.disclaimer;

import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RepairStateCallback implements Function0 {
    public final Function1 callback;
    public final RepairsViewState state;
    public final int switching_field;

    public RepairStateCallback(Function1 function1, RepairsViewState repairsViewState, int i) {
        this.switching_field = i;
        this.callback = function1;
        this.state = repairsViewState;
    }

    @Override
    public final Object invoke() {
        // 0 wraps the repair id in a CareServiceIdUiModel; every other value passes the tracking
        // number as returned.
        switch (this.switching_field) {
            case 0:
                this.callback.invoke(new CareServiceIdUiModel(this.state.getRepairDetailUiModel().getId_nEYYyAQ()));
                break;
            default:
                this.callback.invoke(this.state.getRepairDetailUiModel().getTrackingNumber());
                break;
        }
        return Unit.INSTANCE;
    }
}
