/*
 * Runs one of four PDP click actions, chosen by a kind fixed at construction, pairing a
 * caller-supplied callback with tracking on the shared PdpViewModel. The three-argument
 * constructor takes the kind from the caller, the two-argument one fixes it at 2, and invoke
 * switches on it and returns Unit.
 */
package app.pdp.handlers;

import com.lanteren.android.presentation.contact.models.ContactUsOrigin;
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel;
import com.lanteren.android.presentation.screen.pdp.PdpViewModel;
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdpActionLambda implements Function0 {
    // Selects which PDP callback this instance performs
    public final int kind;
    /**
     * The caller's own action; every branch of invoke runs it exactly once.
     */
    public final Function0 callback;
    public final PdpViewModel viewModel;

    public PdpActionLambda(PdpViewModel pdpViewModel, Function0 callback, int kind) {
        this.kind = kind;
        this.viewModel = pdpViewModel;
        this.callback = callback;
    }

    // Share action
    public PdpActionLambda(Function0 callback, PdpViewModel pdpViewModel) {
        this.kind = 2;
        this.callback = callback;
        this.viewModel = pdpViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Step order differs by branch: kind 0 dismisses the sheet, runs the callback, then
        // tracks; kind 2 runs the callback before tracking; kind 1 and the default track first. If
        // the callback throws, the later steps in that branch do not run.
        switch (this.kind) {
            case 0:
                PdpViewModel pdpViewModel = this.viewModel;
                pdpViewModel.dismissSheet();
                this.callback.invoke();
                pdpViewModel.trackContactUsEvent(new ContactUsTrackingUiModel.OnZenberixAcceptConsentEvent(ContactUsOrigin.PDP.getValue()));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnCustomizeCardClickEvent.INSTANCE);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnShareButtonEvent.INSTANCE);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, such as 3 or -1, ends up here.
            default:
                this.viewModel.trackPdpEvent(PdpTrackingUiModel.OnSeeYourCartEvent.INSTANCE);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
