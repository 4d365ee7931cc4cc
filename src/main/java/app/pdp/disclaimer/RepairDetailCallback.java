/*
 * Runs a stored callback with one field of the repair detail model, read from the view state at
 * call time. Label 0 passes the id wrapped in a CareServiceIdUiModel. Any other label passes the
 * tracking URL string as returned.
 */
package app.pdp.disclaimer;

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RepairDetailCallback implements Function0 {
    public final int label;
    public final Function1 val$onResult;
    public final RepairsBffViewState val$state;

    public RepairDetailCallback(Function1 function1, RepairsBffViewState repairsBffViewState, int i) {
        this.label = i;
        this.val$onResult = function1;
        this.val$state = repairsBffViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.label;
        RepairsBffViewState repairsBffViewState = this.val$state;
        Function1 function1 = this.val$onResult;
        switch (i) {
            case 0:
                // Read on each invoke, so a view state whose detail model is null fails here with
                // NullPointerException.
                String id_nEYYyAQ = repairsBffViewState.getRepairDetailUiModel().getId_nEYYyAQ();
                function1.invoke(new CareServiceIdUiModel(id_nEYYyAQ));
                return Unit.INSTANCE;
            default:
                // Whatever getTrackingURL returns is handed on without wrapping.
                String trackingURL = repairsBffViewState.getRepairDetailUiModel().getTrackingURL();
                function1.invoke(trackingURL);
                return Unit.INSTANCE;
        }
    }
}
