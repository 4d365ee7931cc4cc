/*
 * Renders a product list screen for a search or catalog query, built on a Material 3 Scaffold
 * whose header, bottom bar and overlays change with the PSPStyle passed in. Paging items are
 * collected once from plpViewState, and their refresh and append load states decide whether the
 * loading header, the filter button, the empty-result block and the dimming loader are shown. User
 * actions are not handled here; each one is passed up through the callback parameters. One
 * SnackbarHostState and one modal sheet state are remembered and shared by the header, the
 * Scaffold body, the filter sheet and the snackbar and wishlist watchers called after the
 * Scaffold.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.animation.switchEnterAnimation
import com.lanteren.android.presentation.compose.animation.switchExitAnimation
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContent
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.components.ActiveFiltersBackGradient
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainer
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersEntryPoint
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLP
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPSnackBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcher
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PSPHeader
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PSPSearchHeader
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SearchBottomBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.pspEmptyResult
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.Flow
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor

/**
 * Stateless apart from the remembered snackbar host, sheet state and filter-button flag, so every
 * other value shown comes from the four view states and the feedback flow passed in by the caller.
 */
@Composable
fun PSPScreen(
    plpViewState: PLPViewState,
    pspViewState: PSPViewState,
    state: ProductFilterViewState?,
    filterViewState: PLPFiltersViewState,
    quickAccessFiltersViewState: QuickAccessFiltersViewState,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    style: PSPStyle,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onUpdateWishlist: (PLPWishlistUpdateUiModel) -> Unit,
    onAuth: () -> Unit,
    onSearchRequest: (String) -> Unit,
    onCancelClick: () -> Unit,
    onFilterButtonClick: () -> Unit,
    onFilterUpdate: (String, String, String, String, Boolean) -> Unit,
    onApplyFilters: () -> Unit,
    onResetAllFilters: () -> Unit,
    onFilterReset: (String?, Boolean) -> Unit,
    onFilterBottomSheetDismiss: () -> Unit,
    redirectToWishlist: () -> Unit,
    onUpdateQuickAccessFiltersButtonState: (FiltersButtonState) -> Unit,
    onUpdateFiltersContainerVisibility: (Boolean) -> Unit,
    onQuickAccessCategoryClick: (String) -> Unit,
    onQuickAccessFilterUpdate: (String, FilterType) -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
    onClearAllActiveFilters: () -> Unit,
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit,
    trackCloseFiltersEvent: () -> Unit,
    trackFilterError: () -> Unit,
) {
    val context = LocalContext.current
    // The other steps read this single LazyPagingItems instance (itemCount and loadState), so the
    // header, overlays, snackbar and wishlist watcher all see the same load progress.
    val products = plpViewState.items.collectAsLazyPagingItems()
    val title = pspViewState.currentQuery
    val totalCount = pspViewState.totalCount
    // Shared between the LVSnackbar host in the Scaffold and PLPSnackBar after it, which posts
    // messages into it.
    val snack = remember { SnackbarHostState() }
    // Opened by the search header's filter click and hidden by dismiss or apply; its
    // showBottomSheet flag controls whether the filter sheet below is composed.
    val sheet = rememberLVModalBottomSheetState()
    // Seeded once from hasActiveFilters because remember has no key; after that only the list's
    // onScrollUpLimitReached callback writes it, and it feeds isFiltersVisible of the quick access
    // entry point.
    val lastKnownShouldDisplayFilterButton = remember {
        mutableStateOf(filterViewState.hasActiveFilters)
    }

    // When the style consumes insets, the Scaffold is padded for system bars and its content
    // insets are set to zero, so the bars are not padded for twice.
    val modifier = Modifier.conditional(style.consumeInsets) { Modifier.systemBarsPadding() }
    val insets = if (style.consumeInsets) WindowInsets.zeroInsets() else ScaffoldDefaults.contentWindowInsets

    // All four conditions must hold, e.g. with showFilters true, refresh NotLoading, append
    // Loading and zero items the third check fails and the button is hidden; it is also hidden
    // whenever the quick access filters are shown.
    val showFilterButton = filterViewState.showFilters &&
        products.loadState.refresh !is LoadState.Loading &&
        !(products.loadState.append is LoadState.Loading && products.itemCount == 0) &&
        !filterViewState.showQuickAccessFilters

    Scaffold(
        modifier = modifier,
        topBar = {
            when (style) {
                PSPStyle.CATALOG -> {
                    // In isLoading, && binds tighter than ||, so the value is true when refresh is
                    // loading, or when append is loading while the list is still empty.
                    PSPHeader(
                        query = title,
                        resultCount = totalCount,
                        isSearchActive = false,
                        showCount = true,
                        isLoading = products.loadState.refresh is LoadState.Loading ||
                            products.loadState.append is LoadState.Loading &&
                            products.itemCount == 0,
                        onSearchRequest = onSearchRequest,
                        onCancelClick = onCancelClick,
                    )
                }

                PSPStyle.SEARCH -> {
                    // The result count stays hidden while a refresh is loading, and the
                    // notification mark follows hasActiveFilters even when the filter button is
                    // hidden.
                    PSPSearchHeader(
                        query = title,
                        resultCount = totalCount,
                        showResultCount = products.loadState.refresh !is LoadState.Loading,
                        scheme = LVColorScheme.INVERT,
                        hasNotification = filterViewState.hasActiveFilters,
                        onFilterClick = if (showFilterButton) {
                            {
                                // The sheet is shown before the callback runs, so it opens even if
                                // the callback changes nothing.
                                sheet.show()
                                onFilterButtonClick()
                            }
                        } else {
                            // Passing null instead of a lambda tells the header there is no filter
                            // action to offer.
                            null
                        },
                        onCancelClick = onCancelClick,
                    )
                }
            }
        },
        bottomBar = {
            if (style == PSPStyle.SEARCH) {
                // This bar is visible only while isFiltersBottomBarVisible is false, and the quick
                // access container below needs it to be true, so at most one of the two is visible
                // at a time.
                SearchBottomBar(
                    visible = !quickAccessFiltersViewState.isFiltersBottomBarVisible,
                    query = title.orEmpty(),
                    onSearchBarClick = onCancelClick,
                )

                // Also hidden while shouldHandleNavBar is true; on enter it fades in through
                // switchEnterAnimation and expands from the top for 400 ms after a 200 ms delay.
                QuickAccessFiltersContainer(
                    quickAccessFiltersViewState = quickAccessFiltersViewState,
                    modifier = Modifier
                        .background(
                            color = LVAppDalteTiaTheme.surfaceLightColor,
                        )
                        .navigationBarsPadding(),
                    visible = quickAccessFiltersViewState.isFiltersBottomBarVisible &&
                        !quickAccessFiltersViewState.shouldHandleNavBar,
                    expanded = false,
                    enterTransition = switchEnterAnimation +
                        expandVertically(
                            expandFrom = Alignment.Top,
                            animationSpec = tween(
                                durationMillis = 400,
                                delayMillis = 200,
                            ),
                        ),
                    exitTransition = switchExitAnimation +
                        shrinkVertically(
                            shrinkTowards = Alignment.Top,
                        ),
                    onQuickAccessFilterUpdate = onQuickAccessFilterUpdate,
                    onSortByClicked = onSortByClicked,
                    onMoreBooleansClicked = onMoreBooleansClicked,
                    trackQuickAccessFilterVisibility = trackQuickAccessFilterVisibility,
                    trackSimpleFiltersSwipe = trackSimpleFiltersSwipe,
                )
            }
        },
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier.conditional(filterViewState.showQuickAccessFilters) {
                    // When quick access filters are on, the snackbar is raised by spacing56 so
                    // that it sits above the controls drawn along the bottom edge of the content.
                    Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing56)
                },
                snackbarHostState = snack,
            )
        },
        contentWindowInsets = insets,
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .semantics {
                    // The Box becomes a traversal group only while the filters bottom bar is
                    // visible, which groups the list and the entry point for accessibility
                    // ordering.
                    isTraversalGroup = quickAccessFiltersViewState.isFiltersBottomBarVisible
                },
        ) {
            // The list takes traversal index 0, so the entry point's index of -1 or 1 places it
            // before or after the list within a traversal group.
            PLP(
                modifier = Modifier
                    .semantics { traversalIndex = 0f },
                items = products,
                showHeader = title != null,
                // A search that found nothing shows the no-result content for its query.
                extraContent = {
                    if (products.loadState.refresh is LoadState.NotLoading && products.itemCount == 0) {
                        // Nothing extra is drawn for a null query, even with zero results.
                        title?.let { pspEmptyResult(it) }
                    }
                },
                onColorClick = onColorClick,
                onWishlistChange = { product, isInWishlist ->
                    onUpdateWishlist(PLPWishlistUpdateUiModel(product.toProductForWishlist(), isInWishlist))
                },
                onProductClick = onProductClick,
                onScrollUpLimitReached = {
                    lastKnownShouldDisplayFilterButton.value = it
                },
            )

            // Loader overlay while the list refreshes behind the quick access filters
            if (filterViewState.showQuickAccessFilters &&
                (
                    products.loadState.refresh is LoadState.Loading ||
                        products.loadState.append is LoadState.Loading &&
                        products.itemCount == 0
                    ) &&
                products.itemCount > 0
            ) {
                // Because itemCount must also be above zero, only a loading refresh can satisfy
                // the inner check, e.g. 20 items with refresh Loading shows the overlay, while 0
                // items with append Loading does not; the list stays visible under a half-opacity
                // surface colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = LVAppDalteTiaTheme.surfaceExtraLightColor
                                .copy(alpha = LVAppDalteTiaTheme.opacity.opacity50),
                        )
                        .clickable(
                            enabled = false,
                            onClick = {},
                        )
                        .semantics {
                            // context is read here because the semantics block is not composable
                            // and cannot call stringResource.
                            contentDescription = context.getString(CoreR.string.core_general_loading_label)
                        },
                ) {
                    LVFlowerLoader(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }

            // The quick access controls appear only when the list already has at least one item.
            if (filterViewState.showQuickAccessFilters && products.itemCount > 0) {
                AnimatedVisibility(
                    modifier = Modifier
                        .semantics {
                            // With the filters bottom bar visible the entry point gets index -1
                            // and is read before the list at index 0; otherwise it gets 1 and is
                            // read after it.
                            traversalIndex = if (quickAccessFiltersViewState.isFiltersBottomBarVisible) -1f else 1f
                        }
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(),
                    visible = true,
                    enter = slideInVertically(
                        initialOffsetY = { it },
                        animationSpec = tween(
                            delayMillis = 300,
                        ),
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { it },
                        animationSpec = tween(
                            delayMillis = 300,
                        ),
                    ),
                ) {
                    // The gradient shows only when filters are active and the filters bottom bar
                    // is closed.
                    ActiveFiltersBackGradient(
                        modifier = Modifier
                            .align(Alignment.BottomCenter),
                        isVisible = quickAccessFiltersViewState.hasActiveFilters &&
                            !quickAccessFiltersViewState.isFiltersBottomBarVisible,
                    )
                    // onLimitedFiltersClicked sends SORT_BY to onSortByClicked and every other
                    // dropdown type to onMoreBooleansClicked.
                    QuickAccessFiltersEntryPoint(
                        modifier = Modifier
                            .align(Alignment.BottomStart),
                        quickAccessFiltersViewState = quickAccessFiltersViewState,
                        isOverlayVisible = quickAccessFiltersViewState.isFiltersBottomBarVisible,
                        isFiltersVisible = lastKnownShouldDisplayFilterButton.value,
                        onQuickAccessCategoryClick = onQuickAccessCategoryClick,
                        onLimitedFiltersClicked = { type ->
                            if (type == FiltersDropDownType.SORT_BY) onSortByClicked() else onMoreBooleansClicked()
                        },
                        onUpdateFiltersContainerVisibility = {
                            onUpdateFiltersContainerVisibility(it)
                        },
                        onUpdateQuickAccessFiltersButtonState = onUpdateQuickAccessFiltersButtonState,
                        onQuickAccessFilterUpdate = onQuickAccessFilterUpdate,
                        onClearAllActiveFilters = onClearAllActiveFilters,
                        trackCloseFiltersEvent = trackCloseFiltersEvent,
                    )
                }
            }

            // The rounded bottom overlay belongs only to the search style and is drawn after the
            // list and filters, so it sits on top of them.
            if (style == PSPStyle.SEARCH) {
                LVBottomRoundOverlay(
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }

        // Both conditions are needed: a sheet opened while state is null shows nothing until a
        // filter view state is supplied.
        if (sheet.showBottomSheet && state != null) {
            // Hides the sheet first and then tells the caller, matching the order used when the
            // sheet is opened.
            val handleDismiss = {
                sheet.hide()
                onFilterBottomSheetDismiss()
            }
            LVModalBottomSheet(
                title = stringResource(CoreR.string.core_general_refine_by_label),
                onDismissRequest = handleDismiss,
                sheetState = sheet,
            ) {
                // Null filter, value and group keys become empty strings before reaching
                // onFilterUpdate, whose parameters are non-null Strings; catalogKey is passed on
                // unchanged. Applying notifies the caller first and then hides the sheet.
                ProductFilterBottomSheetContent(
                    viewState = state,
                    onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
                        onFilterUpdate(filterKey.orEmpty(), catalogKey, valueKey.orEmpty(), groupKey.orEmpty(), isSort)
                    },
                    onFilterReset = onFilterReset,
                    onResetAllFilters = onResetAllFilters,
                    onApplyFilters = {
                        onApplyFilters()
                        sheet.hide()
                    },
                )
            }
        }
    }

    // Called after the Scaffold but inside the same composable, so it shares the snackbar host,
    // the paging items and the feedback flow; tapping its snackbar leads to redirectToWishlist.
    PLPSnackBar(
        snackBarHostState = snack,
        items = products,
        wishlistFeedback = wishlistFeedback,
        onSnackbarClick = redirectToWishlist,
        trackFilterError = trackFilterError,
    )
    // Collects the same wishlistFeedback flow as PLPSnackBar and is given onUpdateWishlist and
    // onAuth so it can re-issue an update or start sign-in.
    PLPWishlistFeedbackWatcher(
        items = products,
        feedback = wishlistFeedback,
        onUpdateWishlist = onUpdateWishlist,
        onAuth = onAuth,
    )
}
