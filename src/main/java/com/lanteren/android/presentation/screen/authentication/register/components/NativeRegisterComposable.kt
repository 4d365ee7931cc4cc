/*
 * Runs the native registration flow: it reads the view model's state, turns the view model's
 * one-shot flows into UI effects, and passes state and callbacks to NativeRegisterScreen. Each
 * LaunchedEffect is keyed on Unit, so its collector starts once when the composable enters
 * composition and runs until it leaves. Notifications and exit events become snackbars, step
 * changes scroll a four-page pager, and bottom-sheet events set the shared bottomSheetScreen
 * before the sheet is shown. A login success event may first save the entered email and password
 * through the account manager, and then calls onRegisterSuccess.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.accountmanager.AccountCredentials
import com.lanteren.android.presentation.screen.authentication.accountmanager.rememberAccountManager
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun NativeRegisterComposable(
    viewModel: NativeRegisterViewModel,
    navigateToLogin: () -> Unit,
    navigateToForgetPassword: (email: String) -> Unit,
    navigateToPrivatePolicy: () -> Unit,
    onRegisterSuccess: () -> Unit,
    onClose: () -> Unit,
) {
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Four pages, matching the it < 4 guard on currentStep below.
    val pagerState = rememberPagerState { 4 }
    val snackbarHostState = remember { SnackbarHostState() }

    val selectClearanceBottomSheetScreenState = rememberLVModalBottomSheetState()
    // Holds which sheet content is shown, with null meaning none. Both the bottomSheet flow and
    // the screen's open callback write it, so the last write wins.
    val bottomSheetScreen: MutableState<NativeRegisterBottomSheetScreen?> = remember { mutableStateOf(null) }

    val accountManager = rememberAccountManager(context)

    LaunchedEffect(Unit) {
        viewModel.notification
            .collectLatest {
                snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            }
    }

    LaunchedEffect(Unit) {
        viewModel.currentStep.collectLatest {
            // Steps past the last pager page are not scrolled to
            if (it < 4) pagerState.animateScrollToPage(it)
        }
    }

    LaunchedEffect(key1 = Unit) {
        viewModel.bottomSheet.collectLatest {
            bottomSheetScreen.value = it
            // The value is set before show(), so the sheet opens with the new content. Under
            // collectLatest, a newer emission cancels a show() still in progress and restarts with
            // the newer screen.
            selectClearanceBottomSheetScreenState.show()
        }
    }

    LaunchedEffect(Unit) {
        viewModel.loginSuccessEvent
            .collectLatest {
                // With no account manager, success is signalled at once and no credentials are
                // saved.
                if (accountManager != null) {
                    // The save runs in the composition scope rather than inside collectLatest, so
                    // a later event does not cancel it. invokeOnCompletion calls onRegisterSuccess
                    // whether the save finishes, fails or is cancelled.
                    coroutineScope
                        .launch {
                            // state is read through its delegate, so the email and password are
                            // the values current when the event arrives.
                            accountManager.registerCredentials(
                                context,
                                AccountCredentials(
                                    state.nativeRegisterStepOneUiModel.email,
                                    state.nativeRegisterStepOneUiModel.password.password.value,
                                )
                            )
                        }
                        .invokeOnCompletion { onRegisterSuccess() }
                } else {
                    onRegisterSuccess()
                }
            }
    }

    LaunchedEffect(Unit) {
        viewModel.exitRegistrationEvent.collectLatest { notification ->
            val result = snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            // Only a Dismissed result closes the flow. ActionPerformed leaves the user on the
            // screen.
            if (result == SnackbarResult.Dismissed) onClose()
        }
    }

    NativeRegisterScreen(
        state,
        snackbarHostState,
        bottomSheetScreen.value,
        { screen: NativeRegisterBottomSheetScreen? ->
            bottomSheetScreen.value = screen
            selectClearanceBottomSheetScreenState.show()
        },
        {
            selectClearanceBottomSheetScreenState.hide()
            bottomSheetScreen.value = null
        },
        pagerState,
        selectClearanceBottomSheetScreenState,
        viewModel::onFieldUpdated,
        viewModel::onSectionFocused,
        viewModel::onConfirmStep,
        navigateToLogin,
        navigateToForgetPassword,
        viewModel::onBirthdateSelected,
        navigateToPrivatePolicy,
        viewModel::onSectionBlurred,
        viewModel::onOtpCodeChanged,
        viewModel::validateStep,
        {
            // On the first page, back closes the flow. On later pages it moves the view model back
            // a step, and its currentStep emission then scrolls the pager.
            if (pagerState.currentPage == 0) onClose() else viewModel.goToPreviousStep()
        },
        onClose,
        viewModel::initiateRegistration,
        { viewModel.trackHit(it) },
    )
}
