/*
 * Renders the app info destination with a view model supplied by the caller, passes item clicks
 * through unchanged and maps back to a pop of the options back stack.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoComposable
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo

@Composable
fun AnimatedContentScope.OptionsAppInfoRoute(
    it: NavBackStackEntry,
    appInfoViewModel: AppInfoViewModel,
    optionsNavController: NavHostController,
    onAppInfoClicked: (AppInfo) -> Unit,
) {
    // The back lambda is remembered per controller, so AppInfoComposable gets the same instance on
    // every recomposition until the controller itself changes.
    AppInfoComposable(
        appInfoViewModel,
        remember(optionsNavController) { { optionsNavController.popBackStack() } },
        onInfoClick = onAppInfoClicked,
    )
}
