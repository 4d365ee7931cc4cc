package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType

/**
 * Every flag defaults to false, so Google sign-in stays off until a state sets it.
 */
data class SocialLoginViewState(
    val socialLoginUiModel: SocialLoginUiModel = SocialLoginUiModel(),
    val isGoogleSignInEnabled: Boolean = false,
    val isGoogleSignInDebugModeEnabled: Boolean = false,
    val isLoading: Boolean = false,
) {
    /**
     * Login CTA action: opens the debug or the sign-in choice sheet when Google sign-in is on,
     * else goes straight to [onLoginClicked].
     */
    fun onLoginClicked(openSheet: (WelcomeBottomSheetType) -> Unit, onLoginClicked: () -> Unit): () -> Unit =
        { onAuthClicked(isSignUp = false, openSheet, onLoginClicked) }

    /**
     * Create account CTA action, the same choice with the sign-up flows.
     */
    fun onSignInClicked(openSheet: (WelcomeBottomSheetType) -> Unit, onCreateAccountClicked: () -> Unit): () -> Unit =
        { onAuthClicked(isSignUp = true, openSheet, onCreateAccountClicked) }

    private fun onAuthClicked(isSignUp: Boolean, openSheet: (WelcomeBottomSheetType) -> Unit, onClick: () -> Unit) {
        when {
            isGoogleSignInDebugModeEnabled -> openSheet(WelcomeBottomSheetType.GoogleSignDebug(isSignUp))
            isGoogleSignInEnabled -> openSheet(WelcomeBottomSheetType.AuthSelection(isSignUp))
            else -> onClick()
        }
    }
}
