/*
 * Drives the quick-access filter bar of a product list by combining seven state flows into one
 * QuickAccessFiltersViewState: container visibility, the open dropdown, the button state, the
 * shared options map, the chosen category, a locally toggled option and a readiness flag. The
 * option for this screen's QafSource comes from FilterCommand.options. refreshPlp may first send
 * an analytics hit, judged from the view state before the change. It then toggles the filter in a
 * local copy, marks the list not actionable and emits the params on refreshPLPEvent. A collector
 * on plpResultEvent later replaces that copy with the stored option and makes the list actionable
 * again.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.ClearFilterEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.HitOnBooleanFilterEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.HitOnSimpleFilterEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.HitOnSortFilterEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.OpenBooleansPanelEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.OpenFiltersEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel.OpenSortByPanelEvent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.toHit
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Both navigation arguments are read from SavedStateHandle once, at construction. A missing navbar
 * flag becomes false. A missing source stays null, so no option is found for it and
 * OpenFiltersEvent is never sent.
 */
@HiltViewModel
class QuickAccessFiltersViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val filterCommand: FilterCommand,
    private val tracker: AnalyticsTracker,
) : ViewModel(), QuickAccessFiltersViewModel {

    /**
     * True while the filter container is shown; only setOverlayVisible changes it.
     */
    private val filtersContainerVisible = MutableStateFlow(false)
    /**
     * The open dropdown panel, or null when none is open; reset also clears it.
     */
    private val dropDownType = MutableStateFlow<FiltersDropDownType?>(null)
    /**
     * Starts Hidden and then holds whatever state the UI reports through onButtonStateChanged.
     */
    private val buttonState = MutableStateFlow(FiltersButtonState.Hidden)
    private val handlesLvNavbar = savedStateHandle.get<Boolean>("SHOULD_HANDLE_LV_NAVBAR") ?: false
    private val qafSource = savedStateHandle.get<QafSource>("KEY_QAF_SOURCE")
    /**
     * Seeded with the stored option for this source. optionsMap is a getter with no backing field
     * and only reads the constructor's filterCommand, so using it before its declaration works.
     */
    private val selectedOption: MutableStateFlow<ProductListOptionUiModel?> = MutableStateFlow(optionsMap.value[qafSource])
    private val selectedCategoryId = MutableStateFlow<String?>(null)
    /**
     * False from refreshPlp until the next plpResultEvent; the state exposes it as isActionable.
     */
    private val plpReady = MutableStateFlow(true)

    /**
     * Evaluated on every access, so each use sees filterCommand.options as it is at that moment.
     */
    private val optionsMap
        get() = filterCommand.options

    /**
     * A change in any input rebuilds the whole state. SharingStarted.Lazily starts collecting at
     * the first subscriber and never stops. Until then viewState.value is the initial state with
     * only the navbar flag set, and refreshPlp's tracking reads that.
     */
    override val viewState = combine(
        filtersContainerVisible,
        dropDownType,
        buttonState,
        optionsMap,
        selectedCategoryId,
        selectedOption,
        plpReady,
    ) { values ->
        // Values arrive in the same order as the flows passed to combine
        val containerVisible = values[0] as Boolean
        val dropDown = values[1] as FiltersDropDownType?
        val currentButtonState = values[2] as FiltersButtonState
        @Suppress("UNCHECKED_CAST")
        val options = values[3] as Map<QafSource, ProductListOptionUiModel?>
        val categoryId = values[4] as String?
        val selectedOption = values[5] as ProductListOptionUiModel?
        val isPlpReady = values[6] as Boolean

        // A local selection, set by refreshPlp or a PLP result, wins over the stored option for
        // this source.
        val currentOption = selectedOption ?: options[qafSource]
        // True if any Simple category value, any boolean filter or any sort entry is selected. A
        // null option gives false, and non-Simple category data is ignored.
        val hasActiveFilters = currentOption != null &&
                (currentOption.filters?.categoryList?.any { category ->
                    (category.data as? ProductFilterDataTypeUiModel.Simple)?.values?.any { it.isSelected } == true
                } == true || currentOption.filters?.booleanList?.any { it.isSelected } == true || currentOption.sortList.any { it.isSelected })
        val currentFiltersId = currentOption?.filters?.currentFiltersId
        val activeSortId = currentOption?.sortList?.firstOrNull { it.isSelected }?.id
        // currentCategory and both emphasis flags use this filtered list. An option whose only
        // categories are RANGE therefore counts as having no categories.
        val categoryList = currentOption?.filters?.categoryList?.filterNot {
            it.type == ProductFiltersCategoryTypeUiModel.RANGE
        }.orEmpty()
        // Falls back to the first category when no id is chosen or the id is not in the list. For
        // example, id "x" with categories [a, b] gives a, and an empty list gives null.
        val currentCategory = categoryList.firstOrNull { it.id == categoryId }
            ?: categoryList.firstOrNull()
        val booleanList = currentOption?.filters?.booleanList.orEmpty()
        val sortList = currentOption?.sortList.orEmpty()
        // Built from the unfiltered category list, so it takes selected values from every category
        // with Simple data, whatever its type.
        val activeFiltersSimpleValueList = currentOption?.filters?.categoryList?.asSequence()
            ?.map { it.data }
            ?.filterIsInstance<ProductFilterDataTypeUiModel.Simple>()
            ?.map { it.values }
            ?.flatten()
            ?.filter { it.isSelected }
            ?.toList().orEmpty()
        val activeFiltersBooleanList = currentOption?.filters?.booleanList?.filter { it.isSelected }.orEmpty()
        val activeFiltersSortList = currentOption?.sortList?.filter { it.isSelected }.orEmpty()
        // Null lists count as empty. Example: no shown categories, no booleans and two sort
        // entries give hasOnlySortFilters true and hasOnlyBooleanFilters false. Both are false
        // once any shown category remains.
        val isSortEmphasized = categoryList.isNullOrEmpty() && currentOption?.filters?.booleanList.isNullOrEmpty() &&
                currentOption?.sortList.isNotNullOrEmpty()
        val isBooleanFilterEmphasized = categoryList.isNullOrEmpty() && currentOption?.sortList.isNullOrEmpty() &&
                currentOption?.filters?.booleanList.isNotNullOrEmpty()

        QuickAccessFiltersViewState(
            quickAccessFiltersButtonState = currentButtonState,
            isFiltersBottomBarVisible = containerVisible,
            shouldHandleNavBar = handlesLvNavbar,
            hasActiveFilters = hasActiveFilters,
            overlayScreenType = dropDown,
            areActiveFiltersVisible = buttonState.value == FiltersButtonState.OpenActiveFiltersAnimation,
            currentFiltersId = currentFiltersId,
            currentSortId = activeSortId,
            categoryList = categoryList,
            currentCategory = currentCategory,
            currentBooleanFilterList = booleanList,
            currentSortFilterList = sortList,
            activeFiltersSimpleValueList = activeFiltersSimpleValueList,
            activeFiltersBooleanList = activeFiltersBooleanList,
            activeFiltersSortList = activeFiltersSortList,
            isActionable = isPlpReady,
            hasOnlySortFilters = isSortEmphasized,
            hasOnlyBooleanFilters = isBooleanFilterEmphasized,
        )
    }.stateIn(
        scope = viewModelScope,
        initialValue = QuickAccessFiltersViewState(
            shouldHandleNavBar = handlesLvNavbar,
        ),
        started = SharingStarted.Lazily,
    )

    init {
        viewModelScope.launch {
            // Each PLP result replaces any local toggles with the option now stored for this
            // source and marks the list ready again. This is the only place plpReady returns to
            // true after refreshPlp sets it to false.
            filterCommand.plpResultEvent.collect {
                selectedOption.value = optionsMap.value[qafSource]
                plpReady.value = true
            }
        }
    }

    /**
     * Every hit in this class passes through here and is converted with toHit before being sent.
     */
    override fun trackHit(hit: QuickAccessFiltersTrackingUiModel) {
        val hit = hit.toHit()
        tracker.sendHit(hit)
    }

    /**
     * Sets which category the state shows; an unknown id falls back to the first category.
     */
    override fun onSearchTermChanged(categoryId: String) {
        selectedCategoryId.value = categoryId
    }

    override fun onButtonStateChanged(newState: FiltersButtonState) {
        buttonState.value = newState
    }

    /**
     * Sends OpenFiltersEvent only when opening and only if a source was given.
     */
    override fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            qafSource?.let { trackHit(OpenFiltersEvent(source = it)) }
        }
        // Visibility changes at once, and 800 ms later the chosen category is cleared so the next
        // open starts at the first category. Each call launches its own coroutine, so a quick
        // close and reopen still gets the earlier call's clear.
        viewModelScope.launch {
            filtersContainerVisible.value = visible
            delay(800)
            selectedCategoryId.value = null
        }
    }

    /**
     * With the local option dropped, the state falls back to the stored option for the source.
     * Visibility, button state and plpReady keep their values. With selectedOption null, a later
     * refreshPlp has nothing to toggle locally until a PLP result reseeds it.
     */
    override fun reset() {
        selectedOption.value = null
        selectedCategoryId.value = null
        dropDownType.value = null
    }

    /**
     * Only SORT_BY and MORES_FILTERS send a panel-open hit; null closes the dropdown.
     */
    override fun onDropDownSelected(type: FiltersDropDownType?) {
        when (type) {
            FiltersDropDownType.SORT_BY -> trackHit(OpenSortByPanelEvent)
            FiltersDropDownType.MORES_FILTERS -> trackHit(OpenBooleansPanelEvent)
            else -> Unit
        }
        dropDownType.value = type
    }

    /**
     * Tracking runs synchronously against the current view state, which still shows the selection
     * before the toggle. The local toggle and the emission happen afterwards in a coroutine.
     */
    override fun refreshPlp(filtersParams: FilterParams) {
        val filterKey = filtersParams.filterKey
        // A key that is already selected among the boolean or Simple filters counts as a clear. A
        // selected boolean with toggleFiltersId "k" and filterKey "k" sends only ClearFilterEvent.
        // Sort entries are not checked here.
        if (viewState.value.activeFiltersBooleanList.any { filter -> filter.toggleFiltersId == filterKey } ||
            viewState.value.activeFiltersSimpleValueList.any { filter -> filter.toggleFiltersId == filterKey }) {
            trackHit(ClearFilterEvent(source = filtersParams.source, filterId = filtersParams.filterKey))
        } else {
            when (filtersParams.filterType) {
                FilterType.SORT -> {
                    // A sort without an id is tracked as "default".
                    val sortId = filtersParams.sortId ?: "default"
                    trackHit(HitOnSortFilterEvent(filterId = sortId))
                }
                FilterType.BOOLEAN -> {
                    // A key missing from the current boolean list is tracked with wasSelected
                    // false.
                    val modelToggled =
                        viewState.value.currentBooleanFilterList.firstOrNull { it.toggleFiltersId == filterKey }
                    val previousSelectedState = modelToggled?.isSelected ?: false
                    trackHit(
                        HitOnBooleanFilterEvent(
                            isFromScreenOverlay = false,
                            wasSelected = previousSelectedState,
                            filterId = filterKey,
                        )
                    )
                }
                FilterType.SIMPLE -> {
                    // Only the values of the category shown now are searched. If that category's
                    // data is not Simple, or there is no category, no hit is sent.
                    val filterTypeData =
                        viewState.value.currentCategory?.data as? ProductFilterDataTypeUiModel.Simple
                    if (filterTypeData != null) {
                        val modelToggled = filterTypeData.values.firstOrNull { it.toggleFiltersId == filterKey }
                        val previousSelectedState = modelToggled?.isSelected ?: false
                        trackHit(
                            HitOnSimpleFilterEvent(
                                previousSelectedState,
                                filterTypeData.multiSelect,
                                filterKey,
                                viewState.value.currentCategory?.id.orEmpty()
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
        viewModelScope.launch {
            // Set before any change; only the plpResultEvent collector sets it back to true.
            plpReady.value = false

            val currentOption = selectedOption.value
            // Flips isSelected on every Simple value whose toggleFiltersId equals the key, in all
            // categories. An unselected matching value becomes selected and a selected one becomes
            // unselected, while other data types pass through unchanged.
            val categoryList = currentOption?.filters?.categoryList?.map { category ->
                val filterType = category.data
                if (filterType is ProductFilterDataTypeUiModel.Simple) {
                    val values = filterType.values.map { filter ->
                        if (filter.toggleFiltersId == filterKey)
                            filter.copy(isSelected = !filter.isSelected)
                        else
                            filter
                    }
                    category.copy(data = filterType.copy(values = values))
                } else {
                    category
                }
            }
            // Boolean filters with a matching key are flipped in the same way.
            val booleanList = currentOption?.filters?.booleanList?.map { boolean ->
                if (boolean.toggleFiltersId == filterKey)
                    boolean.copy(isSelected = !boolean.isSelected)
                else
                    boolean
            }
            // Keeps the old sortList, so sort selections are not toggled locally and change only
            // with the next PLP result. Null lists become empty here, and a null option stays
            // null.
            selectedOption.value = selectedOption.value?.run {
                ProductListOptionUiModel(
                    sortList = sortList,
                    filters = filters?.copy(
                        categoryList = categoryList.orEmpty(),
                        booleanList = booleanList.orEmpty(),
                    )
                )
            }
            // Emitted last, so the local state already shows the toggle when listeners react to
            // the refresh request.
            filterCommand.refreshPLPEvent.emit(filtersParams)
        }
    }
}
