/*
 * Picks which welcome bottom sheet is shown; each case carries whether the user is signing up.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components

sealed class WelcomeBottomSheetType {
    data class AuthSelection(val isSignUp: Boolean) : WelcomeBottomSheetType()

    data class GoogleSignDebug(val isSignUp: Boolean) : WelcomeBottomSheetType()
}
