/*
 * Returns the current form model from the register view model, reading the form supervisor chosen
 * by the case index fixed at construction. Indices 0 and 1 both read the step-three supervisor;
 * every other index reads step one.
 */
package app.authentication;

import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModelImpl;
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel;

import kotlin.jvm.functions.Function0;

/**
 * Registration form provider
 *
 */

public final class NativeRegisterFormProvider implements Function0 {
    public final int caseIndex;

    public final NativeRegisterViewModelImpl viewModel;

    public  NativeRegisterFormProvider(NativeRegisterViewModelImpl viewModel, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The value is read from the supervisor on each call, so repeated calls see the form's
        // latest state rather than one captured at construction.
        switch(caseIndex) {
        case 0:
            return (FormUiModel) (this.viewModel.stepThreeFormSupervisor.getForm().getValue());
        case 1:
            return (FormUiModel) (this.viewModel.stepThreeFormSupervisor.getForm().getValue());
        default:
            return (FormUiModel) (this.viewModel.stepOneFormSupervisor.getForm().getValue());
        }
    }
}
