/*
 * Hosts the PSP destination, showing PSPStoreModeComposable in search style with the given PSP
 * view model. It supplies one ProductFilterViewModel for each StoreModeContentUIModel entry. Its
 * onFinish tells StoreModeViewModel that store mode is closed before it pops the navigation stack.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.composables.PSPStoreModeComposable
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel

internal class PspRouteContent(
    private val pspViewModel: PSPStoreModeViewModel,
    private val model: StoreModeViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        PSPStoreModeComposable(
            model = pspViewModel,
            filterViewModelMap = StoreModeContentUIModel.entries.associateWith {
                hiltViewModel<ProductFilterViewModel>(key = it.name)
            },
            style = PSPStyle.SEARCH,
            onFinish = remember(model, navController) {
                {
                    model.onStoreModeClosed()
                    navController.navigateUp()
                    Unit
                }
            }
        )
    }
}
