/*
 * Draws the body of the welcome screen's modal sheet from the current sheet type. An AuthSelection
 * sheet offers Google or email, and each choice first hides the sheet and only then calls the
 * sign-up or sign-in callback that isSignUp selects. A GoogleSignDebug sheet shows the social
 * login model, lets the user copy its debug text to the clipboard, and on Continue hides the sheet
 * before passing isSignUp to onToggleDropInProvider. A null type draws nothing.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.toDebugString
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
    when (sheetType) {
        is WelcomeBottomSheetType.AuthSelection -> {
            SignInSelectionBottomSheetContent(
                continueWithGoogleClicked = {
                    bottomSheetState.hide {
                        // isSignUp decides which Google flow runs, only after the sheet has been
                        // hidden.
                        if (sheetType.isSignUp) onGoogleSignUpClicked() else onGoogleSignInClicked()
                    }
                },
                continueWithEmailClicked = {
                    bottomSheetState.hide {
                        // As with Google, the email choice runs its callback only once hiding has
                        // finished.
                        if (sheetType.isSignUp) onRegisterClicked() else onLoginClicked()
                    }
                },
            )
        }

        is WelcomeBottomSheetType.GoogleSignDebug -> {
            // The clipboard is read here in the composable body because the click lambda below
            // cannot read composition locals.
            val clipboard = LocalClipboardManager.current
            GoogleSignInDebugBottomSheetContent(
                socialLoginUiModel = socialLoginUiModel,
                onCopyToClipboardClick = {
                    clipboard.setText(AnnotatedString(socialLoginUiModel.toDebugString(true)))
                },
                onContinueClick = {
                    bottomSheetState.hide {
                        // onToggleDropInProvider defaults to a no-op, so a caller that leaves it
                        // out gets a Continue button that only closes the sheet.
                        onToggleDropInProvider(sheetType.isSignUp)
                    }
                },
            )
        }

        // A null sheet type renders no content, and this branch keeps the when exhaustive over the
        // nullable sealed type.
        null -> {}
    }
}
