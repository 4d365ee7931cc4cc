/*
 * Hosts the welcome screen and links it to an optional view model, an optional stream of
 * bottom-sheet types and the caller's callbacks. Sheet requests from the flow and from
 * WelcomeScreen's openSheet go through one lambda, which stores the requested type in local state
 * and then shows the shared modal sheet. Navigation side effects from the view model are passed on
 * as URLs to the login and register callbacks. All other state and callbacks are handed straight
 * to WelcomeScreen.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationSideEffect
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WelcomeComposable(
    modifier: Modifier = Modifier,
    viewModel: AuthenticationViewModel? = null,
    viewState: WelcomeViewState,
    socialLoginViewState: SocialLoginViewState,
    isLoading: Boolean = false,
    onLoginClicked: (String) -> Unit,
    onRegisterClicked: (String) -> Unit,
    onAppleClick: () -> Unit = {},
    onGoogleClick: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onGuestClick: () -> Unit = {},
    showBackHandler: Boolean = false,
    onDismissBottomSheet: () -> Unit = {},
    onConnectedObjectClick: () -> Unit = {},
    onSheetVisibilityChanged: (Boolean) -> Unit = {},
    sheetTypeFlow: Flow<WelcomeBottomSheetType>? = null,
    notificationFlow: Flow<NotificationUiModel>? = null,
    onRetry: () -> Unit = {},
    onManageSettingsClicked: () -> Unit = {},
) {

    // Remembered across recompositions; the sheet opener and WelcomeScreen share this one
    // instance.
    val sheetState = rememberLVModalBottomSheetState()
    // Null until the first request, so WelcomeScreen first gets no sheet type.
    val selectedScreen = remember { mutableStateOf<WelcomeBottomSheetType?>(null) }
    // Keyed on sheetState, so the lambda is rebuilt only when the sheet state instance changes.
    // The type is set before show(), so the sheet opens with its content already chosen.
    val onSheetTypeSelected: (WelcomeBottomSheetType) -> Unit = remember(sheetState) {
        { type ->
            selectedScreen.value = type
            sheetState.show()
        }
    }

    // With a Unit key this starts once on first composition and runs until the composable leaves.
    // A different sheetTypeFlow passed later is not collected.
    LaunchedEffect(Unit) {
        // A null flow collects nothing. Each emitted type replaces the previous selection.
        sheetTypeFlow?.collectLatest {
            onSheetTypeSelected(it)
        }
    }
    // Also launched once; with a null viewModel no side effects are handled.
    LaunchedEffect(Unit) {
        viewModel?.sideEffect?.collect { effect ->
            when (effect) {
                is AuthenticationSideEffect.Navigation.ToCreateAccount -> {
                    // The URL carried by the effect goes to the register callback unchanged.
                    onRegisterClicked(effect.accountCreationUrlRegistration)
                }

                is AuthenticationSideEffect.Navigation.ToSignIn -> {
                    onLoginClicked(effect.accountCreationUrlLogin)
                }

                is AuthenticationSideEffect.Event.LogoutSuccess -> { /*NA*/
                }
            }
        }
    }

    // Back presses are intercepted only while this flag is true; otherwise they get default
    // handling.
    if (showBackHandler) {
        BackHandler { onBackClick() }
    }

    // Reading selectedScreen.value here makes this call recompose whenever a new sheet type is
    // stored.
    WelcomeScreen(
        modifier = modifier,
        viewState = viewState,
        socialLoginViewState = socialLoginViewState,
        bottomSheetType = selectedScreen.value,
        bottomSheetState = sheetState,
        openSheet = onSheetTypeSelected,
        onLoginClicked = {
            if (viewModel != null) {
                viewModel.onLoginError()
            } else {
                onLoginClicked("")
            }
        },
        onCreateAccountClicked = {
            if (viewModel != null) {
                viewModel.onBackPressed()
            } else {
                onRegisterClicked("")
            }
        },
        onGoogleSignUpClicked = onGoogleClick,
        onGoogleSignInClicked = onGoogleClick,
        onGoogleSignInDebugContinue = { onGoogleClick() },
        onBackClicked = onBackClick,
        onDiscoverConnectedProductsClicked = onConnectedObjectClick,
        onGuestCtaClicked = onGuestClick,
        onManageSettingsClicked = onManageSettingsClicked,
        onAccessibilityIconClicked = {},
        notificationFlow = notificationFlow,
    )
}
