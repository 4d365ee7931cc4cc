/*
 * Sealed set of tracking events for the product filter screen. A `when` over it must cover every
 * subtype, and only these events carry data: optional page and filter names, or the category and
 * filter of a selection.
 */
package com.lanteren.android.presentation.screen.filter

sealed interface ProductFilterTrackingUIModel {

    data object ClearAllFiltersEvent : ProductFilterTrackingUIModel

    data class FiltersAppliedEvent(
        val pageName: String?,
        val filterName: String?,
    ) : ProductFilterTrackingUIModel

    data object SearchFiltersAppliedEvent : ProductFilterTrackingUIModel

    /**
     * Unlike the other events with data, both names here are non-null.
     */
    data class SelectFilterEvent(
        val categoryName: String,
        val filterName: String,
    ) : ProductFilterTrackingUIModel

    data class OnFiltersOpenedEvent(
        val pageName: String?,
    ) : ProductFilterTrackingUIModel

    data object LeaveFiltersEvent : ProductFilterTrackingUIModel
}
