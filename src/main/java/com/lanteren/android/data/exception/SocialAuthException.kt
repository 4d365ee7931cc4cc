/*
 * A sealed group of social-auth failures whose message may be null. Each subclass also exposes the
 * errorMessage it passed up as a public property.
 */
package com.lanteren.android.data.exception

sealed class SocialAuthException(
    private val errorMessage: String?
) : Exception() {
    override val message: String? get() = errorMessage

    class UnknownError(val errorMessage: String?) : SocialAuthException(errorMessage)

    class RegistrationNeeded(val errorMessage: String?) : SocialAuthException(errorMessage)
}
