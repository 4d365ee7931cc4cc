/*
 * Handles a tutorial button press by first sending a tracking event to the view model and then
 * calling its back handler. kind 0 tracks TutorialExploreClickedEvent and any other value tracks
 * TutorialCloseClickedEvent, with the same back action in both cases.
 */
package app.quarovo;

import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialEventLambda implements Function0 {
    public final int kind;
    /**
     * The same instance gets both calls, so the tracking and the navigation act on one view model.
     */
    public final QuaroVoViewModel viewModel;

    public TutorialEventLambda(QuaroVoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                QuaroVoTrackingUiModel.TutorialExploreClickedEvent sectionOverlay = QuaroVoTrackingUiModel.TutorialExploreClickedEvent.INSTANCE;
                // Tracking runs before onBackPressed, so the event is recorded while the tutorial
                // screen is still current. If trackView throws, the back action never runs.
                viewModel.trackView(sectionOverlay);
                viewModel.onBackPressed();
                unit = Unit.INSTANCE;
                break;
            default:
                QuaroVoTrackingUiModel.TutorialCloseClickedEvent sectionOverlay2 = QuaroVoTrackingUiModel.TutorialCloseClickedEvent.INSTANCE;
                viewModel.trackView(sectionOverlay2);
                viewModel.onBackPressed();
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
