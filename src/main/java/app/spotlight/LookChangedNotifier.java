/*
 * When invoked, sends a look-changed tracking event to the captured SpotlightViewModel through
 * onTrackingEvent. The event's boolean is chosen by mode: mode 0 passes false and every other mode
 * passes true. A new event object is built on each call, and the method returns Unit.
 */
package app.spotlight;

import com.lanteren.android.presentation.screen.spotlight.SpotlightViewModel;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LookChangedNotifier implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final SpotlightViewModel viewModel;

    public LookChangedNotifier(SpotlightViewModel spotlightViewModel, int mode) {
        this.mode = mode;
        this.viewModel = spotlightViewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The event is created per call and handed straight to the view model, so nothing
                // is kept between invocations.
                SpotlightTrackingUiModel.OnLookChangedEvent onLookChangedEvent = new SpotlightTrackingUiModel.OnLookChangedEvent(false);
                this.viewModel.onTrackingEvent(onLookChangedEvent);
                return Unit.INSTANCE;
            default:
                SpotlightTrackingUiModel.OnLookChangedEvent onLookChangedEvent2 = new SpotlightTrackingUiModel.OnLookChangedEvent(true);
                this.viewModel.onTrackingEvent(onLookChangedEvent2);
                return Unit.INSTANCE;
        }
    }
}
