/*
 * Handles the confirm action for one of four registration steps. Each call hides the keyboard when
 * a controller exists and checks whether the chosen step is ready. Only if it is ready does it
 * report a tracking event and then pass the step to the step handler. The checks read the view
 * state captured at construction, and the outcome reaches callers only through the handlers.
 */
package app.compose3;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lanteren.android.presentation.screen.authentication.register.Step;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RegisterConfirmAction implements Function0 {
    // Register step (0 to 3) whose confirmation this action handles
    public final int variant;
    /**
     * May be null; every branch checks for null before calling hide().
     */
    public final SoftwareKeyboardController keyboardController;
    public final NativeRegisterViewState viewState;
    /**
     * Receives the tracking event object that matches the confirmed step.
     */
    public final Function1 trackingHandler;
    /**
     * Receives the Step constant of the confirmed step, after the tracking event has been sent.
     */
    public final Function1 stepHandler;

    public RegisterConfirmAction(SoftwareKeyboardController softwareKeyboardController, NativeRegisterViewState nativeRegisterViewState, Function1 trackingHandler, Function1 stepHandler, int variant) {
        // There is no range check: any variant other than 0, 1 or 2 is handled as the fourth,
        // code-entry step.
        this.variant = variant;
        this.keyboardController = softwareKeyboardController;
        this.viewState = nativeRegisterViewState;
        this.trackingHandler = trackingHandler;
        this.stepHandler = stepHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                // The keyboard is hidden before the readiness check, so it closes even when the
                // step is incomplete and nothing else happens.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                if (this.viewState.getNativeRegisterStepOneUiModel().getStepOneCompleted()) {
                    // Tracking runs before the step handler, so the event is recorded even if
                    // handling the step then throws.
                    this.trackingHandler.invoke(NativeRegisterTrackingUiModel.OnConfirmCredentialCtaEvent.INSTANCE);
                    this.stepHandler.invoke(Step.STEP_ONE);
                }
                break;
            case 1:
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                if (this.viewState.getNativeRegisterStepTwoUiModel().getStepTwoCompleted()) {
                    this.trackingHandler.invoke(NativeRegisterTrackingUiModel.OnConfirmPersonalInfoCtaEvent.INSTANCE);
                    this.stepHandler.invoke(Step.STEP_TWO);
                }
                break;
            case 2:
                SoftwareKeyboardController softwareKeyboardController3 = this.keyboardController;
                if (softwareKeyboardController3 != null) {
                    softwareKeyboardController3.hide();
                }
                if (this.viewState.getNativeRegisterStepThreeUiModel().getStepThreeCompleted()) {
                    this.trackingHandler.invoke(NativeRegisterTrackingUiModel.OnConfirmBirthInfoCtaEvent.INSTANCE);
                    this.stepHandler.invoke(Step.STEP_THREE);
                }
                break;
            default:
                SoftwareKeyboardController softwareKeyboardController4 = this.keyboardController;
                if (softwareKeyboardController4 != null) {
                    softwareKeyboardController4.hide();
                }
                NativeRegisterViewState nativeRegisterViewState = this.viewState;
                // The fourth step needs a code of length greater than 0 and no error in its form.
                // With a code of length 0, or with a code present but the form in error, neither
                // handler runs. Only when both conditions hold are the tracking event and
                // Step.STEP_FOUR sent.
                if (nativeRegisterViewState.getNativeRegisterStepFourUiModel().getOtpCode().length() > 0 && !nativeRegisterViewState.getNativeRegisterStepFourUiModel().getOtpFormUiModel().hasError()) {
                    this.trackingHandler.invoke(NativeRegisterTrackingUiModel.OnConfirmActivateAccountCtaEvent.INSTANCE);
                    this.stepHandler.invoke(Step.STEP_FOUR);
                }
                break;
        }
        // Always returns Unit, whatever branch ran and whether or not the step was ready.
        return Unit.INSTANCE;
    }
}
