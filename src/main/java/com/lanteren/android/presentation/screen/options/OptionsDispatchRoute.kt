/*
 * Shows the dispatch country destination using a view model owned by the caller, and passes the
 * host's progress dialog show and hide callbacks through so the screen can toggle that dialog.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposable

@Composable
fun AnimatedContentScope.OptionsDispatchRoute(
    it: NavBackStackEntry,
    dispatchCountryViewModel: DispatchCountryViewModel,
    optionsNavController: NavHostController,
    showProgressDialog: () -> Unit,
    hideProgressDialog: () -> Unit,
) {
    // Arguments are positional: back, then show, then hide. Swapping the last two lambdas would
    // still compile, because both are () -> Unit.
    DispatchComposable(
        dispatchCountryViewModel,
        remember(optionsNavController) { { optionsNavController.popBackStack() } },
        showProgressDialog, hideProgressDialog
    )
}
