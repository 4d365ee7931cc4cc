/*
 * Zero-argument callback bound to a ForgetPasswordViewModel. invoke runs one of two view-model
 * actions, chosen by the action code, and returns Unit.
 */
package app.events;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgetPasswordActionRunner implements Function0 {
    public final int action;
    public final ForgetPasswordViewModel viewModel;

    public ForgetPasswordActionRunner(ForgetPasswordViewModel forgetPasswordViewModel, int action) {
        this.action = action;
        this.viewModel = forgetPasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Code 0 goes back; every other code, not only 1, sends the code.
        switch (this.action) {
            case 0:
                this.viewModel.onBackPressed();
                return Unit.INSTANCE;
            default:
                this.viewModel.onSendCodeClick();
                return Unit.INSTANCE;
        }
    }
}
