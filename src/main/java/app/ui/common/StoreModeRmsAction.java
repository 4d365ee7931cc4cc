/*
 * Builds store-mode click callbacks that read the current view state and report its rmsCode to the
 * view model as a tracking event. Which of the two callbacks an instance runs depends only on
 * which constructor created it, and both return Unit.
 */
package app.ui.common;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposableKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreModeRmsAction implements Function0 {
    public final int mode;
    public final State state;
    public final StoreModeViewModel viewModel;

    /**
     * Argument order selects the behaviour: State first gives mode 1, which tracks an activation
     * click.
     */
    public StoreModeRmsAction(State state, StoreModeViewModel viewModel) {
        this.mode = 1;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * ViewModel first gives mode 0, which tracks a cancel-exit click and then clears errors.
     */
    public StoreModeRmsAction(StoreModeViewModel viewModel, State state) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        StoreModeViewModel it;
        switch (this.mode) {
            case 0:
                it = this.viewModel;
                // The state is read when the callback runs rather than when it was built, so the
                // latest rmsCode is reported.
                String rmsCode = ((StoreModeViewState) this.state.getValue()).getRmsCode();
                if (rmsCode != null) {
                    it.trackEvent(new StoreModeTrackingUiModel.CancelExitClickedEvent(rmsCode));
                }
                // Runs even when rmsCode is null, so errors are cleared whether or not the event
                // was tracked.
                it.clearErrors();
                return Unit.INSTANCE;
            default:
                it = this.viewModel;
                float f = StoreModeWelcomeComposableKt.getCollapsedButtonSize();
                String rmsCode2 = ((StoreModeViewState) this.state.getValue()).getRmsCode();
                // With a null code no activation event is sent and the callback does nothing else.
                if (rmsCode2 != null) {
                    it.trackEvent(new StoreModeTrackingUiModel.ActivationClickedEvent(rmsCode2));
                }
                return Unit.INSTANCE;
        }
    }
}
