/*
 * Defines the search screen's tracking events as one interface type. Singleton objects stand for
 * events that carry no data, and data classes stand for events that carry the query, SKU, keyword
 * or text involved.
 */
package com.lanteren.android.presentation.screen.search.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * This is a plain interface, not sealed, so a `when` over these events needs an `else` branch, and
 * other implementations can be declared outside this file.
 */
interface SearchTrackingUiModel {
    data object Screen : SearchTrackingUiModel
    data object OnBackHitSearch : SearchTrackingUiModel
    data object OnHitOnBottomSearchBar : SearchTrackingUiModel
    data object OnSwipeResultCarousel : SearchTrackingUiModel
    data object OnSwipeSuggestionCarousel : SearchTrackingUiModel
    data object OnClearHistory : SearchTrackingUiModel
    data object OnBlankHitSearch : SearchTrackingUiModel
    data class OnHitClearSearch(val previousQuery: String) : SearchTrackingUiModel
    /**
     * Suggestion and result carousel taps are separate event types with the same query-plus-SKU
     * payload, so tracking can tell them apart.
     */
    data class OnHitOnSuggestionsCarouselProduct(val query: String, val sku: SkuIdUiModel) : SearchTrackingUiModel
    data class OnHitOnResultCarouselProduct(val query: String, val sku: SkuIdUiModel) : SearchTrackingUiModel
    data class OnHitOnProductHistory(val sku: SkuIdUiModel) : SearchTrackingUiModel
    data class OnHitOnTextualHistory(val textualSearch: String) : SearchTrackingUiModel
    data class OnHitOnKeywordCardEvent(val bannerTitle: String, val keyword: String) : SearchTrackingUiModel
    data class OnHitOnSearch(val query: String) : SearchTrackingUiModel
    data class OnHitOnTrending(val trending: String) : SearchTrackingUiModel
    data class OnHitOnAutocomplete(val autocomplete: String) : SearchTrackingUiModel
    data class OnNoResult(val query: String) : SearchTrackingUiModel
}
