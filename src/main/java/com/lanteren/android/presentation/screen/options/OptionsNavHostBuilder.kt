/*
 * Registers the options screens as typed navigation destinations, one composable per OptionsRoutes
 * class, each rendering its route function with only the dependencies that screen takes. An
 * instance captures every view model, launcher and callback up front, and invoke applies them to
 * whatever graph builder it is given. The notifications view model, the context and the first
 * launcher reach both the menu and the notifications screen, so those two screens act on the same
 * objects.
 */
package com.lanteren.android.presentation.screen.options

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel

/**
 * Holds one field per dependency used by at least one destination. The menu route takes the
 * largest set, including the router and the share launcher, which no other destination receives.
 */
class OptionsNavHostBuilder(
    val optionsViewModel: OptionsViewModel,
    val navController: NavHostController,
    val onBack: () -> Unit,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onOpenDispatch: () -> Unit,
    val notificationsViewModel: NotificationsPreferencesViewModel,
    val router: PreprodRouter,
    val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onOpenLegal: (String) -> Unit,
    val dispatchViewModel: DispatchCountryViewModel,
    val onDispatchBack: () -> Unit,
    val onDispatchDone: () -> Unit,
    val appInfoViewModel: AppInfoViewModel,
    val onOpenAppInfo: (AppInfo) -> Unit,
    val onOpenNotifications: () -> Unit,
    val onOpenAccessibility: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // One null is reused for all five transition arguments of each composable call, leaving
        // the enter, exit, pop-enter, pop-exit and size transitions unset.
        val argument = null
        // The empty type map and deep-link list mean these routes declare no custom argument types
        // and no deep links.
        graphBuilder.composable(
            OptionsRoutes.Menu::class,
            emptyMap(), emptyList(),
            argument, argument, argument, argument, argument,
            { OptionsMenuRoute(it, optionsViewModel, navController, onBack, context, launcher, onOpenDispatch, notificationsViewModel, router, shareLauncher) }
        )
        graphBuilder.composable(
            OptionsRoutes.LegalMentions::class,
            emptyMap(), emptyList(),
            argument, argument, argument, argument, argument,
            { OptionsLegalMentionsRoute(it, navController, onOpenLegal) }
        )
        graphBuilder.composable(
            OptionsRoutes.PrivacyPolicy::class,
            emptyMap(), emptyList(),
            argument, argument, argument, argument, argument,
            { OptionsPrivacyPolicyRoute(it, navController, onOpenLegal) }
        )
        // The dispatch screen gets its own view model plus separate back and done callbacks.
        graphBuilder.composable(
            OptionsRoutes.Dispatch::class,
            emptyMap(), emptyList(), argument, argument, argument, argument, argument,
            { OptionsDispatchRoute(it, dispatchViewModel, navController, onDispatchBack, onDispatchDone) }
        )
        graphBuilder.composable(
            OptionsRoutes.AppInfo::class,
            emptyMap(), emptyList(), argument, argument
            , argument, argument, argument,
            { OptionsAppInfoRoute(it, appInfoViewModel, navController, onOpenAppInfo) }
        )
        // Reuses the context and launcher also given to the menu route.
        graphBuilder.composable(
            OptionsRoutes.Notifications::class,
            emptyMap(), emptyList(), argument,
            argument, argument, argument, argument,
            { OptionsNotificationsRoute(it, notificationsViewModel, navController, onOpenNotifications, context, launcher) }
        )
        // The accessibility screen takes only its callback and the nav controller.
        graphBuilder.composable(
            OptionsRoutes.Accessibility::class,
            emptyMap(), emptyList()
            , argument, argument, argument
            , argument, argument,
            { OptionsAccessibilityRoute(it, onOpenAccessibility, navController) }
        )
    }
}
