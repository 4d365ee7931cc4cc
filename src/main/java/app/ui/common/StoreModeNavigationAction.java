/*
 * Wraps a no-argument callback around a StoreModeViewModel, with an int chosen at construction
 * deciding the single call it makes: mode 0 clears errors, mode 1 tracks the explore-screen event,
 * and any other value tracks the close-screen event.
 */
package app.ui.common;

import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreModeNavigationAction implements Function0 {
    public final int mode;
    public final StoreModeViewModel viewModel;

    public StoreModeNavigationAction(StoreModeViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        StoreModeViewModel model;
        switch (this.mode) {
            case 0:
                model = this.viewModel;
                model.clearErrors();
                return Unit.INSTANCE;
            case 1:
                model = this.viewModel;
                model.trackEvent(StoreModeTrackingUiModel.ExploreScreen.INSTANCE);
                return Unit.INSTANCE;
            // Covers mode 2 and every value besides 0 and 1, negatives included.
            default:
                model = this.viewModel;
                model.trackEvent(StoreModeTrackingUiModel.CloseScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
