/*
 * Shows a preview of the welcome screen in light and dark variants, with the video marked ready,
 * the short logo, the welcome copy and Google sign-in available.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.lanteren.android.daltetia.ui.theme.LVMaisonTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState

@PreviewLightDark
@Composable
private fun WelcomeScreenPreview() {
    // Wrapping the screen in LVMaisonTheme lets each light or dark variant render with the app
    // theme.
    LVMaisonTheme {
        // The sheet type and error message are null and every callback does nothing, so the
        // preview shows only the base screen, and tapping in it has no effect.
        WelcomeScreen(
            welcomeViewState = WelcomeViewState(
                videoInfoAssetVideo = AssetVideoUiModel(
                    videoUrl = "https://example.com/video.mp4",
                    frameUrl = "https://example.com/placeholder.jpg"
                ),
                showFullLogo = false,
                shouldShowWelcomeCopy = true,
                isVideoReady = true,
                isGoogleSignInAvailable = true
            ),
            socialLoginViewState = SocialLoginViewState(),
            bottomSheetType = null,
            bottomSheetState = rememberLVModalBottomSheetState(),
            navigateToAuthentication = {},
            onLoginClicked = {},
            onRegisterClicked = {},
            onLoginError = {},
            onLoginSuccess = {},
            onTermsAndConditionsClicked = {},
            onPrivacyPolicyClicked = {},
            onAuthenticationSheetDismiss = {},
            onErrorDialogDismiss = {},
            onHapticFeedback = {},
            errorMessage = null,
            onBackClicked = {}
        )
    }
}
