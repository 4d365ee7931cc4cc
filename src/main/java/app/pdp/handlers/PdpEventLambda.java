/*
 * Performs one of seven PDP reactions on the shared PdpViewModel, selected by a kind fixed at
 * construction. Unlike the callback-taking action handler it stores no caller function, so each
 * branch only calls view-model methods and then returns Unit. Kind 0 adds to the cart, kind 3
 * sends two events, and every other kind sends a single tracking event.
 */
package app.pdp.handlers;

import com.lanteren.android.presentation.contact.models.ContactUsOrigin;
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel;
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent;
import com.lanteren.android.presentation.screen.pdp.PdpViewModel;
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdpEventLambda implements Function0 {
    // Selects which PDP callback this instance performs
    public final int kind;
    public final PdpViewModel viewModel;

    public PdpEventLambda(PdpViewModel pdpViewModel, int kind) {
        this.kind = kind;
        this.viewModel = pdpViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 5 each pick their own branch; any other value, such as 6 or -1, falls to the
        // default and records the customization-cancel confirm event.
        switch (this.kind) {
            case 0:
                this.viewModel.addToCart();
                return Unit.INSTANCE;
            case 1:
                PdpViewModel pdpViewModel = this.viewModel;
                pdpViewModel.trackContactUsEvent(new ContactUsTrackingUiModel.OnViewMoreClickEvent(ContactUsOrigin.PDP.getValue()));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnSizeGuideClickEvent.INSTANCE);
                return Unit.INSTANCE;
            // The two calls run in sequence, the PDP tracking event first and then the AppsFlyer
            // event; if the first throws, the second is never sent.
            case 3:
                PdpViewModel pdpViewModel2 = this.viewModel;
                pdpViewModel2.trackPdpEvent(PdpTrackingUiModel.OnClickOnFindInStoreEvent.INSTANCE);
                pdpViewModel2.logAppsFlyerEvent(AppsFlyerEvent.OpenProductLocator.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnSwipeYMALCarouselEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnSizeGuideCountryClickEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetConfirmEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
