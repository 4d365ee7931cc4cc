/*
 * Models password-reset failures as a sealed set of exceptions; each subclass passes its nullable
 * errorMessage up as message, with UnknownError covering anything else.
 */
package com.lanteren.foundation.model.domain.model.authentication.forgetpassword

sealed class ForgetPasswordException(
    override val message: String?
) : Exception() {
    class PasswordAlreadyUsed(val errorMessage: String?) : ForgetPasswordException(errorMessage)
    class InvalidOtp(val errorMessage: String?) : ForgetPasswordException(errorMessage)
    class ExpiredOtp(val errorMessage: String?) : ForgetPasswordException(errorMessage)
    class UnknownError(val errorMessage: String?) : ForgetPasswordException(errorMessage)
}
