/*
 * Adapts the first-level catalog screen into a navigation destination: the constructor captures
 * the view state and the callbacks, and invoking the instance inside a nav graph renders
 * CatalogL1Screen. On entry it sets light status-bar icons and runs the supplied effect once.
 * Picking a first-level category reports its id and title, then navigates to that category's L2
 * route.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState

internal class CatalogNavDestinationContent(
    private val mainNavigationState: MainNavigationState,
    private val onEffect: () -> Unit,
    private val viewState: CatalogViewState,
    private val onItemSelected: (code: String, title: String) -> Unit,
    private val navController: NavHostController,
    private val trackCategoryL1ScrollPercentageReached: (percentile: Int) -> Unit,
    private val onContactUsSelected: (ContactUsMethod) -> Unit,
    private val onAcceptTermsAndConditionsClicked: () -> Unit,
) {

    /**
     * As an operator, invoke lets the instance be called like a composable function.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Keying on Unit runs this once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            mainNavigationState.updateStatusBarIconsColor(SystemIcons.LIGHT)
        }

        LaunchedEffect(Unit) {
            onEffect()
        }

        // Reports the selected L1 item and navigates to it
        val callback = remember(onItemSelected, navController) {
            { category: CategoryL1UiModel ->
                val route = CatalogRoutes.L2(category.id)
                // The selection is reported before navigate is called, so it happens before the
                // back stack changes.
                onItemSelected(category.id, category.title)
                navController.navigate(route)
            }
        }

        // Arguments are positional, so their order must match the parameters of CatalogL1Screen.
        CatalogL1Screen(
            viewState,
            callback,
            trackCategoryL1ScrollPercentageReached,
            onContactUsSelected,
            onAcceptTermsAndConditionsClicked
        )
    }
}
