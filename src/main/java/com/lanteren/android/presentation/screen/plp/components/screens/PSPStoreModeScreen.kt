/*
 * Renders the store-mode product listing as a Scaffold: a top bar whose header layout depends on
 * the style, a paged product list as the body, and a filter bottom sheet layered over it. The
 * paged items are collected once and the same instance is handed to the header logic, the list,
 * the snackbar and the wishlist watcher, so all of them read the same load state. The sheet's
 * visibility lives in a remembered sheet state. The header's filter action shows the sheet, and
 * dismissing or applying filters hides it. Each user action is reported upward through the
 * callbacks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContent
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPStoreMode
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPStoreModeSnackBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcher
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PSPHeader
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PSPSearchHeader
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.Flow

@Composable
internal fun PSPStoreModeScreen(
    plpViewState: PLPViewState,
    pspViewState: PSPViewState,
    storeModeViewState: PLPStoreModeViewState,
    filterViewState: ProductFilterViewState?,
    filtersViewState: PLPFiltersViewState,
    style: PSPStyle = PSPStyle.CATALOG,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onUpdateWishlist: (PLPWishlistUpdateUiModel) -> Unit,
    onAuth: () -> Unit,
    onSearchRequest: (query: String) -> Unit,
    onCancelClick: () -> Unit,
    onContentChange: (StoreModeContentUIModel) -> Unit,
    onFilterButtonClick: () -> Unit,
    onFilterUpdate: (String, String, String, String, Boolean) -> Unit,
    onApplyFilters: () -> Unit,
    onResetAllFilters: () -> Unit,
    onFilterReset: (String?, Boolean) -> Unit,
    onFilterBottomSheetDismiss: () -> Unit,
    redirectToWishlist: () -> Unit
) {
    // Every consumer below shares this one LazyPagingItems instance, so item count and
    // refresh/append states stay consistent across the header, list and snackbar.
    val products = plpViewState.items.collectAsLazyPagingItems()
    val storeModeContent = storeModeViewState.content
    val query = pspViewState.currentQuery
    val totalCount = pspViewState.totalCount
    // The host is remembered so it survives recomposition, and it is shared between the Scaffold's
    // snackbar slot and PLPStoreModeSnackBar further down.
    val snackbarHostState = remember { SnackbarHostState() }
    val sheetState = rememberLVModalBottomSheetState()
    // The header's filter action appears when filters are enabled, some items are loaded and the
    // first page is not refreshing. It also appears whenever filters are active, so they can still
    // be changed when nothing matches. Example: showFilters true, 20 items, refresh NotLoading
    // gives true; showFilters true, 0 items, hasActiveFilters true also gives true.
    val isHeaderListActionVisible =
        (filtersViewState.showFilters && products.itemCount > 0 &&
                products.loadState.refresh !is LoadState.Loading &&
                (products.loadState.append !is LoadState.Loading || products.itemCount != 0)) ||
                filtersViewState.hasActiveFilters

    Scaffold(
        modifier = when (style) {
            // The catalog style pads for the system bars itself. The search style adds none, and
            // the zeroed contentWindowInsets keep the Scaffold from adding any either.
            PSPStyle.CATALOG -> Modifier.systemBarsPadding()
            PSPStyle.SEARCH -> Modifier
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            when (style) {
                PSPStyle.CATALOG -> {
                    // This is false while the first page refreshes, or while an append is loading
                    // with nothing shown yet. It drives showCount directly and isLoading as its
                    // inverse. Example: append Loading with itemCount 0 gives false, so the count
                    // is hidden and the loading state is shown.
                    val toolbarETClickEnabled = (products.loadState.refresh is LoadState.Loading ||
                            (products.loadState.append is LoadState.Loading && products.itemCount == 0)).not()
                    // Opens the filter bottom sheet
                    val onFilterClick: () -> Unit = {
                        sheetState.show()
                        onFilterButtonClick()
                    }
                    // The search field counts as active only in STORE content with at least one
                    // product. Passing null to onClearClick removes the filter action from the
                    // header.
                    PSPHeader(
                        query = query,
                        resultCount = totalCount,
                        isSearchActive = (storeModeContent == StoreModeContentUIModel.STORE) && products.itemCount > 0,
                        showCount = toolbarETClickEnabled,
                        isLoading = !toolbarETClickEnabled,
                        onSearchRequest = onSearchRequest,
                        onClearClick = if (isHeaderListActionVisible) onFilterClick else null,
                        onCancelClick = onCancelClick
                    )
                }

                PSPStyle.SEARCH -> {
                    // This uses the same loading rule as the catalog branch, but here it only
                    // decides whether the result count is shown.
                    val searchETClickEnabled = (products.loadState.refresh is LoadState.Loading ||
                            (products.loadState.append is LoadState.Loading && products.itemCount == 0)).not()
                    // Opens the filter bottom sheet
                    val onFilterClick: () -> Unit = {
                        sheetState.show()
                        onFilterButtonClick()
                    }
                    // The notification marker tracks active filters. The filter action is null,
                    // and therefore hidden, when isHeaderListActionVisible is false.
                    PSPSearchHeader(
                        query = query,
                        resultCount = totalCount,
                        mode = storeModeContent,
                        showResultCount = searchETClickEnabled,
                        scheme = LVColorScheme.DEFAULT,
                        hasNotification = filtersViewState.hasActiveFilters,
                        onFilterClick = if (isHeaderListActionVisible) onFilterClick else null,
                        onCancelClick = onCancelClick,
                    )
                }
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { paddingValues ->
            PLPStoreMode(
                modifier = Modifier.padding(paddingValues),
                items = products,
                onColorClick = onColorClick,
                onWishlistChange = { product, isInWishlist ->
                    onUpdateWishlist(PLPWishlistUpdateUiModel(product.toProductForWishlist(), isInWishlist))
                },
                onProductClick = onProductClick,
                onContentChange = onContentChange,
            )
            if (sheetState.showBottomSheet && filterViewState != null) {
                // The sheet is composed only while the sheet state reports it shown and a filter
                // view state exists; a null filterViewState keeps it closed even after show().
                // Dismissing hides the sheet before notifying the parent.
                LVModalBottomSheet(
                    title = stringResource(CoreR.string.close_alt_label),
                    onDismissRequest = {
                        sheetState.hide()
                        onFilterBottomSheetDismiss()
                    },
                    sheetState = sheetState
                ) {
                    // Nullable filter, value and group keys are turned into empty strings before
                    // being forwarded, while catalogKey passes through unchanged. Applying filters
                    // reports to the parent first and then hides the sheet.
                    ProductFilterBottomSheetContent(
                        viewState = filterViewState,
                        onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
                            onFilterUpdate(filterKey.orEmpty(), catalogKey, valueKey.orEmpty(), groupKey.orEmpty(), isSort)
                        },
                        onFilterReset = onFilterReset,
                        onResetAllFilters = onResetAllFilters,
                        onApplyFilters = {
                            onApplyFilters()
                            sheetState.hide()
                        }
                    )
                }
            }
        }
    )
    // The snackbar content is composed outside the Scaffold but posts to the shared host state.
    // Tapping it redirects to the wishlist.
    PLPStoreModeSnackBar(
        snackBarHostState = snackbarHostState,
        items = products,
        currentContent = storeModeContent,
        wishlistFeedback = wishlistFeedback,
        onSnackbarClick = redirectToWishlist,
    )

    // This receives the same feedback flow and item list as the snackbar, and routes wishlist
    // updates and authentication requests back through the given callbacks.
    PLPWishlistFeedbackWatcher(
        feedback = wishlistFeedback,
        items = products,
        onUpdateWishlist = onUpdateWishlist,
        onAuth = onAuth
    )

}
