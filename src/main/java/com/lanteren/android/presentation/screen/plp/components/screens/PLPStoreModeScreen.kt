/*
 * Builds the store-mode product listing screen: a top bar with an optional filter button, the
 * paged product list, a filter bottom sheet, and the wishlist snackbar and feedback handling. The
 * paging flow in the view state is collected once, and that one item handle is shared by the
 * filter-button check, the list, the snackbar and the feedback watcher, so they all see the same
 * item count and load state. The sheet state is shared as well: the filter button opens the sheet,
 * and dismissing the sheet or applying filters closes it. The file-level opt-in allows the
 * experimental Material 3 APIs used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanteren.android.daltetia.components.components.LVNotificationIcon
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContent
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPStoreMode
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPStoreModeSnackBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcher
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.Flow
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor

@Composable
fun PLPStoreModeScreen(
    plpViewState: PLPViewState,
    storeModeViewState: PLPStoreModeViewState,
    productFilterViewState: ProductFilterViewState?,
    filtersViewState: PLPFiltersViewState?,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onUpdateWishlist: (PLPWishlistUpdateUiModel) -> Unit,
    onAuth: () -> Unit,
    fallbackTitle: String? = null,
    onBackClick: (() -> Unit)? = null,
    onContentChange: (StoreModeContentUIModel) -> Unit,
    onFilterButtonClick: () -> Unit,
    onFilterUpdate: (String?, String, String?, String?, Boolean) -> Unit,
    onApplyFilters: () -> Unit,
    onResetAllFilters: () -> Unit,
    onFilterReset: (String?, Boolean) -> Unit,
    onFilterBottomSheetDismiss: () -> Unit,
    redirectToWishlist: () -> Unit,
) {
    // The title falls back in order: the page title from the view state, then the caller's
    // fallback, then the shop menu string. For example, if the first two are both null, the string
    // resource is shown.
    val title: String = plpViewState.pageTitle ?: fallbackTitle ?: stringResource(CoreR.string.homepage_menu_shop)

    // Read once per composition and passed only to the snackbar, which reacts to the current
    // content.
    val storeContentUIModel = storeModeViewState.content

    val pagingItems = plpViewState.items.collectAsLazyPagingItems()
    // Remembered so the same host survives recomposition, letting the snackbar composable and the
    // scaffold's LVSnackbar share one host.
    val snackbarState = remember { SnackbarHostState() }
    val bottomSheetState = rememberLVModalBottomSheetState()

    // Zero content insets mean the scaffold adds no system-bar padding to the content, so the
    // snackbar host pads itself for the navigation bar. The list wraps each wishlist toggle into
    // an update model built with toProductForWishlist before passing it up.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = title,
                onBackClick = onBackClick,
                actions = { lvColorScheme ->
                    val shouldShowFilterButton = filtersViewState?.let { filters ->
                        filters.showFilters &&
                            pagingItems.itemCount > 0 &&
                            pagingItems.loadState.refresh !is LoadState.Loading &&
                            !(
                                pagingItems.loadState.append is LoadState.Loading &&
                                    pagingItems.itemCount == 0
                                )
                    } ?: false

                    val hasActiveFilters = filtersViewState?.hasActiveFilters ?: false

                    if (shouldShowFilterButton || hasActiveFilters) {
                        // The button shows when filters are enabled and the list has settled with
                        // items, or whenever filters are active. For example, with 20 items,
                        // refresh not loading and showFilters true, it shows. During a refresh it
                        // hides unless filters are active, so a filter that left the list empty
                        // can still be reached. A click notifies the caller before opening the
                        // sheet.
                        IconButton(
                            onClick = {
                                onFilterButtonClick()
                                bottomSheetState.show()
                            }
                        ) {
                            Box {
                                // The tint depends on the colour scheme the top bar hands to its
                                // actions, so inverted bars get the inverted intense colour.
                                val tmpThemeInstance = LVAppDalteTiaTheme
                                Icon(
                                    painter = painterResource(tmpThemeInstance.icons.filters),
                                    contentDescription = "Filters",
                                    tint = when (lvColorScheme) {
                                        LVColorScheme.INVERT -> tmpThemeInstance.invertContentIntenseColor
                                        LVColorScheme.DEFAULT -> tmpThemeInstance.contentIntenseColor
                                    }
                                )
                                // A small badge in the top-end corner marks that filters are
                                // currently applied.
                                if (hasActiveFilters) {
                                    LVNotificationIcon(
                                        modifier = Modifier.align(Alignment.TopEnd),
                                        size = LVAppDalteTiaTheme.dimens.dimens8
                                    )
                                }
                            }
                        }
                    }
                }
            )
        },
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier.navigationBarsPadding(),
                snackbarHostState = snackbarState
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { paddingValues ->
        PLPStoreMode(
            modifier = Modifier.padding(paddingValues),
            items = pagingItems,
            onColorClick = onColorClick,
            onWishlistChange = { product, isInWishlist ->
                onUpdateWishlist(PLPWishlistUpdateUiModel(product.toProductForWishlist(), isInWishlist))
            },
            onProductClick = { product -> onProductClick(product) },
            onContentChange = onContentChange
        )

        // The sheet is composed only while its state says it is showing and the filter view state
        // is present. Calling show() while productFilterViewState is null therefore puts nothing
        // on screen.
        if (bottomSheetState.showBottomSheet && productFilterViewState != null) {
            val closeLabel = stringResource(CoreR.string.close_alt)
            // Dismissing hides the sheet and then reports the dismissal. Applying runs
            // onApplyFilters and then hides the sheet without calling onFilterBottomSheetDismiss,
            // so callers can tell the two exits apart.
            LVModalBottomSheet(
                title = closeLabel,
                onDismissRequest = {
                    bottomSheetState.hide()
                    onFilterBottomSheetDismiss()
                },
                sheetState = bottomSheetState,
                content = {
                    ProductFilterBottomSheetContent(
                        viewState = productFilterViewState,
                        onFilterUpdate = onFilterUpdate,
                        onFilterReset = onFilterReset,
                        onResetAllFilters = onResetAllFilters,
                        onApplyFilters = {
                            onApplyFilters()
                            bottomSheetState.hide()
                        }
                    )
                }
            )
        }
    }

    // Composed outside the scaffold but posts to the same host state. It gets the paged items, the
    // current content and the feedback flow, and a tap on its snackbar leads to the wishlist.
    PLPStoreModeSnackBar(
        snackBarHostState = snackbarState,
        items = pagingItems,
        currentContent = storeContentUIModel,
        wishlistFeedback = wishlistFeedback,
        onSnackbarClick = redirectToWishlist
    )

    // Takes the same feedback flow and items as the snackbar, and can send wishlist updates or the
    // authentication request back to the caller.
    PLPWishlistFeedbackWatcher(
        items = pagingItems,
        feedback = wishlistFeedback,
        onUpdateWishlist = onUpdateWishlist,
        onAuth = onAuth
    )
}
