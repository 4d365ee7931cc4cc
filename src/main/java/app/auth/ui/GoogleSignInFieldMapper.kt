/*
 * Supplies a value for a form section from the Google sign-in registration state: in mode 0 the
 * entered email or name text, otherwise a validation rule built from the matching error. Each call
 * reads the view model's current state at that moment and casts it to GoogleSignInRegisterUiModel,
 * so any other state type throws ClassCastException. Sections are picked by enum ordinal, and
 * unmatched ordinals give null.
 */
package app.auth.ui

import com.lanteren.android.presentation.screen.authentication.common.validation.GenericFieldValidationRules
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.google.models.GoogleSignInRegisterUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

class GoogleSignInFieldMapper(
    val viewModel: GoogleSignInRegisterViewModelImpl,
    val mode: Int
) : (FormSectionTypeUiModel) -> Any? {
    // Sections are matched by their position in the enum.
    override fun invoke(model: FormSectionTypeUiModel): Any? = when (mode) {
        // Only ordinals 10, 11 and 13 carry text here, so ordinal 12 returns null in this mode.
        0 -> when (model.ordinal) {
            10 -> (viewModel.viewModelState.value as GoogleSignInRegisterUiModel).email
            11 -> (viewModel.viewModelState.value as GoogleSignInRegisterUiModel).firstName
            13 -> (viewModel.viewModelState.value as GoogleSignInRegisterUiModel).lastName
            else -> null
        }
        else -> when (model.ordinal) {
            // Two ordinals share each rule: 11 and 12 both validate against firstNameError, just
            // as 13 and 14 below both use lastNameError, while ordinal 13 gives lastName text in
            // mode 0.
            11,
            12 ->
                GenericFieldValidationRules.fieldValidationRule(
                    ((viewModel.viewModelState.value as GoogleSignInRegisterUiModel).firstNameError)
                )
            13,
            14 ->
                GenericFieldValidationRules.fieldValidationRule(
                    ((viewModel.viewModelState.value as GoogleSignInRegisterUiModel).lastNameError)
                )
            else -> null
        }
    }
}
