/*
 * Renders the notification preferences destination, adapting the controller, the system settings
 * callback and an activity-result launcher into the screen's callbacks. Two callbacks go through a
 * remembered object plus a let wrapper that invokes it and returns Unit. Back and the launcher
 * action are passed on directly as remembered values.
 */
package com.lanteren.android.presentation.screen.options

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesComposable
import callbacks.LaunchAction
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import app.lambdas.ActionRunner

@Composable
fun AnimatedContentScope.OptionsNotificationsRoute(
    it: NavBackStackEntry,
    notificationsPreferencesViewModel: NotificationsPreferencesViewModel,
    optionsNavController: NavHostController,
    openSystemNotificationSettings: () -> Unit,
    context: Context,
    openAppInfoActivity: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // Positional order matters here: the two wrapped callbacks come first, then back, then the
    // launcher action.
    NotificationsPreferencesComposable(
        notificationsPreferencesViewModel,
        remember(optionsNavController) {
            MyInformationNavigator(optionsNavController, 8)
        }.let { action -> { action(); Unit } },
        remember(notificationsPreferencesViewModel, openSystemNotificationSettings) {
            // The keys list both captured values, so a new settings callback from the host yields
            // a new object instead of one still calling the previous callback.
            ActionRunner(20, notificationsPreferencesViewModel, openSystemNotificationSettings)
        }.let { action -> { action(); Unit } },
        remember(optionsNavController) { { optionsNavController.popBackStack() } },
        remember(context, openAppInfoActivity) { LaunchAction(context, openAppInfoActivity, 2) }
    )
}
