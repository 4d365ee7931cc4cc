package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId

/**
 * Catalog, product and search fetches.
 */
interface CatalogRepository {
    fun getCatalog(): ResultStrategyLazy<Catalog>
    suspend fun fetchCatalog(appConfig: AppConfig, clientTraceId: String?): Result<String>
    suspend fun fetchCategory(categoryId: String): Result<Unit>
    suspend fun fetchSubcategory(categoryId: String): Result<Unit>
    /**
     * The return value is itself nullable, so callers must handle both a null and a failed Result.
     */
    suspend fun fetchProductsByIds(productIds: ArrayList<String?>, ignoreCache: Boolean): Result<Map<String, String>>?
    suspend fun fetchFilters(): Result<Unit>
    suspend fun fetchProductList(
        productList: String,
        productListIds: List<String>,
        isVariant: Boolean
    ): Result<String>
    suspend fun fetchProductDetails(
        products: List<Pair<String?, String?>>?
    ): Result<String>
    /**
     * Pages of products in a subcategory; ignoreCache forces a network load.
     */
    suspend fun fetchProductsPage(
        subId: String,
        clientTraceId: String?,
        page: Int,
        productList: String,
        ignoreCache: Boolean
    ): Result<Any?>
    suspend fun fetchProductVariants(
        categoryId: String?,
        subcategoryId: String?,
        page: Int
    ): Result<Unit>
    /**
     * useWebViewFallback allows a web view path for the customized product.
     */
    suspend fun fetchCustomizedProduct(
        customizationId: CustomizationId,
        productId: String,
        selectedSize: String,
        selectedAmount: String,
        useWebViewFallback: Boolean
    ): Result<String?>

    fun resetCatalogFilters()
    suspend fun searchProducts(
        searchValue: String,
        page: Int,
        origin: String,
        ignoreCache: Boolean,
    ): Result<Unit>
    suspend fun refreshCatalog()

    /**
     * Reports whether the thematic PLP tutorials have already been seen.
     */
    fun getHasSeenQuaroVoTutorials(): Boolean
    fun clearCatalogCache()
}
