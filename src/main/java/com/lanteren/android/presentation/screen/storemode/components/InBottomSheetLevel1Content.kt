/*
 * Adapts the first level of the store-mode sheet into an invokable composable for a navigation
 * destination. Model, state and onDismiss go unchanged to renderLevel1ScreenDefaults. It also
 * builds two navigation callbacks, and each first tells the view model SwitchScreen before acting
 * on navController. One pushes the chosen category route, and the other pops back to the store
 * explorer.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

internal class InBottomSheetLevel1Content(
    private val model: StoreModeViewModel,
    private val state: StoreModeViewState,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        renderLevel1ScreenDefaults(
            model = model,
            state = state,
            onDismiss = onDismiss,
            onViewCategoryClick = remember(model, navController) {
                { route: String ->
                    model(StoreModeNavigationAction.SwitchScreen, route)
                    navController.navigate(route)
                }
            },
            onViewStoreExplorer = remember(model, navController) {
                {
                    model(StoreModeNavigationAction.SwitchScreen)
                    navController.navigateUp()
                    // navigateUp returns a Boolean, so the trailing Unit gives this lambda the ()
                    // -> Unit type the parameter expects.
                    Unit
                }
            }
        )
    }
}
