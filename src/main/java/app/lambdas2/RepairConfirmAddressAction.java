/*
 * Callback bound to a RepairConfirmAddressFragment with two behaviours. Variant 0 confirms the
 * repair held in the fragment's current view state. Any other variant opens the shipping
 * confirmation for the fragment's care service id. Both read the fragment through its static
 * accessors at call time, so they see the state current when invoked, not when built.
 */
package app.lambdas2;

import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepairConfirmAddressAction implements Function0 {
    public final int variant;
    public final RepairConfirmAddressFragment fragment;

    public RepairConfirmAddressAction(RepairConfirmAddressFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                RepairConfirmAddressFragment repairConfirmAddressFragment = this.fragment;
                // Reads the latest RepairsViewState snapshot at click time.
                CareServiceDetailUiModel repairDetailUiModel = ((RepairsViewState) RepairConfirmAddressFragment.fragmentViewModel(repairConfirmAddressFragment).getViewState().getValue()).getRepairDetailUiModel();
                // With no repair detail loaded, the click does nothing.
                if (repairDetailUiModel != null) {
                    RepairConfirmAddressFragment.fragmentAssessmentViewModel(repairConfirmAddressFragment).onConfirmRepair(repairDetailUiModel);
                }
                return Unit.INSTANCE;
            }
            default: {
                RepairConfirmAddressFragment repairConfirmAddressFragment = this.fragment;
                // requireActivity throws if the fragment is not attached to an activity. The care
                // service id is turned into a String with toIdString before routing.
                repairConfirmAddressFragment.getRepairRouter$presentation_prodRelease().showShippingConfirmation(repairConfirmAddressFragment.requireActivity(), CareServiceIdUiModel.Companion.toIdString(RepairConfirmAddressFragment.careServiceIdOf(repairConfirmAddressFragment)));
                return Unit.INSTANCE;
            }
        }
    }
}
