/*
 * Turns a navigation back stack entry into the level 2 catalog screen of the store mode bottom
 * sheet. The level 1 id read from the entry's arguments goes to renderLevel2ScreenDefaults and is
 * also captured in the forward callback, so navigateToLevel3 gets both ids. Both back callbacks go
 * through navigateBack.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

// Bottom sheet destination for the second catalog level, shown only when the route carries a level 1 id
internal class CatalogStoreModeInBottomSheetLevel2(
    private val model: StoreModeViewModel,
    private val state: StoreModeViewState,
    private val controller: NavHostController
) {

    /**
     * The animated content scope is not used.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // If the arguments bundle or the l1Id string is missing, nothing is composed for this
        // destination.
        navBackStackEntry.arguments?.getString("l1Id")?.let {
            renderLevel2ScreenDefaults(
                model = model,
                state = state,
                level1Id = it,
                onNavigateToLevel3 = { level2Id -> controller.navigateToLevel3(model, it, level2Id) },
                onBackToLevel1 = { controller.navigateBack(model) },
                onBackToProfile = { controller.navigateBack(model) },
            )
        }
    }
}
