/*
 * Login failures shown in the UI, each with an optional message, separating a wrong password from
 * other errors.
 */
package com.lanteren.android.presentation.screen.authentication.login.models

sealed class NativeLoginExceptionUiModel(open val message: String?) {
    data class UnknownError(override val message: String?) : NativeLoginExceptionUiModel(message)
    data class InvalidPassword(override val message: String?) : NativeLoginExceptionUiModel(message)
}
