/*
 * Callback bound to a RepairConfirmAddressBffFragment. Variant 0 asks the fragment's assessment
 * view model to confirm the address. Any other variant routes to the shipping confirmation screen
 * for the fragment's care service id.
 */
package app.lambdas2;

import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepairConfirmAddressBffAction implements Function0 {
    public final int variant;
    public final RepairConfirmAddressBffFragment fragment;

    public RepairConfirmAddressBffAction(RepairConfirmAddressBffFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // No repair detail is read first here; onConfirmAddress takes no argument.
                RepairConfirmAddressBffFragment.requireViewModelAssessment(this.fragment).onConfirmAddress();
                return Unit.INSTANCE;
            default:
                RepairConfirmAddressBffFragment repairConfirmAddressBffFragment = this.fragment;
                // Same routing as RepairConfirmAddressAction; requireActivity throws when the
                // fragment is detached.
                repairConfirmAddressBffFragment.getRepairRouter$presentation_prodRelease().showShippingConfirmation(repairConfirmAddressBffFragment.requireActivity(), CareServiceIdUiModel.Companion.toIdString(RepairConfirmAddressBffFragment.careServiceIdOf(repairConfirmAddressBffFragment)));
                return Unit.INSTANCE;
        }
    }
}
