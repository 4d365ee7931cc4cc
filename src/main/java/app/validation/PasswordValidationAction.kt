/*
 * Decides whether the password in a given form section passes validation. On each call it reads
 * the form through formProvider, so it uses the latest field values. It writes those values into
 * the shared passwordModel, whose state changes as a side effect, and reads the outcome back. Kind
 * 0 checks the confirmation field, kind 1 returns validatePassword's result and any other kind
 * tests the stored password with isValidPassword.
 */
package app.validation

import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.extensions.isValidPassword

class PasswordValidationAction(
    @JvmField val formProvider: () -> FormUiModel,
    @JvmField val passwordModel: PasswordUiModel,
    @JvmField val kind: Int
) : Function1<FormSectionTypeUiModel, Boolean> {
    override fun invoke(param: FormSectionTypeUiModel): Boolean = when (kind) {
        // Confirmation field: checked against the value of the new password field
        0 -> {
            // The form is fetched once so that both field values come from the same snapshot.
            val form = formProvider()
            val confirmPassword = form.getFieldValue(param, isPasswordField = true)
            // Both the new password and the confirmation are stored before validateConfirmPassword
            // runs, so it compares current values.
            passwordModel.onPasswordChanged(form.getFieldValue(FormSectionTypeUiModel.NEW_PASSWORD, isPasswordField = true))
            passwordModel.onConfirmPasswordChanged(confirmPassword)
            passwordModel.validateConfirmPassword()
            // Negated, so true means the confirmation carries no error.
            !passwordModel.passwordValidationState.value.isConfirmPasswordContainError
        }

        1 -> {
            passwordModel.onPasswordChanged(formProvider().getFieldValue(param, isPasswordField = true))
            passwordModel.validatePassword()
        }

        else -> {
            passwordModel.onPasswordChanged(formProvider().getFieldValue(param, isPasswordField = true))
            // The check runs on the password held by the model right after it is set, not directly
            // on the field value.
            passwordModel.password.value.isValidPassword()
        }
    }
}
