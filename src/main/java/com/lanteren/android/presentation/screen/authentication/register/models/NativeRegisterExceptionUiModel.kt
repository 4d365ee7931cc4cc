/*
 * Defines a closed set of error types, each a data class holding a nullable message, with
 * InvalidName alone adding a scope. Because the hierarchy is sealed, exhaustive when expressions
 * over it must change whenever a subtype is added or removed.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

/**
 * The message is open so each subtype can redeclare it as its own constructor property, putting it
 * into the generated equals, hashCode, toString and copy.
 */
sealed class NativeRegisterExceptionUiModel(open val message: String?) {
    /**
     * Two subtypes with the same message are never equal, since the generated equals also checks
     * the exact class.
     */
    data class EmailAndUsernameNotMatch(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidCallingCode(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidEmail(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidOtp(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidPassword(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidPasswordContainsEmail(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidPasswordContainsName(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidPasswordRules(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidPhone(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class InvalidTitle(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class LegalAgeBlocked(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class LegalAgeToBeBlocked(override val message: String?) : NativeRegisterExceptionUiModel(message)
    /**
     * Equality here compares both message and scope, so two errors with identical text but
     * different scopes are distinct.
     */
    data class InvalidName(
        override val message: String?,
        val scope: InvalidNameScopeUiModel
    ) : NativeRegisterExceptionUiModel(message)
    data class PhoneNumberInvalid(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class PhoneNumberInvalidCountry(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class PhoneNumberTooLong(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class PhoneNumberTooShort(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class UserAlreadyExists(override val message: String?) : NativeRegisterExceptionUiModel(message)
    data class BirthdateInconsistent(override val message: String?) : NativeRegisterExceptionUiModel(message)
    /**
     * Like every subtype it accepts a null message, so display code needs its own text for that
     * case.
     */
    data class UnknownError(override val message: String?) : NativeRegisterExceptionUiModel(message)
}
