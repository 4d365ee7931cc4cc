package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeLeaveScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStoreModeScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPStoreModeViewModelImpl

/**
 * All filter actions go to the view model mapped to the current store-mode content, while product,
 * wishlist and panel actions go to model.
 */
@Composable
fun PSPStoreModeComposable(
    model: PSPStoreModeViewModel = hiltViewModel<PSPStoreModeViewModelImpl>(),
    filterViewModelMap: Map<StoreModeContentUIModel, ProductFilterViewModel>,
    style: PSPStyle = PSPStyle.CATALOG,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // Inside this block, unqualified members such as wishlistFeedback resolve on model.
    with (model) {
        val viewState by model.viewState.collectAsState()
        val storeModeViewState by model.storeModeViewState.collectAsState()
        val pspViewState by model.pspViewState.collectAsState()
        val filtersViewState by model.filtersViewState.collectAsState()
        // The selected content must have an entry in filterViewModelMap; a missing key throws
        // IllegalStateException during composition rather than rendering without filters.
        val filterViewModel = checkNotNull(filterViewModelMap[storeModeViewState.content]) {
            "No filter view model found for ${storeModeViewState.content}"
        }
        // Collected after the lookup, so switching content switches which filter view model's
        // state this screen observes.
        val filterViewState by filterViewModel.viewState.collectAsState()
        PSPStoreModeScreen(
            viewState = viewState,
            pspViewState = pspViewState,
            storeModeViewState = storeModeViewState,
            filterViewState = filterViewState,
            filtersViewState = filtersViewState,
            wishlistFeedback = wishlistFeedback,
            style = style,
            selectStoreModeContent = { content ->
                model.selectStoreModeContent(context, storeModeViewState, content)
            },
            selectVariation = model::requestColor,
            updateWishlist = model::updateWishlist,
            refreshWishlist = model::refreshWishlist,
            lastLeaveRequest = { model.dismiss(it) },
            dismissStoreMode = { model.dismissStoreMode(onFinish) },
            updateCollapsingPanel = { model.updateCollapsingPanel(it) },
            openClientView = {
                model.openClientView(filterViewModel, storeModeViewState, pspViewState, filtersViewState)
            },
            dismissFilter = { filter, value, isSelected, index, count ->
                filterViewModel.dismissFilter(filter, value, isSelected, index, count)
            },
            selectFilter = { model.selectFilter(filterViewModel, filterViewState) },
            selectPrimarySortType = { filterViewModel.selectPrimarySortType() },
            selectSecondarySortType = { sortType, isSelected ->
                filterViewModel.selectSecondarySortType(sortType, isSelected)
            },
            resetFilter = { filterViewModel.reset() },
            showStoreMode = { context.startActivity(DAMStoreModeIntent(context)) }
        )
    }
    // The leave screen is composed after the main screen and outside the first with block, so it
    // is drawn over it whenever onDisable holds a request.
    with (model.onDisable) {
        PLPStoreModeLeaveScreen(
            lastStoreModeLeaveRequest = this,
            onFinish = {
                onFinish()
                (context as? Activity)?.finish()
            }
        )
    }
}
