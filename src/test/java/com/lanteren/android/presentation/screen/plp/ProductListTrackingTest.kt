/*
 * Checks how the tracking models for product lists, search results and quick-access filters turn
 * into analytics hits through their toHit functions. Each case builds one model, casts the hit to
 * ScreenHit or EventHit, and compares its screen, page type, category or action and its additional
 * properties. Nothing is faked: each toHit call is checked only on its result.
 */
package com.lanteren.android.presentation.screen.plp

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.toHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.toHit
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductListTrackingTest {

    @Test
    fun productListHitsFallBackToTheCatalogPageAndCarryTheStoreMode() {
        // With no screen name given, a product click falls back to the catalog product-list
        // screen. Store mode RMS1 is added as a StoreMode property after the SKU property.
        val click = PLPTrackingUiModel.ProductClick(SkuIdUiModel("M123")).toHit(storeMode = "RMS1") as Hit.EventHit
        assertEquals("LVPass/products_catalog/productlist", click.eventScreen)
        assertEquals(
            listOf(AdditionalProperty.ProductSku(listOf(SkuId("M123"))), AdditionalProperty.StoreMode("RMS1", true)),
            click.additionalProperties,
        )

        // The given screen name becomes the page name. With a null store mode, no additional
        // property is added at all.
        val screen = PLPTrackingUiModel.Screen.toHit(screenName = "LVPass/bags", storeMode = null) as Hit.ScreenHit
        assertEquals("LVPass/bags", screen.pageName)
        assertEquals("product_list", screen.pageType)
        assertEquals(emptyList<AdditionalProperty>(), screen.additionalProperties)

        // Selecting the STORE content prefixes the catalog screen with the StoreMode path and uses
        // the in_store category. It carries no properties even though a store mode is passed.
        val inStore = PLPTrackingUiModel.StoreModeSelection(StoreModeContentUIModel.STORE).toHit(storeMode = "RMS1") as Hit.EventHit
        assertEquals("LVPass/StoreMode/LVPass/products_catalog/productlist", inStore.eventScreen)
        assertEquals("in_store", inStore.eventCategory)
        assertEquals(emptyList<AdditionalProperty>(), inStore.additionalProperties)
    }

    @Test
    fun searchAndQuickFilterHits() {
        // The result count is sent as text, so 42 becomes "42", and it follows the keyword
        // property.
        val results = PSPTrackingUIModel.ResultScreen(query = "bag", resultCount = 42).toHit(storeMode = null) as Hit.ScreenHit
        assertEquals("internalsearchresult", results.pageType)
        assertEquals(
            listOf(AdditionalProperty.InternalSearchKeywords("bag"), AdditionalProperty.NumberOfResults("42")),
            results.additionalProperties,
        )

        // The SEARCH source gives the search catalog screen and the show_filters action.
        val open = QuickAccessFiltersTrackingUiModel.OpenFiltersEvent(QafSource.SEARCH).toHit() as Hit.EventHit
        assertEquals("LVPass/search_catalog", open.eventScreen)
        assertEquals("show_filters", open.eventAction)

        // A null source leaves the event screen empty, and the filter id travels as a CategoryId
        // property.
        val cleared = QuickAccessFiltersTrackingUiModel.ClearFilterEvent(source = null, filterId = "colour").toHit() as Hit.EventHit
        assertEquals("", cleared.eventScreen)
        assertEquals(listOf(AdditionalProperty.CategoryId("colour")), cleared.additionalProperties)

        // wasSelected = true means the tap removes the selection, so the action is
        // unselect_filter.
        val unselect = QuickAccessFiltersTrackingUiModel.HitOnSimpleFilterEvent(
            wasSelected = true, isMultiselect = false, filterId = "f1", categoryId = "c1",
        ).toHit() as Hit.EventHit
        assertEquals("unselect_filter", unselect.eventAction)
    }
}
