/*
 * Wraps a view model call as a no-argument callback: caseIndex 0 calls showBottomSheet(null,
 * true), any other value calls showBottomSheet(null, false), and both return Unit.
 */
package app.compose.content2;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BeautyVtoToggleAction implements Function0 {
    public final BeautyVtoViewModel viewModel;

    public final int caseIndex;

    public BeautyVtoToggleAction(BeautyVtoViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 is treated specially; negative or larger values fall to the false branch.
        switch (this.caseIndex) {
        case 0:
            this.viewModel.showBottomSheet(null, true);
            return Unit.INSTANCE;

        default:
            this.viewModel.showBottomSheet(null, false);
            return Unit.INSTANCE;
        }
    }
}
