/*
 * Hosts the options section's navigation graph, starting at OptionsRoutes.Menu. It registers two
 * activity-result launchers whose completion refreshes notification preferences or feature flags.
 * Every view model, callback and launcher is then gathered into one remembered graph builder.
 * Because of this, a new dependency has to appear as a parameter, among the remember keys and
 * among the builder arguments.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailDispatcher

@Composable
fun OptionsNavHost(
    navController: NavHostController,
    optionsViewModel: OptionsViewModel,
    dispatchViewModel: DispatchCountryViewModel,
    appInfoViewModel: AppInfoViewModel,
    notificationViewModel: NotificationsPreferencesViewModel,
    preprodRouter: PreprodRouter,
    finish: () -> Unit,
    onLogoutSuccess: () -> Unit,
    onDeeplinkClicked: (String) -> Unit,
    onAppInfoClicked: (AppInfo) -> Unit,
    openSystemNotificationSettings: () -> Unit,
    onAccessibilityStatementClick: () -> Unit,
    showProgressDialog: () -> Unit,
    hideProgressDialog: () -> Unit,
) {
    // Read during composition so the same Context can serve both as a remember key and as a
    // builder argument for actions that start activities.
    val context = LocalContext.current

    val appSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // This runs on any result, cancellation included, because the ActivityResult is not
        // inspected, so every return through this launcher reloads the preferences.
        notificationViewModel.refreshPreferences()
    }

    val logInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Likewise unconditional: every return from an activity started through this launcher
        // triggers a feature flag refresh.
        optionsViewModel.refreshFeatureFlags()
    }

    // Each transition lambda casts what the dispatcher returns for the transition scope. A value
    // of the other transition type would throw ClassCastException when the transition runs.
    NavHost(
        navController = navController,
        startDestination = OptionsRoutes.Menu,
        enterTransition = { LightUpDetailDispatcher(17)(this) as EnterTransition },
        exitTransition = { LightUpDetailDispatcher(18)(this) as ExitTransition },
        popEnterTransition = { LightUpDetailDispatcher(19)(this) as EnterTransition },
        popExitTransition = { LightUpDetailDispatcher(20)(this) as ExitTransition },
        builder = remember(
            navController, optionsViewModel, dispatchViewModel, appInfoViewModel, notificationViewModel,
            preprodRouter, finish, onLogoutSuccess, onDeeplinkClicked, showProgressDialog,
            hideProgressDialog, onAppInfoClicked, openSystemNotificationSettings,
            onAccessibilityStatementClick, appSettingsLauncher, context, logInLauncher,
        ) {
            // The 17 keys above match the 17 arguments here one for one. A value missing from the
            // keys would let the builder keep capturing an outdated value after that value
            // changes.
            OptionsNavHostBuilder(
                optionsViewModel,
                navController,
                finish,
                context,
                appSettingsLauncher,
                onLogoutSuccess,
                notificationViewModel,
                preprodRouter,
                logInLauncher,
                onDeeplinkClicked,
                dispatchViewModel,
                showProgressDialog,
                hideProgressDialog,
                appInfoViewModel,
                onAppInfoClicked,
                openSystemNotificationSettings,
                onAccessibilityStatementClick
            )
        }
    )
}
