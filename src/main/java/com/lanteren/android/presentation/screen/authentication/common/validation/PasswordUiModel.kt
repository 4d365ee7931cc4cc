/*
 * Keeps the password, its confirmation and the per-rule results as Compose state.
 * onPasswordChanged stores the text, recomputes every rule flag and then the confirm mismatch.
 * Code that writes confirmPassword directly must call validateConfirmPassword, or the mismatch
 * flag stays stale. isPasswordValid reads only the stored flags and the API error, never the text
 * itself.
 */
package com.lanteren.android.presentation.screen.authentication.common.validation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.text.Regex

class PasswordUiModel {
    val hasApiError: MutableState<String?> = mutableStateOf<String?>(null)
    val password: MutableState<String> = mutableStateOf("")
    val confirmPassword: MutableState<String> = mutableStateOf("")
    val passwordValidationState: MutableState<PasswordValidationState> =
        mutableStateOf(PasswordValidationState())

    fun onPasswordChanged(password: String) {
        this.password.value = password

        // 8 to 20 characters
        val isPasswordLengthValid = password
            .length in
            8 until 21

        val hasNumberChar = password.any { it.isDigit() }

        // isUpperCase is Unicode-aware, so non-Latin capitals satisfy this rule too.
        val hasUpperCaseChar = password.any { it.isUpperCase() }

        // ASCII punctuation counts as a special character
        val hasSpecialChar = Regex("[!\"#$%&'()*+,-./:;\\\\<=>?@\\[\\]^_`{|}~]").containsMatchIn(password)

        // This flag is stored for display but isPasswordValid does not require it.
        val hasLowerCaseChar = password.any { it.isLowerCase() }

        // copy keeps the previous isConfirmPasswordError, which the call below then recomputes.
        passwordValidationState.value = passwordValidationState.value.copy(
            passwordHasValidLength = isPasswordLengthValid,
            passwordHasOneNumber = hasNumberChar,
            passwordHasOneCapitalLetter = hasUpperCaseChar,
            passwordHasOneSpecialCharacter = hasSpecialChar,
            passwordHasLowerCaseLetter = hasLowerCaseChar
        )

        // A new password can make or break equality with the existing confirmation text, so the
        // mismatch is rechecked here.
        validateConfirmPassword()
    }

    fun validateConfirmPassword() {
        passwordValidationState.value = passwordValidationState.value.copy(
            isConfirmPasswordError = password.value != confirmPassword.value
        )
    }

    /**
     * A non-blank API error makes the password invalid even when every rule flag is true.
     */
    fun isPasswordValid(): Boolean {
        return hasApiError.value.isNullOrBlank() &&
                passwordValidationState.value.passwordHasValidLength &&
                passwordValidationState.value.passwordHasOneNumber &&
                passwordValidationState.value.passwordHasOneCapitalLetter &&
                passwordValidationState.value.passwordHasOneSpecialCharacter
    }

    /**
     * Resets only the flags, not the text or API error, so isPasswordValid returns false until the
     * next onPasswordChanged.
     */
    fun resetValidationState() {
        passwordValidationState.value = PasswordValidationState()
    }
}
