/*
 * Wraps the onRefresh call of a repair view model as a no-argument action that returns Unit.
 */
package app.bottomsheet;

import com.lanteren.android.presentation.screen.repairs.RepairViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepairViewModelActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final RepairViewModel viewModel;

    public RepairViewModelActionLambda(RepairViewModel repairViewModel, int classId) {
        this.classId = classId;
        this.viewModel = repairViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches call onRefresh, so classId does not change what invoke does, and any value
        // refreshes once per call.
        switch (this.classId) {
            case 0:
                this.viewModel.onRefresh();
                return Unit.INSTANCE;
            default:
                this.viewModel.onRefresh();
                return Unit.INSTANCE;
        }
    }
}
