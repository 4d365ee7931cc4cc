package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeLeaveScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeScreen
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import kotlinx.coroutines.flow.update

@Composable
fun PLPStoreModeComposable(
    viewModel: PLPStoreModeViewModel,
    filterViewModelMap: Map<StoreModeContentUIModel, ProductFilterViewModel>,
    title: String? = null,
    onClick: (() -> Unit)? = null
) {

    // The context is only used as an Activity; outside one, the close and stop actions silently do
    // nothing because of the safe casts.
    val context = LocalContext.current

    val viewState = viewModel.viewState.collectAsState()
    val storeModeViewState = viewModel.storeModeViewState.collectAsState()
    val filtersViewState = viewModel.filtersViewState.collectAsState()
    // Every content value that can appear in the store mode state needs an entry in
    // filterViewModelMap, or composition fails here with an IllegalStateException naming the
    // missing content.
    checkNotNull(filterViewModelMap[storeModeViewState.value.content]) { "No filter view model found for ${storeModeViewState.value.content}" }.let { filterViewModel ->
        val filterViewState = filterViewModel.viewState.collectAsState()
        // Keyed on Unit, so the seed runs once per composition entry; a later change of
        // initialFilterKey or of the chosen filter view model does not re-seed it.
        LaunchedEffect(Unit) {
            // Seed the filter view model with the initial filter key of the store mode
            filterViewModel.selectedFilterKey.update { filtersViewState.value.initialFilterKey }
        }
        PLPStoreModeScreen(
            viewState = viewState.value,
            storeModeViewState = storeModeViewState.value,
            filterViewState = filterViewState.value,
            filtersViewState = filtersViewState.value,
            wishlistFeedback = viewModel.wishlistFeedback,
            onOutfitsLaunch = { item -> viewModel.onOutfitsLaunch(context, item, storeModeViewState.value.content) },
            onSelectVariation = viewModel::requestColor,
            onUpdateWishlist = viewModel::updateWishlist,
            onDataReload = viewModel::refreshWishlist,
            title = title,
            onClick = onClick?.let { onClick -> { viewModel.onCloseSimulation(onClick) } },
            onWishlistFeedback = { viewModel.onWishlistFeedback(it) },
            onOutfitsAction = { viewModel.onOutfitsAction(filterViewModel, storeModeViewState.value.content, filtersViewState.value) },
            onFilterOpenComputation = { first, second, third, fourth, fifth -> filterViewModel.computeMatchingItems(first, second, third, fourth, fifth) },
            onFilterRequestAction = {
                filterViewModel.onRequestClick()
                viewModel.onFilterClickAction(filterViewState.value)
            },
            onFilterSelectionLeaveAction = { filterViewModel.onSelectionLeaveAction() },
            onFilterSelectionLeaveDuringConfirmAction = { first, second -> filterViewModel.onSelectionLeaveAction(first, second) },
            onFilterRequestLeaveAction = { filterViewModel.onRequestLeaveAction() },
            onOutfitsCloseAction = { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() },
        )
        // Composed after the main screen, so it is drawn on top of it.
        PLPStoreModeLeaveScreen(
            onContinueAnyway = viewModel.onDisable,
            onStop = { (context as? Activity)?.finish() },
        )
    }
}
