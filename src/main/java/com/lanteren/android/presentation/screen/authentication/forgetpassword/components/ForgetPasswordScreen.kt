/*
 * Renders a three-page forgot-password flow inside the shared authentication layout, picking each
 * page's content from the pager's page index: email entry, reset-code entry, then new password.
 * State arrives through viewState and two separate error flags. Every user action leaves through
 * caller callbacks, and each confirm action first reports a tracking event and hides the soft
 * keyboard. Only the reset-code page scrolls the pager itself; this composable does not change
 * pages for the email step or after the last step.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayout
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayoutContext
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

import kotlinx.coroutines.launch

/**
 * The caller owns pagerState and snackbarHostState, so page changes and messages can also be
 * driven from outside this screen.
 */
@Composable
fun ForgetPasswordScreen(
    viewState: ForgetPasswordViewState,
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    isEmailOnError: Boolean,
    updateEmail: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    onResendClick: () -> Unit,
    updateOtpCode: (String) -> Unit,
    onFieldUpdated: (FormSectionTypeUiModel, Any?) -> Unit,
    isPasswordOnError: Boolean,
    onConfirmNewPassword: () -> Unit,
    onBackPressed: () -> Unit,
    onClose: () -> Unit,
    trackEvent: (ForgetPasswordTrackingUiModel) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope is tied to the composition and is cancelled when the screen leaves it; it lets a
    // plain click callback run the suspending page animation.
    val coroutineScope = rememberCoroutineScope()
    // The layout passes the current page index to the trailing lambda; any index outside 0 to 2
    // renders nothing, because the when has no else branch.
    val context = NativeAuthenticationLayoutContext.FORGET_PASSWORD ;NativeAuthenticationLayout(
        focusManager = focusManager,
        pagerState = pagerState,
        screenContext = context,
        snackbarHostState = snackbarHostState,
        isLoading = viewState.isLoading,
        onBackPressed = onBackPressed,
        onClose = onClose
    ) { pageIndex ->
        when (pageIndex) {
            0 -> {
                val email = viewState.email
                // Each remembered wrapper keeps the same lambda instance across recompositions
                // while its keys are unchanged, and is rebuilt when any key changes.
                ForgetPasswordEmail(
                    email = email,
                    isEmailOnError = isEmailOnError,
                    isLoading = viewState.isLoading,
                    updateEmail = updateEmail,
                    onSendCodeClick = remember(
                        trackEvent,
                        keyboardController,
                        onSendCodeClick
                    ) {
                        {
                            // Tracking runs before the keyboard hides and before the caller's
                            // action, so the event is recorded even if that action fails.
                            trackEvent(ForgetPasswordTrackingUiModel.OnSendCodeCtaEvent)
                            keyboardController?.hide()
                            onSendCodeClick()
                        }
                    },
                    trackScreen = trackEvent
                )
            }

            1 -> {
                val otpCode = viewState.otpCode
                ForgetPasswordResetCode(
                    otpCode = otpCode,
                    isLoading = viewState.isLoading,
                    errorMessage = viewState.otpErrorMessage,
                    resendEmail = remember(
                        trackEvent,
                        onResendClick
                    ) {
                        {
                            // Resend only tracks and forwards; it neither hides the keyboard nor
                            // changes pages.
                            trackEvent(ForgetPasswordTrackingUiModel.OnSendCodeAgainEvent)
                            onResendClick()
                        }
                    },
                    updateOtpCode = updateOtpCode,
                    onConfirm = remember(
                        pagerState,
                        coroutineScope,
                        trackEvent,
                        keyboardController
                    ) {
                        {
                            // Tracks the confirmation, hides the keyboard and moves to the next page
                            coroutineScope.launch {
                                trackEvent(ForgetPasswordTrackingUiModel.OnConfirmOnResetCodeEvent)
                                keyboardController?.hide()
                                // The target is relative to the page at click time, so from page 1
                                // this animates to page 2. No caller callback runs in this step,
                                // so the code entered through updateOtpCode is not submitted here.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    trackScreen = trackEvent
                )
            }

            2 -> {
                // Only this page receives the whole viewState. Its button is enabled whenever
                // isPasswordOnError is false, and isLoading is passed to it separately.
                ForgetPasswordReset(
                    viewState = viewState,
                    isEnabled = !isPasswordOnError,
                    isLoading = viewState.isLoading,
                    onFieldUpdated = onFieldUpdated,
                    onConfirm = remember(
                        trackEvent,
                        keyboardController,
                        onConfirmNewPassword
                    ) {
                        {
                            // This follows the same order as the email page: track the event, hide
                            // the keyboard, then run the caller's confirm action.
                            trackEvent(ForgetPasswordTrackingUiModel.OnForgetPasswordConfirmEvent)
                            keyboardController?.hide()
                            onConfirmNewPassword()
                        }
                    },
                    trackScreen = trackEvent
                )
            }
        }
    }
}

@Preview
@Composable
private fun ForgetPasswordScreenPreview() {
    LVAppDalteTiaTheme {
    }
}
