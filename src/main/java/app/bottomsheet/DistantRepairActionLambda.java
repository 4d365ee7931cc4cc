/*
 * Binds a distant-repair assessment view model to a no-argument action: classId 1 records a
 * contact-expert click through trackRepair, and every other id resets the view model.
 */
package app.bottomsheet;

import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DistantRepairActionLambda implements Function0 {
    public final DistantRepairAssessmentViewModel viewModel;
    // Selects which of the merged lambda bodies runs.
    public final int classId;

    /**
     * The view model is held from construction and called each time invoke runs, and the action
     * returns Unit in every case.
     */
    public DistantRepairActionLambda(DistantRepairAssessmentViewModel distantRepairAssessmentViewModel, int classId) {
        this.classId = classId;
        this.viewModel = distantRepairAssessmentViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.viewModel.reset();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.trackRepair(DistantRepairTrackingUiModel.ContactExpertClickedEvent.INSTANCE);
                return Unit.INSTANCE;
            // Shares the reset of case 0, so id 0, id 2 and any other id except 1 act the same.
            default:
                this.viewModel.reset();
                return Unit.INSTANCE;
        }
    }
}
