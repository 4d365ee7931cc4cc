/*
 * Builds the options screen from OptionsViewModel by collecting its view state, its side-effect
 * flow and its notification flow, then lays out a Scaffold whose OptionsScreen content is wired to
 * navigation routes, intent launches and view model calls. Side effects pass through
 * ListenSideEffects, which turns contact and consumer-rights effects into page launches and the
 * logout effect into the caller's callback. Notifications become snackbars in the Scaffold's host.
 * A modal logout sheet, driven by a shared sheet state, and a loading overlay are composed after
 * the Scaffold only while their flags are set.
 */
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
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import android.content.Intent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.OptionsRoutes
import com.lanteren.android.presentation.screen.options.OptionsSideEffect
import com.lanteren.android.presentation.screen.options.toIntent
import com.lanteren.android.presentation.screen.options.OptionsViewModel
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
    // collectAsState recomposes this function on each new state, so the isLoading check at the end
    // stays current.
    val viewState by viewModel.viewState.collectAsState()
    // The same context starts every external intent and resolves snackbar text.
    val context = LocalContext.current

    ListenSideEffects(
        viewModel.sideEffect,
        onContact = { url -> OptionsDestinations.ToContactPage(url).toIntent(context).startIntentActivity(context) },
        onConsumerRights = { url ->
            OptionsDestinations.ToConsumerRightsPage(url).toIntent(context).startIntentActivity(context)
        },
        onLogout = onLogoutSuccess,
    )
    // This state owns the showBottomSheet flag read below: openDisconnectBottomSheet sets it
    // through show, and both sheet buttons clear it through hide.
    val sheetState = rememberLVModalBottomSheetState()
    // remember keeps one host across recompositions, so a snackbar on screen is not lost when the
    // state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, the collector starts once per composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        // collectLatest cancels the suspended showSnackbar when a newer notification arrives, so
        // the latest message replaces the one on screen instead of waiting behind it, and null
        // emissions show nothing.
        viewModel.notification.collectLatest { notification ->
            notification?.let {
                snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            }
        }
    }
    // shareApp sends the view model's sharingUrl as plain text through a system chooser with no
    // title, while route lambdas stay inside this NavController and the destination lambdas leave
    // the app via intents.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.manage_privacy_settings),
                onBackClick = onNavigateBackPressed
            )
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        }
    ) { innerPadding ->
        OptionsScreen(
            innerPadding,
            viewState,
            shareApp = {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, viewModel.sharingUrl)
                context.startActivity(Intent.createChooser(share, null))
            },
            openLegalMentions = { navController.navigate(OptionsRoutes.LegalMentions) },
            openPrivacyPolicy = { navController.navigate(OptionsRoutes.PrivacyPolicy) },
            openPrivacySettings = {
                OptionsDestinations.ToSettingsPage.toIntent(context).startIntentActivity(context)
            },
            openManagePrivacy = openManagePrivacy,
            openOptOutPrivacyMenu = {
                OptionsDestinations.ToOptOutPrivacyMenuPage.toIntent(context).startIntentActivity(context)
            },
            // The view model answers these two with the contact or consumer rights side effect.
            openContact = viewModel::onRefresh,
            openConsumerRights = viewModel::onLogoutClick,
            openDispatch = { navController.navigate(OptionsRoutes.Dispatch) },
            openNotificationsSettings = openNotificationsSettings,
            openAccessibilitySettings = { navController.navigate(OptionsRoutes.Accessibility) },
            openDisconnectBottomSheet = sheetState::show,
            openEnvironmentList = openEnvironments,
            openDebugMenu = openDebugMenu,
            openAppInfo = openAppInfo,
            // The tree configures no ICP link to open.
            openICPLink = {},
            openThankYouPage = openThankYouPage,
            onToggleUiTestMode = viewModel::toggleUiTestMode,
        )
    }

    // Logout BottomSheet
    if (sheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            sheetState = sheetState,
        ) {
            // Logout hides the sheet before asking the view model to log out; the caller's
            // onLogoutSuccess runs only later, when the LogoutSuccess side effect arrives. Cancel
            // just hides the sheet.
            LogoutBottomSheet(
                logout = {
                    sheetState.hide()
                    viewModel.logoutUser()
                },
                cancel = { sheetState.hide() },
            )
        }
    }

    // Composed last, the overlay follows the Scaffold and any sheet, and it disappears as soon as
    // isLoading turns false.
    if (viewState.isLoading) {
        LVLoadingOverlay()
    }
}

/**
 * Turns each OptionsSideEffect into a plain callback so the collecting coroutine never touches
 * intents or navigation itself.
 */
@Composable
private fun ListenSideEffects(
    flow: SharedFlow<OptionsSideEffect>,
    onContact: (String) -> Unit,
    onConsumerRights: (String) -> Unit,
    onLogout: () -> Unit,
) {
    LaunchedEffect(Unit) {
        // collect handles effects one at a time in emission order; each callback returns without
        // suspending, so none is skipped.
        flow.collect { optionsSideEffect ->
            when (optionsSideEffect) {
                is OptionsSideEffect.Navigation.ToContact -> onContact(optionsSideEffect.contactFormUrl)
                is OptionsSideEffect.Navigation.ToConsumerRights -> onConsumerRights(optionsSideEffect.consumerRightsUrl)
                is OptionsSideEffect.Navigation.LogoutSuccess -> onLogout()
            }
        }
    }
}
