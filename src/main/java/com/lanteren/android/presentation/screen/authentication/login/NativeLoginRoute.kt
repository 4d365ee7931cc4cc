/*
 * Defines the serializable destinations of the login flow; the forgot-password route carries an
 * email argument.
 */
package com.lanteren.android.presentation.screen.authentication.login

import kotlinx.serialization.Serializable

internal sealed class NativeLoginRoute {
    @Serializable
    data object Login : NativeLoginRoute()

    @Serializable
    data class ForgetPassword(
        val email: String
    ) : NativeLoginRoute()
}
