/*
 * Immutable snapshot of the Google sign-in screen: the social login model plus both feature flags,
 * which are false in empty.
 */
package com.lanteren.android.presentation.screen.authentication.google

import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel

data class GoogleSignInViewState(
    val googleSignInUiModel: SocialLoginUiModel = SocialLoginUiModel(),
    val isGoogleSignInEnabled: Boolean = false,
    val isGoogleSignInDebugModeEnabled: Boolean = false,
) {
    companion object {
        val empty = GoogleSignInViewState()
    }
}
