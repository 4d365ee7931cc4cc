/*
 * Reports one fixed portal tracking event to the slider view model each time it is called: kind 0
 * sends the Screen event and any other kind the CTA hit event, both through trackPortalView,
 * returning Unit.
 */
package portal.compose;

import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel;
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PortalTrackingAction implements Function0 {
    public final int kind;
    public final PortalSliderViewModel viewModel;

    public PortalTrackingAction(PortalSliderViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PortalTrackingUiModel.Screen screen = PortalTrackingUiModel.Screen.INSTANCE;
                this.viewModel.trackPortalView(screen);
                return Unit.INSTANCE;
            }
            default: {
                // Every non-zero kind lands here, so all values other than 0 report the CTA event.
                PortalTrackingUiModel.OnHitCtaPortalEvent event = PortalTrackingUiModel.OnHitCtaPortalEvent.INSTANCE;
                this.viewModel.trackPortalView(event);
                return Unit.INSTANCE;
            }
        }
    }
}
