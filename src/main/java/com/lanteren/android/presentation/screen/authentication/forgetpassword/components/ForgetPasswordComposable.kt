/*
 * Runs a three-page password reset flow in a pager and ties the view model's output to it. The
 * first collector turns UI events into page moves, finishing the activity or error snackbars. The
 * second collector turns resend-code results into banners. The pager state, snackbar host and
 * coroutine scope are created once here and shared by the collectors, the back handler and the
 * screen. The screen gets the view state plus callbacks that forward to the view model.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordUiEvent
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects view model state and events, and owns the pager and snackbar state that the screen only
 * displays.
 */
@Composable
fun ForgetPasswordComposable(
    viewModel: ForgetPasswordViewModel,
    onClose: () -> Unit,
) {
    // Pages are indexed 0 to 2, so the page checks below compare against these indices.
    val pagerState =
        rememberPagerState(
            pageCount = { SCREEN_ITEM_COUNT },
        )

    // Each new viewState emission triggers recomposition with the latest value.
    val viewState by viewModel.viewState.collectAsState()
    // Coroutines launched here belong to the composition, not to a collector block, so
    // collectLatest receiving a newer event does not cancel a running page animation.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val notificationBuilder = requireNotificationBuilder()

    // The Unit key starts this collector once and keeps it running while the composable stays in
    // composition, rather than restarting it on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.event.collectLatest { event->
            when (event) {
                ForgetPasswordUiEvent.ForgetPasswordInitiateSuccess -> {
                    // Advances one page, for example 0 to 1 or 1 to 2, and does nothing on the
                    // last page, index 2.
                    if (pagerState.currentPage < 2) {
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }

                // If no activity is found from the context, the event is ignored.
                ForgetPasswordUiEvent.ForgetPasswordSuccess ->
                    context.findActivity()?.finish()

                is ForgetPasswordUiEvent.ForgetPasswordError ->
                    when (event.error) {
                        is ForgetPasswordExceptionUiModel.PasswordAlreadyUsed -> {

                        }

                        // A wrong or expired code sends the user back to the code page
                        is ForgetPasswordExceptionUiModel.InvalidOtp,
                        is ForgetPasswordExceptionUiModel.ExpiredOtp ->
                            scope.launch {
                                pagerState.animateScrollToPage(1)
                            }

                        else -> {
                            // showSnackbar suspends until the snackbar is dismissed, and it runs
                            // inside collectLatest, so a newer event cancels it. The text is the
                            // error's message, or the generic error string when the message is
                            // null.
                            snackbarHostState.showSnackbar(
                                notificationBuilder
                                    .buildNotification(
                                        StringResourceUiModel.Text(
                                            event.error.message
                                                ?: context.getString(CoreR.string.error_generic)
                                        ),
                                        false
                                    ).toSnackbarVisuals(context, LVColorScheme.DEFAULT)
                            )
                        }
                    }

            }
        }
    }

    // A true result shows the success banner and false shows the error banner; the same flag is
    // also passed to buildNotification.
    LaunchedEffect(Unit) {
        viewModel.onResendCode.collectLatest { result ->
            val builder = notificationBuilder
                .buildNotification(
                    if (result) StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_resend_code_success_banner)
                    else StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_resend_code_error_banner),
                    result
                )
                .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            // A newer resend result cancels this suspended call through collectLatest before
            // showing its own banner.
            snackbarHostState.showSnackbar(
                builder
            )
        }
    }

    // Back goes to the previous page, or closes the flow from the first one
    BackHandler(onBack = {
        scope.launch {
            // For example, from page 2 the pager animates to page 1. Closing from page 0 calls
            // onClose without sending the close tracking event that the screen's own close
            // callback sends.
            if (pagerState.currentPage != 0) {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            } else {
                onClose()
            }
        }
    })

    // Callbacks pass through to view model methods, except onBackPressed, which only tracks, and
    // onClose, which tracks before calling the caller's onClose.
    ForgetPasswordScreen(
        viewState = viewState,
        pagerState = pagerState,
        snackbarHostState = snackbarHostState,
        isEmailOnError = viewState.isEmailOnError,
        updateEmail = { viewModel.submitEmail(it) },
        onSendCodeClick = { viewModel.onBackPressed() },
        onResendClick = { viewModel.onSendCodeClick() },
        updateOtpCode = viewModel::updateEmail,
        onFieldUpdated = viewModel::onFormFieldChanged,
        isPasswordOnError = viewState.password.hasApiError.value != null || !viewModel.isResendCodeEnabled(),
        onConfirmNewPassword = viewModel::onNavigateBack,
        // The layout's back button steps the pager back itself; this only tracks it.
        onBackPressed = {
            viewModel.trackScreen(ForgetPasswordTrackingUiModel.OnPreviousEvent)
        },
        onClose = {
            viewModel.trackScreen(ForgetPasswordTrackingUiModel.OnCloseEvent)
            onClose()
        },
        trackEvent = viewModel::trackScreen,
    )
}

/**
 * Email, reset code and new password: the three pages of the flow.
 */
private const val SCREEN_ITEM_COUNT = 3
