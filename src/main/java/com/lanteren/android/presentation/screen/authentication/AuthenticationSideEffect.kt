/*
 * One-time authentication outputs: a logout-success event, or navigation to sign-in or account
 * creation carrying its URL.
 */
package com.lanteren.android.presentation.screen.authentication

sealed class AuthenticationSideEffect {
    sealed class Event: AuthenticationSideEffect() {
        data object LogoutSuccess: Event()
    }

    sealed class Navigation: AuthenticationSideEffect() {
        data class ToSignIn(val accountCreationUrlLogin: String) : Navigation()
        data class ToCreateAccount(val accountCreationUrlRegistration: String) : Navigation()
    }
}
