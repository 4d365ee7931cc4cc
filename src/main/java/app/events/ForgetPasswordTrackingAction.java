/*
 * Click handler for the two password-recovery buttons. invoke reports a tracking event through
 * trackingHandler, hides the soft keyboard when a controller is present, then runs action. Variant
 * 0 reports the send-code event, and any other variant reports the confirm event. Because tracking
 * comes first, the event is reported even if action throws.
 */
package app.events;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForgetPasswordTrackingAction implements Function0 {
    public final int variant;
    public final Function1 trackingHandler;
    public final SoftwareKeyboardController keyboardController;
    /**
     * The wrapped button action, always run last.
     */
    public final Function0 action;

    public ForgetPasswordTrackingAction(Function1 trackingHandler, SoftwareKeyboardController softwareKeyboardController, Function0 action, int variant) {
        this.variant = variant;
        this.trackingHandler = trackingHandler;
        this.keyboardController = softwareKeyboardController;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.trackingHandler.invoke(ForgetPasswordTrackingUiModel.OnSendCodeCtaEvent.INSTANCE);
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                // With no keyboard controller, only the tracking call and the action run.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // Runs after the keyboard is hidden, so the action starts with the keyboard
                // already dismissed.
                this.action.invoke();
                return Unit.INSTANCE;
            }
            // Same steps as variant 0, differing only in the event object sent.
            default: {
                this.trackingHandler.invoke(ForgetPasswordTrackingUiModel.OnForgetPasswordConfirmEvent.INSTANCE);
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
