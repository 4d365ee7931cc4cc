/*
 * Checks the product-list mappers. toPlpPagination flattens a list's sections into one item list,
 * putting an editorial header before a section's products unless a filter is selected;
 * toPlpProduct derives a product's flags; and toWardrobingProduct builds thumbnails. The helpers
 * build the same product and list, varying only the inputs under test.
 */
package com.lanteren.foundation.model.domain.model.productshortlist.mapper

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.virtualtryon.VirtualTryOn
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import com.lanteren.foundation.model.domain.model.productshortlist.ProductBooleanFilter
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilters
import com.lanteren.foundation.model.domain.model.productshortlist.ProductList
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListSection
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.productshortlist.SectionEditorial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PLPMapperTest {

    /**
     * One image asset, used as the main asset and as the only list entry of every product built
     * below.
     */
    private val asset = Asset(AssetImage("https://img/1.jpg", 10, 10), null)

    /**
     * Each product shows an AR model and has no personalization or back-in-stock; only the SKU,
     * the price and the virtual try-on vary.
     */
    private fun product(sku: String, price: ProductShortPrice?, tryOn: VirtualTryOn? = null) = ProductShort(
        id = ProductId(sku), name = "Bag $sku", mainAsset = asset, category = null, sku = SkuId(sku),
        colorVariationList = emptyList(), color = null, showARModel = true, type = "bag",
        assetList = listOf(asset), background = ProductBackground.DEFAULT, tags = emptyList(),
        launchDate = null, wishListItemId = null, price = price, isPersonalizationAvailable = false,
        virtualTryOn = tryOn, isBackInStockEnabled = false,
    )

    /**
     * Two sections: the first carries an editorial and product A with a price, and the second has
     * no editorial and product B with no price but a lipstick try-on. The only filter is a boolean
     * one, whose selected state is the parameter.
     */
    private fun list(filterSelected: Boolean) = ProductList(
        id = "c1", name = "Bags",
        sectionList = listOf(
            ProductListSection(SectionEditorial(asset, SkuId("E1")), listOf(product("A", ProductShortPrice(false, "1 €")))),
            ProductListSection(null, listOf(product("B", null, VirtualTryOn(BeautyProductType.LIPSTICK)))),
        ),
        totalProducts = 2,
        optionList = ProductListOption(
            sortList = emptyList(),
            filters = ProductFilters(null, emptyList(), listOf(ProductBooleanFilter("f", "New", null, filterSelected, true))),
        ),
        nextPage = 2,
    )

    @Test
    fun flattensSectionsAndDropsEditorialHeadersWhenFiltersAreSelected() {
        val page = list(filterSelected = false).toPlpPagination(currentPage = 1)
        // Items that are not products are written as header, so the unfiltered page reads header,
        // A, B, with the first section's editorial before its product. totalCount and nextPage
        // come from the list's 2 and 2, and the header name from its name.
        assertEquals(listOf("header", "A", "B"), page.items.map { (it as? PLPItem.Product)?.sku?.id ?: "header" })
        assertEquals(2, page.totalCount)
        assertEquals("Bags", page.headerName)
        assertEquals(2, page.nextPage)

        val filtered = list(filterSelected = true).toPlpPagination(currentPage = 1)
        // Selecting the filter drops the editorial, leaving only the products.
        assertEquals(listOf("A", "B"), filtered.items.map { (it as PLPItem.Product).sku.id })
    }

    @Test
    fun productFlagsFollowPriceCallerAndTryOn() {
        // VAT counts as included only when the product has a price and the caller passes true.
        // Try-on follows the presence of virtualTryOn, and AR follows showARModel.
        val withPrice = product("A", ProductShortPrice(false, "1 €")).toPlpProduct(true)
        assertTrue(withPrice.isVATIncluded)
        assertFalse(withPrice.isTryOnAvailable)
        assertTrue(withPrice.isArAvailable)
        assertFalse(product("A", ProductShortPrice(false, "1 €")).toPlpProduct(false).isVATIncluded)
        val noPrice = product("B", null, VirtualTryOn(BeautyProductType.LIPSTICK)).toPlpProduct(true)
        assertFalse(noPrice.isVATIncluded)
        assertTrue(noPrice.isTryOnAvailable)
    }

    @Test
    fun wardrobingProductPutsTheMainAssetFirst() {
        val second = Asset(AssetImage("https://img/2.jpg", 10, 10), null)
        val source = product("A", null).copy(assetList = listOf(second))
        val wardrobing = source.toWardrobingProduct()
        // The main asset is put before the product's asset list in the thumbnails, and the
        // source's list stays as it was.
        assertEquals(listOf(asset, second), wardrobing.thumbnails)
        assertEquals(listOf(second), source.assetList)
        assertEquals(ProductId("A"), wardrobing.productId)
    }
}
