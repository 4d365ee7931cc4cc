package com.lanteren.android.presentation.screen.filter.quickaccess.models

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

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

/**
 * Exhaustive over QafSource with no else branch, so adding a source fails to compile until it gets
 * an origin name.
 */
private fun sourceName(source: QafSource) = when (source) {
    QafSource.PLP -> "product_list"
    QafSource.SEARCH -> "search_result"
}
/**
 * Takes a nullable source: a null source or any other value gives an empty page name, so error and
 * clear hits are still sent when the source is unknown.
 */
private fun sourceCatalog(source: QafSource?): String = when (source) {
    QafSource.PLP -> "LVPass/products_catalog"
    QafSource.SEARCH -> "LVPass/search_catalog"
    else -> ""
}
/**
 * Exhaustive when with no else branch, so every new QuickAccessFiltersTrackingUiModel subtype must
 * be mapped here before the code compiles.
 */
fun QuickAccessFiltersTrackingUiModel.toHit(): Hit = when (this) {

    is QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen -> {
        // Screen hits carry the source as an Origin property, while most event hits use a fixed
        // quick-access page name and no origin.
        Hit.ScreenHit.DefaultScreenHit(
            pageName = "quick_access_filters",
            pageCatalog = "shop",
            pageType = "filters",
            additionalProps = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.SortFiltersOverlayScreen -> {
        Hit.ScreenHit.DefaultScreenHit(
            pageName = "quick_access_filters_sort",
            pageCatalog = "shop",
            pageType = "filters",
            additionalProps = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.BooleanFiltersOverlayScreen -> {
        Hit.ScreenHit.DefaultScreenHit(
            pageName = "quick_access_more_filters",
            pageCatalog = "shop",
            pageType = "filters",
            additionalProps = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.OpenFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = when (source) {
                QafSource.PLP -> "LVPass/products_catalog"
                QafSource.SEARCH -> "LVPass/search_catalog"
            },
            eventName = "show_filters",
            eventCategory = "filters",
            eventType = "click",
        )
    }

    is QuickAccessFiltersTrackingUiModel.CloseFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = "close",
            eventCategory = "filters",
            eventType = "click",
        )
    }

    is QuickAccessFiltersTrackingUiModel.HitOnSimpleFilterEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = if (wasSelected) "unselect_filter" else "select_filter",
            eventCategory = "filters",
            eventType = "click",
            additionalProps = listOf(
                AdditionalProperty.FilterId(filterId),
                AdditionalProperty.CategoryId(categoryId),
                AdditionalProperty.ContentId(if (isMultiselect) "multiselectable" else ""),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = "filters_list",
            eventCategory = "filters",
            eventType = "swipe",
            additionalProps = listOf(
                AdditionalProperty.CategoryId(categoryId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.OpenSortByPanelEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = "open_sort_by",
            eventCategory = "filters",
            eventType = "click",
        )
    }

    is QuickAccessFiltersTrackingUiModel.HitOnSortFilterEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = "select_filter",
            eventCategory = "filters",
            eventType = "click",
            additionalProps = listOf(
                AdditionalProperty.FilterId(filterId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.OpenBooleansPanelEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = "quick_access_filters",
            eventName = "open_more_filters",
            eventCategory = "filters",
            eventType = "click",
        )
    }


    is QuickAccessFiltersTrackingUiModel.HitOnBooleanFilterEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = if (isFromScreenOverlay) "quick_access_more_filters" else "quick_access_filters",
            eventName = if (wasSelected) "unselect_filter" else "select_filter",
            eventCategory = "filters",
            eventType = "click",
            additionalProps = listOf(
                AdditionalProperty.FilterId(filterId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.FiltersErrorEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = sourceCatalog(source),
            eventName = "error",
            eventCategory = "filters",
            eventType = "event",
        )
    }

    is QuickAccessFiltersTrackingUiModel.ClearFilterEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = sourceCatalog(source),
            eventName = "clear_filter",
            eventCategory = "filters",
            eventType = "click",
            additionalProps = listOf(
                AdditionalProperty.CategoryId(filterId),
            ),
        )
    }

    is QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            pageName = sourceCatalog(source),
            eventName = "clear_all_filters",
            eventCategory = "filters",
            eventType = "click",
        )
    }
}
