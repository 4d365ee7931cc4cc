/*
 * Wraps the explore screen of the store-mode bottom sheet as an invokable composable that a
 * navigation destination calls with its animation scope and back stack entry. It passes the
 * constructor's state and callbacks straight to renderExploreScreenDefaults. The only thing it
 * adds is a back handler that sends NavigateBack to the view model and then pops navController.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

internal class InBottomSheetExploreContent(
    private val state: StoreModeViewState,
    private val model: StoreModeViewModel,
    private val navController: NavHostController,
    private val onFilterChange: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onApply: () -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        renderExploreScreenDefaults(
            state = state,
            onBack = remember(model, navController) {
                {
                    model(StoreModeNavigationAction.NavigateBack)
                    navController.navigateUp()
                    Unit
                }
            },
            onOptionSelected = onFilterChange,
            onDismiss = onDismiss,
            onApply = onApply
        )
    }
}
