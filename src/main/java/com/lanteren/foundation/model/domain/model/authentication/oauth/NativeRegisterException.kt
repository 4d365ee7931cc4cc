/*
 * Models the failures a native registration can report as a sealed hierarchy of exceptions. Every
 * subclass takes a nullable errorMessage and passes it unchanged to the base message, so reading
 * message on any case gives that same text, or null. Because the hierarchy is sealed, a when over
 * NativeRegisterException can cover every case without an else branch.
 * NativeRegisterErrorListException bundles several of these and joins their messages, putting the
 * text NativeRegisterException in place of any null message.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

/**
 * message is nullable so a case can be built without any text; only the joined list message
 * supplies a fallback.
 */
sealed class NativeRegisterException(
    override val message: String?,
) : Exception() {
    class PhoneNumberInvalid(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class PhoneNumberInvalidCountry(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class PhoneNumberTooShort(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class PhoneNumberTooLong(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class LegalAgeToBeBlocked(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class LegalAgeBlocked(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class UserAlreadyExists(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidOtp(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class BirthdateInconsistent(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidEmail(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class EmailAndUsernameNotMatch(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    /**
     * This is the only case that carries extra data: scope tells which name check failed.
     */
    class InvalidName(
        val errorMessage: String?,
        val scope: InvalidNameScope,
    ) : NativeRegisterException(errorMessage)

    class InvalidPasswordContainsName(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidPasswordContainsEmail(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidPasswordRules(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidTitle(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidPhone(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidPassword(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    class InvalidCallingCode(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)

    /**
     * Catch-all case for failures that fit none of the specific kinds above.
     */
    class UnknownError(
        val errorMessage: String?,
    ) : NativeRegisterException(errorMessage)
}
