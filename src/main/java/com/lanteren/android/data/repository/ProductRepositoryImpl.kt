/*
 * Serves product data to the domain layer by calling the catalog API, converting each response
 * into domain models, and keeping per-SKU customizations in local storage. Every suspending call
 * runs inside runCatching, so network or mapping errors come back as a failed Result. The
 * onFailure hook rethrows CancellationException, so coroutine cancellation still propagates.
 * Product-short mappings check the wishlist through a shared mapper property that marks SKUs
 * already saved. The customization methods are synchronous and return the local source's results
 * unchanged.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.datasource.pdp.CustomizationLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.dto.product.vto.mapper.toApplicationTips
import com.lanteren.android.data.dto.product.vto.mapper.toSelraTiaRequestDto
import com.lanteren.android.data.dto.product.vto.mapper.toSelraTiaResponse
import com.lanteren.android.data.dto.product.vto.mapper.toTryOnProduct
import com.lanteren.android.data.dto.productshort.mapper.toProductShortList
import com.lanteren.android.data.dto.producttiny.mapper.toProductTiny
import com.lanteren.android.data.net.interceptor.splitTokens
import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.vto.ApplicationTips
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaResponse
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpProduct
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductRepositoryImpl @Inject constructor(
    private val api: ProductApi,
    private val wishlistLocalDataSource: WishlistLocalDataSource,
    private val customizationLocalDataSource: CustomizationLocalDataSource
) : ProductRepository {

    /**
     * Requests a one-element list and takes the first mapped item; an empty response makes first()
     * throw NoSuchElementException, which becomes a failed Result.
     */
    override suspend fun getProductShort(sku: String): Result<ProductShort> = runCatching {
        api.getProducts(listOf(sku)).toProductShortList(skuIdToWishlistItemIdMapper).first()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Wraps each raw string in SkuId before the call and maps each returned product to the tiny
     * model, keeping the response order.
     */
    override suspend fun getRecommendedProductList(skus: List<String>) = runCatching {
        api.getRecommendedProducts(skus.map(::SkuId)).products.map {
            it.toProductTiny()
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getHighlightedProductList(sku: String) = runCatching {
        api.getHighlightedProducts(SkuId(sku)).products.map { it.toProductTiny() }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getYmalProductList(
        sku: String,
        pageId: String,
        authToken: AuthToken
    ) = runCatching {
        // splitTokens yields two tokens, destructured in order, which the API takes as separate
        // arguments.
        val (sfid, slasToken) = authToken.splitTokens()
        api.getYmalProducts(
            SkuId(sku),
            sfid,
            slasToken,
            pageId
        ).products.map { it.toProductTiny() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unwraps each SkuId to its string id, so one API request covers the whole list, and the
     * wishlist lookup runs once per mapped product.
     */
    override suspend fun getProductShortList(skuIds: ArrayList<SkuId>): Result<List<ProductShort>> = runCatching {
        api.getProducts(
            skuIds.map { sku -> sku.id }
        ).toProductShortList(skuIdToWishlistItemIdMapper)
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getApplicationTips(sku: String, pageId: String): Result<ApplicationTips> = runCatching {
        api.getApplicationTips(sku, pageId).toApplicationTips()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unlike the other calls, this one switches to Dispatchers.IO, so the request and both
     * mappings run off the caller's dispatcher; computeStockAdvice is passed straight to the PLP
     * conversion.
     */
    override suspend fun getPLPProduct(sku: String, computeStockAdvice: Boolean): Result<PLPItem.Product> = runCatching {
        withContext(Dispatchers.IO) {
            api.getProducts(listOf(sku)).toProductShortList(skuIdToWishlistItemIdMapper)
                .first().toPlpProduct(computeStockAdvice)
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getTryOnProductList(type: BeautyProductType?) = runCatching {
        // A null type throws IllegalArgumentException inside runCatching, so the caller gets a
        // failed Result rather than a crash; after the check, type is smart-cast to non-null.
        require(type != null) { "Either 'type' or 'skus' must be provided, not both or none." }
        api.getTryOnProductList(type.value, null).products.map { it.toTryOnProduct() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Converts the domain request to its DTO and the response back, so neither DTO leaves this
     * method.
     */
    override suspend fun getSelraTiaRecommendations(request: SelraTiaRequest): Result<SelraTiaResponse> = runCatching {
        api.getSelraTiaRecommendations(request.toSelraTiaRequestDto()).toSelraTiaResponse()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Not wrapped in runCatching: the Result comes from the local data source as it is.
     */
    override fun removeCustomization(productSku: String): Result<Unit> =
        customizationLocalDataSource.removeByProductSku(productSku)

    override fun saveCustomization(productSku: String, customizationId: CustomizationId): Result<Unit> =
        customizationLocalDataSource.set(productSku, customizationId)

    /**
     * Reads the stored id directly with no Result wrapper, passing through the local source's
     * nullable value.
     */
    override fun getCustomizationId(sku: String): CustomizationId? =
        customizationLocalDataSource.get(sku)

    // Resolves the wishlist entry of a SKU, or null when it is not in the wishlist
    private val skuIdToWishlistItemIdMapper: (SkuId) -> WishlistItemId? = { skuId ->
        wishlistLocalDataSource.findItem(skuId.id)
            .getOrNull()
            ?.identifier
    }

}
