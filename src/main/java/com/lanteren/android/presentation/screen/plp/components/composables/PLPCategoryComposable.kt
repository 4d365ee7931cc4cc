/*
 * Builds a category product listing by connecting three view models to PLPScreen. It collects
 * their state flows, loads the filter list once when first composed, tracks a page view on every
 * resume, and hands PLPScreen callbacks that send each user action to the right view model or
 * caller lambda. Filter edits go to ProductFilterViewModel through its update and reset calls.
 * Applying them passes that model's lastFilterId and sortId to PLPCategoryViewModel.applyFilters,
 * which refreshes the listing. Some tracking goes through viewModel.trackPlp and some through the
 * caller's track lambdas.
 */
package com.lanteren.android.presentation.screen.plp.components.composables

import android.content.Intent
import android.graphics.Bitmap
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.components.screens.PLPScreen
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.search.SearchActivity

/**
 * A null list is allowed as well as the empty default; orEmpty below turns either into an empty
 * list for PLPScreen.
 */
@Composable
internal fun PLPCategoryComposable(
    viewModel: PLPCategoryViewModel,
    filterViewModel: ProductFilterViewModel,
    quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    categoryId: String?,
    list: List<CategoryL3UiModel>? = emptyList(),
    onBackClick: () -> Unit,
    onNativeShare: (bitmap: Bitmap, url: String, label: String) -> Unit,
    onProductClick: (skuId: SkuIdUiModel, productId: String) -> Unit,
    onUpdateQuickAccessFiltersButtonState: (FiltersButtonState) -> Unit,
    onUpdateFiltersContainerVisibility: (shouldBeVisible: Boolean) -> Unit,
    onFiltersTap: () -> Unit = {},
    onFiltersDismiss: () -> Unit = {},
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit,
    trackCloseFiltersEvent: () -> Unit,
    trackFilterError: () -> Unit,
    trackClearAllFilters: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onCategoryFilterChanged: (CategoryL3UiModel, Boolean) -> Unit = { _, _ -> },
    onSortSelected: (position: Int) -> Unit = {},
    trackCategoryL3ScrollPercentageReached: (percentage: Int) -> Unit = {}
) {
    // The context is read during composition because onOpenSearch runs later as a plain callback,
    // where composition locals cannot be read.
    val current = LocalContext.current
    // Each new lifecycle event changes this value, which restarts the LaunchedEffect keyed on it
    // below.
    val lifecycleEvent = rememberLifecycleEvent()
    // Each collectAsState here recomposes the screen when its flow emits, so PLPScreen always gets
    // the latest page, filter and quick-access state.
    val pageState by viewModel.viewState.collectAsState()
    val filtersViewState by viewModel.filtersViewState.collectAsState()
    val productFilterViewState by filterViewModel.viewState.collectAsState()
    val quickAccessFilterUiModel by quickAccessFiltersViewModel.viewState.collectAsState()
    // The initial value covers the time before the flow emits. The value can still be null, so
    // PLPScreen receives a second default.
    val uiModel by viewModel.contactUsUiModel.collectAsState(initial = ContactUsUiModel())


    // Keyed on Unit, this runs once per entry into composition, not on recomposition. Later
    // changes to filtersViewState do not reload the list from here.
    LaunchedEffect(Unit) {
        // A non-null initial filter key wins over the screen's categoryId. For example, with a
        // null key and categoryId "123", filters load for "123".
        val initialFilterKey = filtersViewState.initialFilterKey
        filterViewModel.loadFilterList(
            categoryId = initialFilterKey ?: categoryId,
            sortId = filtersViewState.sortId,
            isSearch = false
        )
    }

    // Tracks the page view every time the screen is resumed.
    LaunchedEffect(lifecycleEvent) {
        // Other events such as ON_PAUSE are ignored, so the first resume and every return to the
        // screen each record one screen event.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.trackPlp(PLPTrackingUiModel.Screen)
        }
    }

    // In onCategoryL3Selected the caller is told first. Then the listing selects the category's
    // plpId, or clears it with null on deselect, and quick-access filters get the category id.
    // onProductClick sends an empty productId when the product has none. Clearing all filters
    // calls applyFilters with null filter and sort ids.
    PLPScreen(
        viewState = pageState,
        state = productFilterViewState,
        contactUsUiModel = uiModel ?: ContactUsUiModel(),
        filtersState = filtersViewState,
        quickAccessState = quickAccessFilterUiModel,
        wishlistFeedback = viewModel.wishlistFeedback,
        categoryL3List = list.orEmpty(),
        onCategoryL3Selected = { category, isSelected ->
            onCategoryFilterChanged.invoke(category, isSelected)
            viewModel.selectCategory(if (isSelected) category.plpId else null)
            quickAccessFiltersViewModel.onSearchTermChanged(category.id)
        },
        onProductClick = { product ->
            viewModel.trackPlp(PLPTrackingUiModel.ProductClick(product.data.value.sku))
            onProductClick(product.data.value.sku, product.data.value.productId?.id.orEmpty())
        },
        onColorClick = viewModel::selectVariation,
        onUpdateWishlist = viewModel::updateWishlist,
        onAuth = viewModel::reload,
        pageTitle = pageState.pageTitle,
        onOpenSearch = {
            viewModel.trackPlp(PLPTrackingUiModel.OnHitSearchEvent)
            current.startActivity(SearchActivity.createIntent(current))
        },
        onBitmapShare = when {
            // canLoadMore is checked only when this composes, so share is offered or hidden (null)
            // based on its value at the latest recomposition, not at tap time. The lambda reads
            // currentCategoryId when it is called, using an empty string if that is null.
            viewModel.canLoadMore() -> {
                { bitmap, title -> onNativeShare(bitmap, title, viewModel.currentCategoryId.value.orEmpty()) }
            }

            else -> null
        },
        onBackClick = onBackClick,
        onFilterButtonClick = {
            viewModel.trackPlp(PLPTrackingUiModel.FilterClick)
            filterViewModel.loadFilterList(categoryId = categoryId, sortId = filtersViewState.sortId, isSearch = false)
        },
        onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
            filterViewModel.updateFilter(
                categoryName = catalogKey,
                filterName = groupKey,
                filterId = if (isSort) null else valueKey,
                sortId = if (isSort) filterKey else null,
                isSearch = false,
                isSort = isSort
            )
        },
        onApplyFilters = {
            filterViewModel.trackFiltersApplied(categoryId, isSearch = false)
            viewModel.applyFilters(productFilterViewState.lastFilterId, productFilterViewState.sortId)
        },
        onResetAllFilters = { filterViewModel.resetAllFilters(isSearch = false) },
        onFilterReset = { filterId, isResetSort -> filterViewModel.resetUniqueFilter(filterId, isResetSort, isSearch = false) },
        onFilterBottomSheetDismiss = onFiltersDismiss,
        redirectToWishlist = {},
        onUpdateQuickAccessFiltersButtonState = onUpdateQuickAccessFiltersButtonState,
        onUpdateFiltersContainerVisibility = onUpdateFiltersContainerVisibility,
        onQuickAccessCategoryClick = quickAccessFiltersViewModel::onSearchTermChanged,
        onQuickAccessFilterUpdate = { filterKey, filterType ->
            quickAccessFiltersViewModel.refreshPlp(
                FilterParams(filterKey = filterKey, source = QafSource.PLP, filterType = filterType)
            )
        },
        onQuickAccessDismiss = onFiltersDismiss,
        onQuickAccessTap = onFiltersTap,
        onClearAllActiveFilters = {
            trackClearAllFilters()
            viewModel.applyFilters(null, null)
        },
        trackQuickAccessFilterVisibility = trackQuickAccessFilterVisibility,
        trackSimpleFiltersSwipe = trackSimpleFiltersSwipe,
        trackCloseFiltersEvent = trackCloseFiltersEvent,
        trackFilterError = trackFilterError,
        onContactUsSelected = { method ->
            onContactUsSelected(
                method
            )
        },
        trackCategoryL3ScrollPercentageReached = trackCategoryL3ScrollPercentageReached,
        trackScreenshotTaken = { title -> viewModel.trackPlp(PLPTrackingUiModel.ScreenshotTakenEvent(title)) },
        onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked
    )
}
