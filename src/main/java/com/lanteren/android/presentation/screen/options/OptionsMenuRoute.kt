/*
 * Builds the options menu destination by adapting host objects into the callbacks
 * OptionsComposable expects. Each object it constructs is created inside remember, keyed on the
 * values it captures, so it is rebuilt only when one of those inputs changes. Five of the six are
 * then wrapped by let into a lambda that invokes the object and returns Unit. finish and
 * onLogoutSuccess are passed through as received.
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
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.screen.options.components.OptionsComposable
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import callbacks.LaunchAction
import app.lambdas.ActionRunner
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator

@Composable
fun AnimatedContentScope.OptionsMenuRoute(
    it: NavBackStackEntry,
    optionsViewModel: OptionsViewModel,
    optionsNavController: NavHostController,
    finish: () -> Unit,
    context: Context,
    appSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onLogoutSuccess: () -> Unit,
    notificationsPreferencesViewModel: NotificationsPreferencesViewModel,
    router: PreprodRouter,
    logInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // All arguments are positional, so their order must match the parameter list of
    // OptionsComposable exactly.
    OptionsComposable(
        optionsViewModel,
        optionsNavController,
        finish,
        remember(context, appSettingsLauncher) {
            // This one is passed without the let wrapper, so the remembered object itself is
            // handed over as the callback.
            LaunchAction(context, appSettingsLauncher, 1)
        },
        onLogoutSuccess,
        remember(notificationsPreferencesViewModel, optionsNavController) {
            // Keyed on both the view model and the controller because both are captured; leaving
            // one out would keep invoking an object built around an old instance.
            ActionRunner(19, notificationsPreferencesViewModel, optionsNavController)
        }.let { action -> { action(); Unit } },
        remember(optionsNavController) {
            MyInformationNavigator(optionsNavController, 7)
        }.let { action -> { action(); Unit } },
        remember(router, context, logInLauncher) {
            // The login launcher is passed so that the return path reaches the account refresh
            // callback in the host.
            RouterContextAction(router, context, logInLauncher)
        }.let { action -> { action(); Unit } },
        remember(router, context) {
            // This block and the next have the same shape and differ only in the integer argument,
            // so each is a separate remembered instance.
            RouterContextAction(router, context, 1)
        }.let { action -> { action(); Unit } },
        remember(router, context) {
            RouterContextAction(router, context, 2)
        }.let { action -> { action(); Unit } }
    )
}
