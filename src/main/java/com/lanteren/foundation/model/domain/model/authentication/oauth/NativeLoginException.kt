/*
 * Sealed native-login failures: InvalidPassword or UnknownError, each exposing its nullable
 * errorMessage as message.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

sealed class NativeLoginException(
    override val message: String?
) : Exception() {
    class InvalidPassword(val errorMessage: String?) : NativeLoginException(errorMessage)
    class UnknownError(val errorMessage: String?) : NativeLoginException(errorMessage)
}
