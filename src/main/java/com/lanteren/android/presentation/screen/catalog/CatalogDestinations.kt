/*
 * Closed set of navigation targets the catalog screen can emit, each carrying the arguments its
 * target needs; because the interface is sealed, a when over it can cover every case without an
 * else branch.
 */
package com.lanteren.android.presentation.screen.catalog

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface CatalogDestinations {
    data class ToPdpPage(
        val sku: SkuIdUiModel,
        val categoryId: String? = null,
        val isFromNativeShare: Boolean = false,
    ) : CatalogDestinations

    data class ToStoreLocatorPage(
        val storeLocatorUrl: String,
    ) : CatalogDestinations

    data class ToStoryPage(
        val categoryUrl: String,
        val isCart: Boolean,
        val isPLPStory: Boolean,
        val storyTitle: String,
    ) : CatalogDestinations
}
