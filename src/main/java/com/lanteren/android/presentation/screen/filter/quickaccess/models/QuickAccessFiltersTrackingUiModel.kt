/*
 * Describes the quick-access filters' analytics events and screen views as a sealed interface, and
 * turns each one into a Hit through the toHit extension. Screen variants become
 * ScreenHit.DefaultScreenHit, tagged with an origin from sourceName. All other variants become
 * EventHit.DefaultEventHit under category filters, with a screen name fixed per variant or derived
 * from the source through sourceCatalog. Because toHit is an exhaustive when over the sealed type,
 * a new variant fails to compile until it gets a branch. No state is kept, and each call builds a
 * new Hit.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.models

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Each variant carries only the fields its Hit needs, and data objects cover events with no
 * payload.
 */
sealed interface QuickAccessFiltersTrackingUiModel {
    data class ClearAllFiltersEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    /**
     * Unlike the other events, source is nullable here, so its screen name comes from
     * sourceCatalog rather than an exhaustive when.
     */
    data class ClearFilterEvent(val source: QafSource?, val filterId: String) : QuickAccessFiltersTrackingUiModel

    data class OpenFiltersEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data object CloseFiltersEvent : QuickAccessFiltersTrackingUiModel


    /**
     * toHit reads wasSelected inversely: true yields action unselect_filter and false yields
     * select_filter, while isMultiselect only sets ContentId.
     */
    data class HitOnSimpleFilterEvent(
        val wasSelected: Boolean,
        val isMultiselect: Boolean,
        val filterId: String,
        val categoryId: String
    ) : QuickAccessFiltersTrackingUiModel

    /**
     * isFromScreenOverlay picks the event screen, so the same tap is reported either from the main
     * filters screen or from the more-filters overlay.
     */
    data class HitOnBooleanFilterEvent(
        val isFromScreenOverlay: Boolean,
        val wasSelected: Boolean,
        val filterId: String,
    ) : QuickAccessFiltersTrackingUiModel

    data class HitOnSortFilterEvent(val filterId: String) : QuickAccessFiltersTrackingUiModel

    data class SwipeSimpleFiltersEvent(val categoryId: String) : QuickAccessFiltersTrackingUiModel

    data class FiltersErrorEvent(val source: QafSource) : QuickAccessFiltersTrackingUiModel

    /**
     * The three Screen variants map to screen hits rather than event hits, and each is tagged with
     * its origin.
     */
    data class QuickAccessFiltersScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data class BooleanFiltersOverlayScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data class SortFiltersOverlayScreen(val source: QafSource) : QuickAccessFiltersTrackingUiModel
    data object OpenBooleansPanelEvent : QuickAccessFiltersTrackingUiModel
    data object OpenSortByPanelEvent : QuickAccessFiltersTrackingUiModel
}

/**
 * Maps a source to the origin label used by screen hits; it has no else branch, so a new QafSource
 * value fails to compile here.
 */
private fun sourceName(source: QafSource) = when (source) {
    QafSource.PLP -> "product_list"
    QafSource.SEARCH -> "search_result"
}
/**
 * Only null reaches the else branch, since sourceName above shows that PLP and SEARCH are the only
 * values.
 */
private fun sourceCatalog(source: QafSource?): String = when (source) {
    QafSource.PLP -> "LVPass/products_catalog"
    QafSource.SEARCH -> "LVPass/search_catalog"
    else -> ""
}
/**
 * Maps every tracking model to one Hit, and every event hit shares eventCategory filters and a
 * null eventLabel.
 */
fun QuickAccessFiltersTrackingUiModel.toHit(): Hit = when (this) {

    is QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen -> {
        // For example, QuickAccessFiltersScreen(PLP) gives screen and page name
        // quick_access_filters, pageType filters and origin product_list.
        Hit.ScreenHit.DefaultScreenHit(
            screenName = "quick_access_filters",
            pageName = "quick_access_filters",
            pageType = "filters",
            additionalProperties = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.SortFiltersOverlayScreen -> {
        Hit.ScreenHit.DefaultScreenHit(
            screenName = "quick_access_filters_sort",
            pageName = "quick_access_filters_sort",
            pageType = "filters",
            additionalProperties = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.BooleanFiltersOverlayScreen -> {
        Hit.ScreenHit.DefaultScreenHit(
            screenName = "quick_access_more_filters",
            pageName = "quick_access_more_filters",
            pageType = "filters",
            additionalProperties = listOf(AdditionalProperty.Origin(sourceName(source)))
        )
    }
    is QuickAccessFiltersTrackingUiModel.OpenFiltersEvent -> {
        // Repeats sourceCatalog's mapping inline, and with a non-null source this when needs no
        // else branch.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = when (source) {
                QafSource.PLP -> "LVPass/products_catalog"
                QafSource.SEARCH -> "LVPass/search_catalog"
            },
            eventAction = "show_filters",
            eventCategory = "filters",
        )
    }

    is QuickAccessFiltersTrackingUiModel.CloseFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = "close",
            eventCategory = "filters",
        )
    }

    is QuickAccessFiltersTrackingUiModel.HitOnSimpleFilterEvent -> {
        // For example, wasSelected=false with isMultiselect=true gives action select_filter with
        // FilterId, CategoryId and ContentId multiselectable.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = if (wasSelected) "unselect_filter" else "select_filter",
            eventCategory = "filters",
            additionalProperties = listOf(
                AdditionalProperty.FilterId(filterId),
                AdditionalProperty.CategoryId(categoryId),
                AdditionalProperty.ContentId(if (isMultiselect) "multiselectable" else ""),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent -> {
        // Reports only the category id, under action filters_list.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = "filters_list",
            eventCategory = "filters",
            additionalProperties = listOf(
                AdditionalProperty.CategoryId(categoryId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.OpenSortByPanelEvent -> {
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = "open_sort_by",
            eventCategory = "filters",
        )
    }

    is QuickAccessFiltersTrackingUiModel.HitOnSortFilterEvent -> {
        // Sort picks always report select_filter, with no unselect case, because the model has no
        // selection flag.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = "select_filter",
            eventCategory = "filters",
            additionalProperties = listOf(
                AdditionalProperty.FilterId(filterId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.OpenBooleansPanelEvent -> {
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = "quick_access_filters",
            eventAction = "open_more_filters",
            eventCategory = "filters",
        )
    }


    is QuickAccessFiltersTrackingUiModel.HitOnBooleanFilterEvent -> {
        // For example, isFromScreenOverlay=true with wasSelected=true gives screen
        // quick_access_more_filters and action unselect_filter.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = if (isFromScreenOverlay) "quick_access_more_filters" else "quick_access_filters",
            eventAction = if (wasSelected) "unselect_filter" else "select_filter",
            eventCategory = "filters",
            additionalProperties = listOf(
                AdditionalProperty.FilterId(filterId),
            )
        )
    }

    is QuickAccessFiltersTrackingUiModel.FiltersErrorEvent -> {
        // Error, clear and clear-all events take their screen from sourceCatalog, so they report
        // the catalog screen of the source.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = sourceCatalog(source),
            eventAction = "error",
            eventCategory = "filters",
        )
    }

    is QuickAccessFiltersTrackingUiModel.ClearFilterEvent -> {
        // Accepts a null source; sourceCatalog handles that case.
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = sourceCatalog(source),
            eventAction = "clear_filter",
            eventCategory = "filters",
            additionalProperties = listOf(
                AdditionalProperty.CategoryId(filterId),
            ),
        )
    }

    is QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent -> {
        Hit.EventHit.DefaultEventHit(
            eventLabel = null,
            eventScreen = sourceCatalog(source),
            eventAction = "clear_all_filters",
            eventCategory = "filters",
        )
    }
}
