package com.lanteren.android.presentation.screen.wardrobing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import callback.ActivityBottomSheetCallback
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModel
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListComposable

/**
 * List destination; it takes the detail view model so a bottom sheet event from the list can act
 * on the same detail state.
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
        // The list view model is scoped to this back stack entry by Hilt, unlike the detail and
        // look view models, which are passed in.
        val viewModel: WardrobingListViewModel = hiltViewModel<WardrobingListViewModelImpl>()
        // The integer passed to ActivityBottomSheetCallback differs from the one used by the
        // detail screen (12), so the two call sites can be told apart.
        WardrobingListComposable(
            viewModel = viewModel,
            finish = finish,
            sendLaunchEvent = ActivityBottomSheetCallback(
                viewModel,
                detailViewModel,
                navController,
                11
            )
        )
    }
}
