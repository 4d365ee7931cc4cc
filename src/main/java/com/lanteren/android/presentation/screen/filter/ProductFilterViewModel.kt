/*
 * Drives a product filter screen by holding separate MutableStateFlows and merging them into one
 * ProductFilterViewState for the UI. loadFilterList should run first, because it stores the
 * category id, search query and rms code that every later refetch reads back. updateFilter,
 * resetUniqueFilter and resetAllFilters each set isLoading, call the search or category PLP use
 * case with page 0, and on success replace the option list, count and selected sort from the
 * response. On failure they log, raise isError and put back the option list captured before the
 * request. trackEvent turns each tracking model into an analytics hit, adding the store-mode
 * property from the current rms code.
 */
package com.lanteren.android.presentation.screen.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSearchPLPUseCase
import com.lanteren.android.presentation.extensions.addStoreModeProperty
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.ClearAllFiltersEvent
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.FiltersAppliedEvent
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.LeaveFiltersEvent
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.OnFiltersOpenedEvent
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.SearchFiltersAppliedEvent
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel.SelectFilterEvent
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel.Simple
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductListOptionUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loading, error and option data are written only through the private flows below; the UI reads
 * them back through viewState.
 */
@HiltViewModel
class ProductFilterViewModel @Inject constructor(
    private val logger: Logger,
    private val getCategoryPLPUseCase: GetCategoryPLPUseCase,
    private val getSearchPLPUseCase: GetSearchPLPUseCase,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts true so the first emitted state shows loading before loadFilterList has run.
     */
    private val isLoading = MutableStateFlow(true)
    private val isError = MutableStateFlow(false)
    private val optionList = MutableStateFlow<ProductListOptionUiModel?>(null)
    private val productCount = MutableStateFlow<Int?>(null)
    private val rmsCode = MutableStateFlow<String?>(null)
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Set only once, by the first call that passes a non-null value. It is the fallback key for
     * category refetches when no filter id is known.
     */
    private val categoryId = MutableStateFlow<String?>(null)
    /**
     * Filter key used for the next refetch when the caller passes no filterId. It holds the
     * response's currentFiltersId after updates and resets.
     */
    private val lastFilterId = MutableStateFlow<String?>(null)
    /**
     * Mirrors the sort entry marked selected in the latest successful response, or null if none is
     * selected.
     */
    private val sortId = MutableStateFlow<String?>(null)

    /**
     * With nine flows, combine hands its lambda an array in argument order, so each index must
     * match that order. Note that lastFilterId (6) comes before categoryId (7) here, unlike the
     * field order. stateIn with Lazily starts collecting on the first subscriber and emits a
     * default ProductFilterViewState until then.
     */
    val viewState: StateFlow<ProductFilterViewState> = combine(
        isLoading,
        isError,
        optionList,
        productCount,
        rmsCode,
        searchQuery,
        lastFilterId,
        categoryId,
        sortId
    ) { array ->
        ProductFilterViewState(
            isLoading = array[0] as Boolean,
            isError = array[1] as Boolean,
            optionList = array[2] as ProductListOptionUiModel?,
            productCount = array[3] as Int?,
            rmsCode = array[4] as String?,
            searchQuery = array[5] as String?,
            lastFilterId = array[6] as String?,
            categoryFilterId = array[7] as String?,
            sortId = array[8] as String?
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        ProductFilterViewState()
    )

    /**
     * Fetches page 0 of the listing to get its filter options and count. Unlike the other
     * refetches, it takes its keys from the arguments rather than from stored state.
     */
    fun loadFilterList(
        categoryId: String?,
        sortId: String?,
        searchQuery: String? = null,
        isSearch: Boolean,
        rmsParam: String? = null
    ) {
        viewModelScope.launch {
            isLoading.update { true }
            rmsCode.update { rmsParam }
            // The first list loaded, the screen's initial key, is the category clear all goes
            // back to.
            this@ProductFilterViewModel.categoryId.update { it ?: categoryId }
            // Category loads leave any earlier search query untouched.
            if (isSearch) {
                this@ProductFilterViewModel.searchQuery.update { searchQuery }
            }
            val result = if (isSearch) {
                // A null categoryId or searchQuery is sent as an empty string.
                getSearchPLPUseCase.searchPlp(searchQuery.orEmpty(), categoryId.orEmpty(), sortId, 0, rmsParam)
            } else {
                getCategoryPLPUseCase.getCategoryPlp(categoryId.orEmpty(), sortId, 0, rmsParam)
            }
            result.onSuccess { searchResponseDomainModel ->
                optionList.update { searchResponseDomainModel.optionList.toProductListOptionUiModel() }
                productCount.update { searchResponseDomainModel.totalCount }
                isLoading.update { false }
                this@ProductFilterViewModel.sortId.update {
                    // The stored sort comes from the response rather than the sortId argument. If
                    // the server selects no sort, the stored value becomes null.
                    searchResponseDomainModel.optionList.sortList.firstOrNull { it.isSelected }?.id
                }
                // Stores the argument as given, possibly null. A later category refetch then falls
                // back to categoryId.
                lastFilterId.update { categoryId }
                isError.update { false }
            }.onFailure {
                // On failure, optionList and productCount keep their previous values.
                logger.logSafeE(
                    "ProductFilterViewModel",
                    "Cannot retrieve ${if (isSearch) "search" else "category"} filters: ${it.message}"
                )
                isError.update { true }
                isLoading.update { false }
            }
        }
    }

    /**
     * Search mode sends a fixed event with no filter details. Category mode builds one "title::id"
     * entry for each selected value and joins them with ";". For example, a selected Simple value
     * "Red" with id 12 plus a selected boolean "Sale" with id 5 gives "Red::12;Sale::5".
     */
    fun trackFiltersApplied(keyPage: String?, isSearch: Boolean) {
        if (isSearch) {
            trackEvent(SearchFiltersAppliedEvent)
        } else {
            val valuesSelected = arrayListOf<String>()
            // Only categories whose data is Simple contribute values; every other data type is
            // skipped.
            optionList.value?.filters?.categoryList?.map { item ->
                if (item.data is ProductFilterDataTypeUiModel.Simple) {
                    item.data.values.map {
                        if (it.isSelected) {
                            valuesSelected.add("${it.title}::${it.id}")
                        }
                    }
                }
            }
            optionList.value?.filters?.booleanList?.map {
                if (it.isSelected) {
                    valuesSelected.add("${it.title}::${it.id}")
                }
            }
            trackEvent(
                FiltersAppliedEvent(
                    pageName = keyPage,
                    filterName = valuesSelected.joinToString(";")
                )
            )
        }
    }

    /**
     * Tracking happens at once, before the coroutine starts, so the event is sent even if the
     * request later fails.
     */
    fun resetAllFilters(isSearch: Boolean) {
        trackEvent(ClearAllFiltersEvent)
        viewModelScope.launch {
            isLoading.update { true }
            // Captured before the request so the failure branch can restore this list.
            val tempList = optionList.value
            val result = if (isSearch) {
                // Search mode sends an empty filter key and no sort, so only the query and rms
                // code shape the result.
                getSearchPLPUseCase.searchPlp(
                    searchQuery.value.orEmpty(),
                    "",
                    null,
                    0,
                    rmsCode.value
                )
            } else {
                // Category mode goes back to the first stored category id with no sort.
                getCategoryPLPUseCase.getCategoryPlp(
                    categoryId.value.orEmpty(),
                    null,
                    0,
                    rmsCode.value
                )
            }
            result.onSuccess { searchResponseDomainModel ->
                sortId.update { null }
                isError.update { false }
                // After a reset, search mode has an empty key and category mode has the base
                // category. A later call without a filterId therefore starts from the unfiltered
                // listing.
                lastFilterId.update { if (isSearch) "" else categoryId.value.orEmpty() }
                optionList.update { searchResponseDomainModel.optionList.toProductListOptionUiModel() }
                productCount.update { searchResponseDomainModel.totalCount }
                isLoading.update { false }
            }.onFailure {
                logger.logSafeE(
                    "ProductFilterViewModel",
                    "Cannot reset all ${if (isSearch) "search" else "category"} filters: ${it.message}"
                )
                isError.update { true }
                isLoading.update { false }
                optionList.update { tempList }
            }
        }
    }

    /**
     * Sends the same ClearAllFiltersEvent as resetAllFilters. isResetSort decides whether the
     * current sort is kept or dropped.
     */
    fun resetUniqueFilter(filterId: String?, isResetSort: Boolean, isSearch: Boolean) {
        trackEvent(ClearAllFiltersEvent)
        viewModelScope.launch {
            isLoading.update { true }
            val tempList = optionList.value
            val result = if (isSearch) {
                getSearchPLPUseCase.searchPlp(
                    searchQuery.value.orEmpty(),
                    filterId ?: lastFilterId.value.orEmpty(),
                    if (isResetSort) null else sortId.value,
                    0,
                    rmsCode.value
                )
            } else {
                // Category fallback order: explicit filterId, then lastFilterId, then categoryId,
                // then "". For example, with filterId and lastFilterId both null and categoryId
                // "c1", the request uses "c1". In search mode the same case sends "".
                getCategoryPLPUseCase.getCategoryPlp(
                    filterId ?: lastFilterId.value ?: categoryId.value.orEmpty(),
                    if (isResetSort) null else sortId.value,
                    0,
                    rmsCode.value
                )
            }
            result.onSuccess { searchResponseDomainModel ->
                optionList.update { searchResponseDomainModel.optionList.toProductListOptionUiModel() }
                productCount.update { searchResponseDomainModel.totalCount }
                isLoading.update { false }
                sortId.update {
                    searchResponseDomainModel.optionList.sortList.firstOrNull { it.isSelected }?.id
                }
                isError.update { false }
                // The next key comes from the response and may be null when the response has no
                // filters.
                lastFilterId.update { searchResponseDomainModel.optionList.filters?.currentFiltersId }
            }.onFailure {
                logger.logSafeE(
                    "ProductFilterViewModel",
                    "Cannot reset filter : ${it.message}"
                )
                isError.update { true }
                isLoading.update { false }
                optionList.update { tempList }
            }
        }
    }

    /**
     * Every hit goes through addStoreModeProperty with the rms code current at call time, so an
     * event tracked before loadFilterList uses a null rms.
     */
    fun trackEvent(hit: ProductFilterTrackingUIModel) {
        val rms = rmsCode.value
        val eventHit = when (hit) {
            is FiltersAppliedEvent -> {
                // The joined filter string from trackFiltersApplied is sent as the FilterId
                // property.
                val additionalProperties = listOf(
                        AdditionalProperty.FilterId(hit.filterName)
                    ).addStoreModeProperty(rms)
                Hit.EventHit.DefaultEventHit(
                    eventScreen = hit.pageName,
                    eventAction = "select_filter",
                    eventCategory = "filter_selection",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }

            is SelectFilterEvent -> {
                val pageNameSelectFilter = "LVPass/products_catalog"
                // Builds the content id as "category::filter" from the names given to
                // updateFilter.
                val contentId = "${hit.categoryName}::${hit.filterName}"
                val additionalProperties = listOf(
                        AdditionalProperty.ContentId(contentId),
                        AdditionalProperty.ContentType("Filters")
                    ).addStoreModeProperty(rms)
                Hit.EventHit.DefaultEventHit(
                    eventScreen = pageNameSelectFilter,
                    eventAction = "SelectFilter",
                    eventCategory = "ProductList",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }

            is SearchFiltersAppliedEvent -> {
                // This event and the next two carry only the store-mode property.
                val additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(rms)
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/SearchCatalog/Filters",
                    eventAction = "Apply_Filter",
                    eventCategory = "SearchCatalog",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }

            is ClearAllFiltersEvent -> {
                val additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(rms)
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/SearchCatalog/Filters",
                    eventAction = "Clear_all",
                    eventCategory = "SearchCatalog",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }

            is LeaveFiltersEvent -> {
                val additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(rms)
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/SearchCatalog/Filters",
                    eventAction = "Leave_Filter",
                    eventCategory = "SearchCatalog",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }

            is OnFiltersOpenedEvent -> {
                val additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(rms)
                // The screen name comes from the event, unlike the three fixed-screen events
                // above.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = hit.pageName,
                    eventAction = "show_filters",
                    eventCategory = "filter_selection",
                    eventLabel = "filter",
                    additionalProperties = additionalProperties
                )
            }
        }
        tracker.sendHit(eventHit)
    }

    fun updateFilter(
        categoryName: String,
        filterName: String,
        filterId: String?,
        sortId: String?,
        isSearch: Boolean,
        isSort: Boolean
    ) {
        // Tracks the selection before any state changes or network work.
        trackEvent(SelectFilterEvent(categoryName, filterName))
        viewModelScope.launch {
            isLoading.update { true }
            // Taken before the local toggle, so the failure branch undoes both the toggle and the
            // attempted update.
            val tempList = optionList.value
            // Toggle the selection locally before the remote refresh
            val newSortList = optionList.value?.sortList?.map {
                // Sort entries flip only when isSort is true and the id matches; otherwise they
                // are left as they are.
                if (it.id == sortId && isSort) {
                    it.copy(isSelected = !it.isSelected)
                } else {
                    it
                }
            }
            val newFiltersCategoryList = optionList.value?.filters?.categoryList?.map { category ->
                if (category.data is Simple && !isSort) {
                    category.copy(data =
                        category.data.copy(values =
                            category.data.values.map { value ->
                                if (value.toggleFiltersId == filterId)
                                    value.copy(isSelected = !value.isSelected)
                                else
                                    value
                            }
                        )
                    )
                } else
                    category
            }
            val newBooleanList = optionList.value?.filters?.booleanList?.map {
                if (it.toggleFiltersId == filterId && !isSort) {
                    it.copy(isSelected = !it.isSelected)
                } else {
                    it
                }
            }
            // A null option list stays null, and null filters stay null. Any null sub-list is
            // written back as empty.
            optionList.update { optionList ->
                optionList?.copy(
                    sortList = newSortList.orEmpty(),
                    filters = optionList.filters?.copy(
                        categoryList = newFiltersCategoryList.orEmpty(),
                        booleanList = newBooleanList.orEmpty()
                    )
                )
            }
            // This optimistic state is shown only until the response replaces it or the failure
            // branch restores tempList.
            val result = if (isSearch) {
                getSearchPLPUseCase.searchPlp(
                    searchQuery.value.orEmpty(),
                    filterId ?: lastFilterId.value.orEmpty(),
                    sortId ?: this@ProductFilterViewModel.sortId.value,
                    0,
                    rmsCode.value
                )
            } else {
                getCategoryPLPUseCase.getCategoryPlp(
                    filterId ?: lastFilterId.value ?: categoryId.value.orEmpty(),
                    sortId ?: this@ProductFilterViewModel.sortId.value,
                    0,
                    rmsCode.value
                )
            }
            result.onSuccess { searchResponseDomainModel ->
                optionList.update { searchResponseDomainModel.optionList.toProductListOptionUiModel() }
                productCount.update { searchResponseDomainModel.totalCount }
                isLoading.update { false }
                this@ProductFilterViewModel.sortId.update {
                    searchResponseDomainModel.optionList.sortList.firstOrNull { it.isSelected }?.id
                }
                isError.update { false }
                // Stores the response's filter key so the next toggle builds on the combined
                // selection.
                lastFilterId.update { searchResponseDomainModel.optionList.filters?.currentFiltersId }
            }.onFailure {
                logger.logSafeE(
                    "ProductFilterViewModel",
                    "Cannot update ${if (isSearch) "search" else "category"} filters: ${it.message}"
                )
                isError.update { true }
                isLoading.update { false }
                // Restores the pre-toggle list so a failed request shows no change that the server
                // did not confirm.
                optionList.update { tempList }
            }
        }
    }
}
