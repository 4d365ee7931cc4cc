package com.lanteren.android.presentation.screen.authentication.forgetpassword.models

/**
 * Sealed class representing exceptions that may occur during the "Forget Password" process.
 *
 * Each exception type contains a [message] and corresponds to a specific error scenario.
 */
sealed class ForgetPasswordExceptionUiModel(open val message: String?) {

    /**
     * Indicates that the OTP code provided is invalid.
     *
     * @property message A message describing the error (may be null).
     */
    data class InvalidOtp(override val message: String?) : ForgetPasswordExceptionUiModel(message)

    /**
     * Indicates that the OTP code has expired.
     *
     * @property message A message describing the error (may be null).
     */
    data class ExpiredOtp(override val message: String?) : ForgetPasswordExceptionUiModel(message)

    /**
     * Indicates that the new password was already used previously.
     *
     * @property message A message describing the error (may be null).
     */
    data class PasswordAlreadyUsed(override val message: String?) : ForgetPasswordExceptionUiModel(message)

    /**
     * Represents an unknown or unexpected error during the password reset flow.
     *
     * @property message A message describing the error (may be null).
     */
    data class UnknownError(override val message: String?) : ForgetPasswordExceptionUiModel(message)
}
