/*
 * Maps each product-search tracking event to the analytics Hit for the tracker. Three of the four
 * cases use one fixed search-catalog page name. Results, filter clicks and finished searches pass
 * their properties through addStoreModeProperty, while a search request becomes a search-result
 * hit carrying only the term.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.extensions.addStoreModeProperty
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Translates a [PSPTrackingUIModel] to a concrete [Hit] to be sent to the tracker.
 */
fun PSPTrackingUIModel.toHit(storeMode: String?): Hit {
    val hit =
        when (this) {
            is PSPTrackingUIModel.ResultScreen -> {
                // The result count is sent as text, so 42 results become the property value "42",
                // next to the search keywords.
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "LVPass/SearchCatalog",
                    pageName = "LVPass/SearchCatalog",
                    pageType = "internalsearchresult",
                    additionalProperties = listOf(
                                AdditionalProperty.InternalSearchKeywords(query),
                                AdditionalProperty.NumberOfResults(resultCount.toString()),
                            ).addStoreModeProperty(storeMode),
                )
            }

            is PSPTrackingUIModel.SearchDone -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/SearchCatalog",
                    eventCategory = "Search_done",
                    eventAction = "SearchCatalog",
                    eventLabel = "search",
                    additionalProperties = listOf(AdditionalProperty.InternalSearchKeywords(query)).addStoreModeProperty(storeMode),
                )
            }

            is PSPTrackingUIModel.RequestSearch -> {
                // This branch ignores storeMode and builds a different hit type from the screen
                // and event hits.
                Hit.ViewSearchResultHit(
                    searchTerm = query,
                )
            }

            // FilterClick is a data object, so it is matched by value without is; because the when
            // is exhaustive over the sealed interface, a new subtype breaks compilation until it
            // is mapped.
            PSPTrackingUIModel.FilterClick -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/SearchCatalog",
                    eventCategory = "Product_filters",
                    eventAction = "SearchCatalog",
                    eventLabel = "filter",
                    additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeMode),
                )
            }
        }

    return hit
}
