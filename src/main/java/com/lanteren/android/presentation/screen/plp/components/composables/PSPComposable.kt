package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.plp.components.screens.PSPScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPViewModelImpl

/**
 * Binds the product-search screen to its three view models and turns screen events into view-model
 * calls; only onFinish has no default.
 */
@Composable
fun PSPComposable(
    viewModel: PSPViewModel = hiltViewModel<PSPViewModelImpl>(),
    productFilterViewModel: ProductFilterViewModel = hiltViewModel(),
    quickAccessViewModel: QuickAccessFiltersViewModel = hiltViewModel<QuickAccessFiltersViewModelImpl>(),
    pspStyle: PSPStyle? = PSPStyle.CATALOG,
    onStyleSelected: (pspStyle: PSPStyle?) -> Unit = {},
    onFinish: () -> Unit,
    onAction: (() -> Unit)? = {},
    onAltAction: (() -> Unit)? = {},
) {
    val context = LocalContext.current
    // Each collectAsState makes this function recompose whenever that view model emits a new
    // state.
    val viewState by viewModel.viewState.collectAsState()
    val pspViewState by viewModel.pspViewState.collectAsState()
    val quickAccessFiltersViewState by quickAccessViewModel.viewState.collectAsState()
    val filtersViewState by viewModel.filtersViewState.collectAsState()
    val productFilterViewState by productFilterViewModel.viewState.collectAsState()

    // Report the search style once, on first composition
    LaunchedEffect(Unit) { onStyleSelected(PSPStyle.SEARCH) }

    PSPScreen(
        viewState,
        pspViewState,
        productFilterViewState,
        filtersViewState,
        quickAccessFiltersViewState,
        viewModel.wishlistFeedback,
        pspStyle,
        { productId -> viewModel.onProductClicked(context, productId) },
        viewModel::requestColor,
        viewModel::updateWishlist,
        viewModel::refreshWishlist,
        viewModel::search,
        onFinish,
        {
            // The product view model is told first, then the filter view model is seeded with the
            // filters currently held by the product view model.
            viewModel.onFiltersOpened(pspViewState)
            productFilterViewModel.setFilters(filtersViewState)
        },
        { filterId, valueId, label, isSelected, position ->
            productFilterViewModel.onFilterSelected(filterId, valueId, label, isSelected, position)
        },
        {
            // The filter view model applies its selection before the product view model is given
            // the filter state.
            productFilterViewModel.apply()
            viewModel.onFiltersApplied(productFilterViewState)
        },
        { productFilterViewModel.reload() },
        { filterId, selected -> productFilterViewModel.onFilterToggled(filterId, selected) },
        { productFilterViewModel.close() },
        { (context as? Activity)?.finish() },
        quickAccessViewModel::updateQuickAccessFiltersButtonState,
        quickAccessViewModel::updateFiltersContainerVisibility,
        quickAccessViewModel::updateCategory,
        { filterId, selected ->
            quickAccessViewModel.onFilterToggled(quickAccessFiltersViewState, filterId, selected)
        },
        onAction,
        onAltAction,
        {
            // Both view models are reset together so the product filters and the quick-access
            // filters stay in step.
            viewModel.resetFilters()
            quickAccessViewModel.reset()
        },
        { quickAccessViewModel.showFilters() },
        { quickAccessViewModel.onFilterClicked(it) },
        { quickAccessViewModel.hideFilters() },
        { quickAccessViewModel.clearAll() }
    )
}
