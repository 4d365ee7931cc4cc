package com.lanteren.android.presentation.screen.authentication.welcome.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.GoogleSignInDebugBottomSheetContent
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.SignInSelectionBottomSheetContent

@Composable
internal fun WelcomeScreenBottomSheetContent(
    bottomSheetState: LVModalBottomSheetState,
    sheetType: WelcomeBottomSheetType?,
    socialLoginUiModel: SocialLoginUiModel,
    onLoginClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onGoogleSignUpClicked: () -> Unit,
    onGoogleSignInClicked: () -> Unit,
    onToggleDropInProvider: (Boolean) -> Unit = {},
) {
    // The when is exhaustive over the sealed type plus null; adding a subclass forces a new branch
    // here.
    when (sheetType) {
        is WelcomeBottomSheetType.AuthSelection -> {
            val context = LocalContext.current
            // Only the Google path passes context to hideWrapper; the mail path hides without it.
            SignInSelectionBottomSheetContent(
                onGoogleClicked = {
                    bottomSheetState.hideWrapper(sheetType, context) {
                        // isSignUp decides which Google flow runs, only after the sheet has been
                        // hidden through hideWrapper.
                        if (sheetType.isSignUp) onGoogleSignUpClicked() else onGoogleSignInClicked()
                    }
                },
                onMailClicked = {
                    bottomSheetState.hideWrapper(sheetType) {
                        if (sheetType.isSignUp) onRegisterClicked() else onLoginClicked()
                    }
                },
            )
        }

        is WelcomeBottomSheetType.GoogleSignDebug -> {
            // Read during composition because composition locals cannot be read inside the click
            // lambda.
            val clipboard = LocalClipboard.current
            GoogleSignInDebugBottomSheetContent(
                socialLoginModel = socialLoginUiModel,
                onCopyToken = {
                    socialLoginUiModel.onCopyGoogleSignInToken(clipboard)
                },
                onToggleDropInProvider = {
                    bottomSheetState.hideWrapper(sheetType) {
                        // Passes the sign-up flag captured when the sheet opened, not any later
                        // state.
                        onToggleDropInProvider(sheetType.isSignUp)
                    }
                },
            )
        }

        // No sheet type means nothing is drawn inside the sheet.
        null -> {}
    }
}
