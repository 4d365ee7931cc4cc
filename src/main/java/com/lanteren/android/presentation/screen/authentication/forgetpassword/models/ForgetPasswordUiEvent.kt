package com.lanteren.android.presentation.screen.authentication.forgetpassword.models

/**
 * Represents UI events specific to the password reset flow.
 */
sealed class ForgetPasswordUiEvent {

    /**
     * Indicates that the password reset process has failed.
     *
     * @property error Describes the type of error that occurred.
     */
    data class ForgetPasswordError(val error: ForgetPasswordExceptionUiModel) : ForgetPasswordUiEvent()

    /**
     * Indicates that the password reset was successful.
     */
    data object ForgetPasswordSuccess : ForgetPasswordUiEvent()

    /**
     * Indicates that the email verification flow was successfully initiated.
     */
    data object ForgetPasswordInitiateSuccess : ForgetPasswordUiEvent()
}
