package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoThemes
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.product.universal.Product
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.availability.ProductStock
import com.lanteren.foundation.model.domain.model.product.ReinsuranceSection
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.sizeguide.SizeGuide

/**
 * The catalogue: its navigation, product lists (PLP), products with their stock and size guide,
 * and the QuaroVo themes.
 */
interface CatalogRepository {
    suspend fun getProductAvailabilities(productId: String, skuList: List<SkuId>, concatTwist: Boolean): Result<ProductStock>
    fun clearCatalogCache()
    suspend fun getSizeGuide(appConfig: AppConfig, productId: String): Result<SizeGuide>
    /**
     * One page of a category listing (the BFF `plp` call); a null store code or sort is left out.
     */
    suspend fun getCategoryPLP(categoryId: String, page: Int, rmsCode: String?, sortId: String?, shouldDisplayPrice: Boolean): Result<PLPPagination>
    /**
     * One page of an exclusive-sales category (the BFF `v2/plp/{dimId}/exclusive` call), with the
     * exclusive-access token when the user has one.
     */
    suspend fun getExclusiveCategoryPLP(dimId: String, page: Int, sotToken: String?, shouldDisplayPrice: Boolean): Result<PLPPagination>
    suspend fun getPLPBySkus(skuIds: ArrayList<String>, active: Boolean): Result<PLPPagination>
    fun setHasSeenQuaroVoTutorials()
    fun getCatalog(): ResultStrategyLazy<Catalog>
    fun getHasSeenQuaroVoTutorials(): Boolean
    /**
     * Not cached: a store catalog never replaces the cached full catalog.
     */
    suspend fun getStoreModeCatalog(storeId: String): Result<Catalog>
    suspend fun getQuaroVoThemes(categoryId: String): Result<QuaroVoThemes>
    suspend fun getProductListForSkus(skuIds: List<SkuId>): ProductShortList
    suspend fun getReinsurance(): Result<ReinsuranceSection>
    fun prefetchCatalog()
    suspend fun getProduct(
        customizationId: CustomizationId?,
        productId: String,
        storeId: String?,
        countryCode: String?,
        refreshCache: Boolean
    ): Result<Product>
    suspend fun getQuaroVoTheme(productId: String, storeId: String, page: Int): Result<QuaroVoTheme>
}
