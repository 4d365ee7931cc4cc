/*
 * Turns a navigation back stack entry into the level 3 catalog screen of the store mode bottom
 * sheet. Both level ids come from the entry's arguments. Badge actions go to the injected
 * logAndHandleIWAction along with the view model, and both back callbacks pop through
 * navigateBack.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

// Bottom sheet destination for the third catalog level, shown only when both level ids are in the route
internal class CatalogStoreModeInBottomSheetLevel3(
    private val model: StoreModeViewModel,
    private val state: StoreModeViewState,
    private val logAndHandleIWAction: (Any?, StoreModeViewModel) -> Unit,
    private val controller: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Each id is read on its own, and a missing bundle gives null for both.
        val l1Id: String? = navBackStackEntry.arguments?.getString("l1Id")
        val l2Id: String? = navBackStackEntry.arguments?.getString("l2Id")

        // If either id is absent, nothing is composed. For example, a route with l1Id but no l2Id
        // shows an empty destination.
        if (l1Id != null && l2Id != null) {
            renderLevel3ScreenDefaults(
                model = model,
                state = state,
                l1Id = l1Id,
                l2Id = l2Id,
                onBadgingIWStoreModeAction = { logAndHandleIWAction(it, model) },
                onBackToLevel2 = { controller.navigateBack(model) },
                onBackToProfile = { controller.navigateBack(model) }
            )
        }
    }
}
