/*
 * Contract for product lookups keyed by SKU. The fetch methods suspend and wrap their data in a
 * Result. The three customization methods are plain functions. Saving and removing report through
 * a Result, while reading returns a nullable CustomizationId.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.vto.ApplicationTips
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaResponse
import com.lanteren.foundation.model.domain.model.product.vto.TryOnProduct
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

/**
 * Products by SKU: short and tiny forms, recommendations, try-on products and the customization
 * saved per product.
 */
interface ProductRepository {
    suspend fun getProductShort(sku: String): Result<ProductShort>
    /**
     * Takes several SKU strings and answers with the tiny product form.
     */
    suspend fun getRecommendedProductList(skus: List<String>): Result<List<ProductTiny>>
    suspend fun getHighlightedProductList(sku: String): Result<List<ProductTiny>>
    /**
     * Unlike the other SKU lookups, this one also needs a page id and an AuthToken.
     */
    suspend fun getYmalProductList(sku: String, pageId: String, authToken: AuthToken): Result<List<ProductTiny>>
    /**
     * Takes SkuId values in an ArrayList, not the String SKUs the other methods use.
     */
    suspend fun getProductShortList(skuIds: ArrayList<SkuId>): Result<List<ProductShort>>
    suspend fun getApplicationTips(sku: String, pageId: String): Result<ApplicationTips>
    /**
     * computeStockAdvice is a flag sent with the SKU for a single PLP product.
     */
    suspend fun getPLPProduct(sku: String, computeStockAdvice: Boolean): Result<PLPItem.Product>
    /**
     * The beauty product type is nullable.
     */
    suspend fun getTryOnProductList(type: BeautyProductType?): Result<List<TryOnProduct>>
    suspend fun getSelraTiaRecommendations(request: SelraTiaRequest): Result<SelraTiaResponse>
    fun removeCustomization(productSku: String): Result<Unit>
    fun saveCustomization(productSku: String, customizationId: CustomizationId): Result<Unit>
    /**
     * Returns null when no CustomizationId is available for the SKU.
     */
    fun getCustomizationId(sku: String): CustomizationId?
}
