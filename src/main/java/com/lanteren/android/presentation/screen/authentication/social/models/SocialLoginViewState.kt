package com.lanteren.android.presentation.screen.authentication.social.models

/**
 * Every flag defaults to false, so Google sign-in stays off until a state sets it.
 */
data class SocialLoginViewState(
    val socialLoginUiModel: SocialLoginUiModel = SocialLoginUiModel(),
    val isGoogleSignInEnabled: Boolean = false,
    val isGoogleSignInDebugModeEnabled: Boolean = false,
    val isLoading: Boolean = false,
)
