/*
 * Routes one of several no-argument UI events to DistantRepairFormViewModel, chosen by kind.
 * invoke() either records a tracking event or asks the view model to send the repair data, and it
 * returns Unit in every case. The view model reference is shared with the screen that created this
 * object, so calls act on that screen's form state.
 */
package app.cyletra.lambdas2;

import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel;
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DistantRepairFormActions implements Function0 {


    public final int kind;
    public final DistantRepairFormViewModel viewModel;



    @Override
    public Object invoke() {
        DistantRepairTrackingUiModel event;
        // Kind 0 tracks the eligible-product card click. Kinds 1 and 2 both send the repair data.
        // Any other kind tracks that the postal-code exclusion appeared.
        switch (kind) {
            case 0:
                event = DistantRepairTrackingUiModel.EligibleProductCardClickedEvent.INSTANCE;
                this.viewModel.setTrackingInfo(event);
                return Unit.INSTANCE;
            case 1:
                viewModel.sendRepairData();
                return Unit.INSTANCE;
            case 2:
                viewModel.sendRepairData();
                return Unit.INSTANCE;
            default:
                event = DistantRepairTrackingUiModel.PostalCodeExclusionAppearedEvent.INSTANCE;
                this.viewModel.setTrackingInfo(event);
                return Unit.INSTANCE;
        }
    }

    public DistantRepairFormActions(DistantRepairFormViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
