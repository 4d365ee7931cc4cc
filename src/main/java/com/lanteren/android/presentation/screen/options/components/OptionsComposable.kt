package com.lanteren.android.presentation.screen.options.components

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.NavigationClickAction
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.lvpass.ScreenActionHandler
import com.lanteren.android.presentation.screen.onboarding.ActivityResultHandler
import com.lanteren.android.presentation.screen.options.OptionsSideEffect
import com.lanteren.android.presentation.screen.options.OptionsViewModel
import com.lanteren.android.presentation.screen.plp.components.subcomponents.DispatchLambda
import com.lanteren.foundation.resources.phrase.CoreR

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun OptionsComposable(
    viewModel: OptionsViewModel,
    navController: NavController,
    onNavigateBackPressed: () -> Unit,
    openManagePrivacy: () -> Unit,
    onLogoutSuccess: () -> Unit,
    openNotificationsSettings: () -> Unit,
    openAppInfo: () -> Unit,
    openDebugMenu: () -> Unit,
    openEnvironments: () -> Unit,
    openThankYouPage: () -> Unit,

    ) {
    // collectAsState recomposes this function whenever the view model publishes a new state.
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current

    // Handlers are remembered against context and viewModel so recomposition reuses the same
    // instances the side-effect collector captured.
    ListenSideEffects(
        viewModel.sideEffect,
        remember(viewModel, context) { ActivityResultHandler(viewModel, context) },
        remember(context) { ScreenActionHandler(context) },
        onLogoutSuccess,
    )
    val sheetState = rememberLVModalBottomSheetState()
    val snackbarHostState = remember { SnackbarHostState() }
    // collectLatest cancels a snackbar still being shown when a newer notification arrives, so
    // only the latest message stays on screen.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            snackbarHostState.showSnackbar(
                notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            )
        }
    }
    Scaffold(
        topBar = {
            LVStandardTopBar(
                headerTitle = stringResource(CoreR.string.manage_privacy_settings),
                onClickNavigation = onNavigateBackPressed
            )
        },
        snackbarHost = {
            LVSnackbar(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        OptionsScreen(
            innerPadding,
            viewState,
            remember(context, viewModel) {
                // Remembered with context and viewModel as keys so the lambda keeps its identity
                // across recompositions and does not force the screen to recompose.
                DispatchLambda(viewModel) { it.getConsumerRightsLink(context) }
            },
            remember(navController) {
                // Navigation actions are keyed on navController only; a new controller yields new
                // actions.
                navController.contactUSNavigation()
            },
            remember(navController) {
                navController.consumerRightsNavigation()
            },
            remember(context) {
                NavigationClickAction(context) { PrivacyPage(it) }
            },
            openManagePrivacy,
            remember(context) {
                NavigationClickAction(context) { TermsAndConditionPage(it) }
            },
            viewModel::openContact,
            viewModel::openConsumerRights,
            remember(navController) {
                navController.countryListNavigate()
            },
            openNotificationsSettings,
            remember(navController) {
                navController.customerCare()
            },
            sheetState::show,
            openEnvironments,
            openDebugMenu,
            openAppInfo,
            remember(context) {
                NavigationClickAction(context) { PaymentTutorialPage(it) }
            },
            openThankYouPage,
            viewModel::toggleUiTestMode
        )
    }

    // Logout BottomSheet
    if (sheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            sheetState = sheetState,
        ) {
            LogoutBottomSheet(
                onLogoutClick = remember(sheetState, viewModel) {
                    // Keyed on both sheetState and viewModel so the logout action is rebuilt if
                    // either changes.
                    DispatchLambda(sheetState, viewModel)
                },
                onCloseLogoutSheet = sheetState::hide,
            )
        }
    }

    // Drawn after the Scaffold and sheet so the overlay sits above them while loading.
    if (viewState.isLoading) {
        LVLoadingOverlay()
    }
}

/**
 * Each side effect maps to exactly one callback; the when covers every Navigation case shown, so a
 * new subtype must be added here.
 */
@Composable
private fun ListenSideEffects(
    flow: SharedFlow<OptionsSideEffect>,
    onContact: (String) -> Unit,
    onConsumerRights: (String) -> Unit,
    onLogout: () -> Unit,
) {
    // Keyed on Unit, so the collector starts once per composition entry and is not restarted on
    // recomposition; the handlers it calls are captured from that first composition, which is why
    // they are built with remember.
    LaunchedEffect(Unit) {
        flow.collect { optionsSideEffect ->
            when (optionsSideEffect) {
                is OptionsSideEffect.Navigation.ToContact -> onContact(optionsSideEffect.contactFormUrl)
                is OptionsSideEffect.Navigation.ToConsumerRights -> onConsumerRights(optionsSideEffect.consumerRightsUrl)
                is OptionsSideEffect.Navigation.LogoutSuccess -> onLogout()
            }
        }
    }
}
