/*
 * Connects the native login view model to the login screen and to a device account manager. It
 * collects the view state, tracks the screen event once and shows each view-model notification as
 * a snackbar. When a login succeeds, it stores the entered email and password through the account
 * manager before calling onLoginSuccess, unless the login used stored credentials or no manager is
 * available. When a manager exists, it tries once on entry to fetch stored credentials and submits
 * them as a login. Screen callbacks send field changes, submits and forgot-password taps to the
 * view model and the navigation lambdas.
 */
package com.lanteren.android.presentation.screen.authentication.login.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.accountmanager.AccountCredentials
import com.lanteren.android.presentation.screen.authentication.accountmanager.CredentialManagerResult
import com.lanteren.android.presentation.screen.authentication.accountmanager.rememberAccountManager
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun NativeLoginComposable(
    viewModel: NativeLoginViewModel,
    onForgetPasswordClicked: (initialEmail: String) -> Unit,
    onBackPressed: () -> Unit,
    onLoginSuccess: () -> Unit = {},
) {
    // Because this is delegated State, the effects below read the latest view state when an event
    // arrives, not the state from the first composition.
    val viewState by viewModel.viewState.collectAsState()

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val credentialManager = rememberAccountManager(context)

    LaunchedEffect(Unit) {
        viewModel.trackEvent(NativeLoginTrackingUiModel.NativeLoginScreen)
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels a snackbar that is still suspended in showSnackbar when a newer
        // notification arrives, so only the newest one is awaited.
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(
                it.toSnackbarVisuals(context, LVColorScheme.DEFAULT),
            )
        }
    }

    LaunchedEffect(Unit) {
        viewModel.loginSuccessEvent.collectLatest {
            // Save the entered credentials unless they already came from the credential manager
            if (credentialManager != null && !viewState.loggedWithCredentialManager) {
                // invokeOnCompletion runs whether registering the credentials finishes, throws or
                // is cancelled, so onLoginSuccess is reached in every case.
                coroutineScope.launch {
                    credentialManager.registerCredentials(
                        context,
                        AccountCredentials(
                            viewState.nativeLoginUiModel.email,
                            viewState.nativeLoginUiModel.passwordUiModel.password.value,
                        ),
                    )
                }.invokeOnCompletion {
                    onLoginSuccess()
                }
            } else {
                onLoginSuccess()
            }
        }
    }

    // When rememberAccountManager returns null, the automatic login attempt is never set up and
    // the user must type credentials.
    if (credentialManager != null) {
        // Log in with stored credentials when the credential manager provides some
        LaunchedEffect(Unit) {
            val applicationContext = context.applicationContext
            val result = credentialManager.retrieveCredentials(applicationContext)
            // For any result other than Success, nothing is submitted and the screen stays ready
            // for manual entry.
            if (result is CredentialManagerResult.Success) {
                viewModel.submitLogin(
                    NativeLoginUiModel(
                        result.accountCredentials.email,
                        PasswordUiModel().also {
                            // The stored password goes into a fresh PasswordUiModel through
                            // onPasswordChanged, the same setter the typed password would use.
                            it.onPasswordChanged(result.accountCredentials.password)
                        },
                    ),
                )
            }
        }
    }

    NativeLoginScreen(
        viewState = viewState,
        snackbarHostState = snackbarHostState,
        onFieldUpdated = viewModel::onFieldChanged,
        login = {
            keyboardController?.hide()
            viewModel.submitLogin(viewState.nativeLoginUiModel)
        },
        onForgetPasswordClick = {
            viewModel.trackEvent(NativeLoginTrackingUiModel.OnHitForgetPasswordEvent)
            onForgetPasswordClicked(it)
        },
        onBackPressed = onBackPressed,
    )
}
