package com.lanteren.android.presentation.screen.filter.quickaccess.models

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource

/**
 * Sealed, so a when over these events must handle every case or fail to compile.
 */
sealed interface QuickAccessFiltersTrackingUiModel {
    data class ClearAllFiltersEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    /**
     * Source is nullable here, unlike the other events, so clearing a filter can be reported
     * without a source.
     */
    data class ClearFilterEvent(val source: QafSource?, val filterId: String) : QuickAccessFiltersTrackingUiModel

    data class OpenFiltersEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data object CloseFiltersEvent : QuickAccessFiltersTrackingUiModel


    /**
     * Carries the prior selection state and the category the filter belongs to.
     */
    data class HitOnSimpleFilterEvent(
        val wasSelected: Boolean,
        val isMultiselect: Boolean,
        val filterId: String,
        val categoryId: String
    ) : QuickAccessFiltersTrackingUiModel

    data class HitOnBooleanFilterEvent(
        val isFromScreenOverlay: Boolean,
        val wasSelected: Boolean,
        val filterId: String,
    ) : QuickAccessFiltersTrackingUiModel

    data class HitOnSortFilterEvent(val filterId: String) : QuickAccessFiltersTrackingUiModel

    data class SwipeSimpleFiltersEvent(val categoryId: String) : QuickAccessFiltersTrackingUiModel

    data class FiltersErrorEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel

    /**
     * Screen-view events carry their source; the panel-open events below carry no data.
     */
    data class QuickAccessFiltersScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data class BooleanFiltersOverlayScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data class SortFiltersOverlayScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data object OpenBooleansPanelEvent : QuickAccessFiltersTrackingUiModel
    data object OpenSortByPanelEvent : QuickAccessFiltersTrackingUiModel
}
