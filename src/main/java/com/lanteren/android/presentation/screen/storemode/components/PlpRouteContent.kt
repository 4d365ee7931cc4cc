/*
 * Hosts the product list destination. It reads plpId and l3Title from the back stack entry's
 * arguments and renders StoreModePLPScreen with them, the view model, and a back action that pops
 * navController.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel

internal class PlpRouteContent(
    private val model: StoreModeViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Nothing is shown unless both route arguments are present
        val plpId: String = navBackStackEntry.arguments?.getString("plpId") ?: return
        val l3Title: String = navBackStackEntry.arguments?.getString("l3Title") ?: return
        StoreModePLPScreen(
            model = model,
            plpId = plpId,
            l3Title = l3Title,
            onBack = remember(navController) {
                {
                    // Only the navigation stack is popped here, and the view model gets no
                    // navigation action, unlike the sheet callbacks. The trailing Unit discards
                    // navigateUp's Boolean result.
                    navController.navigateUp()
                    Unit
                }
            }
        )
    }
}
