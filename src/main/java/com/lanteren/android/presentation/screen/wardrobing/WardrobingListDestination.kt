/*
 * Hosts the wardrobing list route. It gets the list view model from Hilt and maps back to finish.
 * An item tap selects that SKU on the detail view model shared with the detail route, then
 * navigates to "detail".
 */
package com.lanteren.android.presentation.screen.wardrobing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModel
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListComposable

/**
 * The detail view model comes from outside so that it is the same instance the detail route reads.
 */
class WardrobingListDestination(
    private val finish: () -> Unit,
    private val detailViewModel: WardrobingDetailViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // hiltViewModel needs the concrete Hilt class, so the Impl type is requested while the
        // composable sees only the interface.
        val viewModel: WardrobingListViewModel = hiltViewModel<WardrobingListViewModelImpl>()
        // An item opens on the shared detail view model, so the detail screen shows it at once.
        WardrobingListComposable(
            viewModel = viewModel,
            onBackPressed = finish,
            onItemClick = {
                detailViewModel.selectSku(it)
                navController.navigate("detail")
            }
        )
    }
}
