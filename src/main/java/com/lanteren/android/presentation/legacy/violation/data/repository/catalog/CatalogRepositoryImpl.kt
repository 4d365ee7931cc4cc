/*
 * Implements the catalog repository by combining remote APIs, product and availability data
 * sources, and local stores. It turns DTOs into domain models and failures into Result values.
 * Most remote calls go through runCatchingCancellable, so errors become Result.failure while
 * coroutine cancellation still propagates. The full catalog is fetched by one shared Deferred,
 * held in prefetchJob and run on a repository-owned IO scope; prefetchCatalog starts it early,
 * getCatalog reaches it lazily, and each success is written to the local catalog store. Product
 * loading chains the product data source, an optional environment-info call and per-media video
 * lookups, while product lists resolve each SKU's wishlist id through the local wishlist store.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.catalog.CatalogApi
import com.lanteren.android.data.api.bff.catalog.ExclusiveApi
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.datasource.catalog.CatalogLocalDataSource
import com.lanteren.android.data.datasource.catalog.QuaroVoLocalDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesATGDataSource
import com.lanteren.android.data.datasource.pdp.GetProductAvailabilitiesTwistDataSource
import com.lanteren.android.data.datasource.pdp.GetProductDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.dto.catalog.mapper.toCatalog
import com.lanteren.android.data.dto.catalog.quarovo.mapper.toQuaroVoTheme
import com.lanteren.android.data.dto.catalog.quarovo.mapper.toQuaroVoThemes
import com.lanteren.android.data.dto.pdp.MediaDto
import com.lanteren.android.data.dto.pdp.MediaType
import com.lanteren.android.data.dto.pdp.mapper.toDomain
import com.lanteren.android.data.dto.pdp.mapper.toEnvironmentInfoList
import com.lanteren.android.data.dto.product.reinsurance.error.ErrorResponseDto
import com.lanteren.android.data.dto.product.reinsurance.mapper.toReinsuranceError
import com.lanteren.android.data.dto.product.reinsurance.mapper.toReinsuranceSection
import com.lanteren.android.data.dto.product.stock.shared.mapper.toProductStock
import com.lanteren.android.data.dto.productshort.mapper.toProductList
import com.lanteren.android.data.dto.productshort.mapper.toProductShortList
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpProduct
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpPagination
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.dto.product.sizeguide.mapper.toSizeGuide
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoThemes
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.product.universal.EnvironmentInfo
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.universal.Product
import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.ProductMedia
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.availability.ProductStock
import com.lanteren.foundation.model.domain.model.product.ProductVideo
import com.lanteren.foundation.model.domain.model.product.ReinsuranceErrorException
import com.lanteren.foundation.model.domain.model.product.ReinsuranceSection
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.sizeguide.SizeGuide
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject

@Suppress("LongParameterList", "TooManyFunctions")
class CatalogRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val getProductDataSource: GetProductDataSource,
    internal val productAvailabilitiesAtgDataSource: GetProductAvailabilitiesATGDataSource,
    private val productAvailabilitiesTwistDataSource: GetProductAvailabilitiesTwistDataSource,
    private val videoApi: VideoApi,
    internal val catalogApi: CatalogApi,
    private val productApi: ProductApi,
    internal val exclusiveApi: ExclusiveApi,
    private val catalogLocalDataSource: CatalogLocalDataSource,
    internal val wishlistLocalDataSource: WishlistLocalDataSource,
    private val quaroVoLocalDataSource: QuaroVoLocalDataSource,
    private val atgSessionManager: ATGSessionManager,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val json: Json,
    coroutineDispatchers: CoroutineDispatchers,
) : CatalogRepository {

    /**
     * Scope on the injected IO dispatcher, owned by the repository rather than by a caller. A
     * catalog fetch started here keeps running when the awaiting coroutine is cancelled, because
     * cancelling a caller only stops its await.
     */
    private val scope = CoroutineScope(coroutineDispatchers.io)
    /**
     * Last catalog fetch started by prefetchCatalog or getOrAwaitCatalogResult, and null until one
     * of them runs. It is shared between them so that callers arriving during a fetch can join
     * that one request.
     */
    private var prefetchJob: Deferred<Result<Catalog>>? = null

    /**
     * Passes null where getStoreModeCatalog passes a store id. It caches only on success, so a
     * failed fetch leaves the previously stored catalog in place.
     */
    internal suspend fun getAndCacheCatalog(): Result<Catalog> =
        runCatchingCancellable { catalogApi.getCatalog(null).toCatalog() }
            .onSuccess { catalog -> catalogLocalDataSource.setCatalog(catalog) }

    private suspend fun getOrAwaitCatalogResult(): Result<Catalog> {
        val existingJob = prefetchJob
        // isActive is false once the job has completed, so a finished prefetch is never reused
        // here. After it ends, every call starts a fresh network fetch; only a fetch still in
        // flight is shared.
        return if (existingJob != null && existingJob.isActive) {
            existingJob.await()
        } else {
            val newJob = scope.async { getAndCacheCatalog() }
            // Stored before awaiting so that callers arriving while this fetch runs see the
            // running job and await it instead of starting another.
            prefetchJob = newJob
            newJob.await()
        }
    }

    override suspend fun getProductAvailabilities(
        productId: String,
        skuList: List<SkuId>,
        concatTwist: Boolean,
    ): Result<ProductStock> {
        // Both branches must produce the same availability DTO, since the mapCatching below
        // converts either into a ProductStock; a mapping error also ends as a failure.
        return if (concatTwist) {
            // The Twist source already returns a Result and is passed on unchanged, keyed by the
            // SKU list, while the ATG path uses only productId.
            productAvailabilitiesTwistDataSource.getProductAvailability(skuList)
        } else {
            runCatchingCancellable {
                atgSessionManager.withSessionContinuation {
                    // getOrThrow makes a failed data-source Result throw inside the session block,
                    // and the enclosing runCatchingCancellable turns that back into a failure.
                    productAvailabilitiesAtgDataSource.getProductAvailability(productId).getOrThrow()
                }
            }
        }.mapCatching { productAvailabilitiesDtoResponse ->
            productAvailabilitiesDtoResponse.toProductStock()
        }
    }

    /**
     * Clears only the stored catalog. A fetch still running in prefetchJob is not cancelled and
     * stores its catalog when it succeeds.
     */
    override fun clearCatalogCache() {
        catalogLocalDataSource.setCatalog(null)
    }

    override suspend fun getSizeGuide(appConfig: AppConfig, productId: String): Result<SizeGuide> =
        runCatchingCancellable { productApi.getSizeGuide(ProductId(productId)).toSizeGuide(appConfig) }

    override suspend fun getCategoryPLP(
        categoryId: String,
        page: Int,
        rmsCode: String?,
        sortId: String?,
        shouldDisplayPrice: Boolean,
    ): Result<PLPPagination> = runCatchingCancellable {
        // During mapping, skuToWishlistId looks up each product's wishlist id; the requested page
        // is handed on to build the pagination.
        catalogApi.getProductListForSubCategory(categoryId, page, rmsCode, sortId)
            .toProductList(::skuToWishlistId)
            .toPlpPagination(page, shouldDisplayPrice)
    }

    override suspend fun getExclusiveCategoryPLP(
        dimId: String,
        page: Int,
        sotToken: String?,
        shouldDisplayPrice: Boolean,
    ): Result<PLPPagination> = runCatchingCancellable {
        // Same mapping as getCategoryPLP, but the list comes from the exclusive endpoint, keyed by
        // dimId and sotToken.
        exclusiveApi.getPlpExclusive(dimId, page, sotToken)
            .toProductList(::skuToWishlistId)
            .toPlpPagination(page, shouldDisplayPrice)
    }

    override suspend fun getPLPBySkus(
        skuIds: ArrayList<String>,
        active: Boolean,
    ): Result<PLPPagination> =
        runCatchingCancellable {
            // Switches to Dispatchers.IO directly rather than to the injected dispatchers. The
            // result is a single page: for example, 3 returned products give totalCount 3 and
            // currentPage 0, with no options or sort.
            withContext(Dispatchers.IO) {
                val products = productApi.getProducts(skuIds).toProductShortList(::skuToWishlistId)
                PLPPagination(
                    items = products.map { it.toPlpProduct(active) },
                    optionList = ProductListOption(emptyList(), null),
                    totalCount = products.size,
                    currentPage = 0
                )
            }
        }

    override fun setHasSeenQuaroVoTutorials() {
        quaroVoLocalDataSource.hasSeenTutorials = true
    }

    /**
     * Hands ResultStrategyLazy both the shared remote fetch and the locally stored navigation
     * getter without calling either here.
     */
    override fun getCatalog(): ResultStrategyLazy<Catalog> = ResultStrategyLazy(
        ::getOrAwaitCatalogResult,
        catalogLocalDataSource::getCatalogNavigation
    )

    override fun getHasSeenQuaroVoTutorials(): Boolean = quaroVoLocalDataSource.hasSeenTutorials

    /**
     * Unlike getAndCacheCatalog, this does not write the store-mode catalog to the local store or
     * share it through prefetchJob.
     */
    override suspend fun getStoreModeCatalog(storeId: String): Result<Catalog> =
        runCatchingCancellable {
            catalogApi.getCatalog(storeId).toCatalog()
        }

    override suspend fun getQuaroVoThemes(categoryId: String): Result<QuaroVoThemes> =
        runCatchingCancellable {
            catalogApi.getThemes(categoryId).toQuaroVoThemes(::skuToWishlistId)
        }

    /**
     * No runCatchingCancellable here, so API and mapping errors are thrown to the caller. The
     * third value is the count of returned DTOs, and the second list starts empty.
     */
    override suspend fun getProductListForSkus(skuIds: List<SkuId>): ProductShortList {
        val adaptedSkuIds = skuIds.map { it.id }
        val skusDto = productApi.getProducts(adaptedSkuIds)
        return ProductShortList(
            skusDto.toProductShortList(::skuToWishlistId),
            arrayListOf(),
            skusDto.count(),
        )
    }

    override suspend fun getReinsurance(): Result<ReinsuranceSection> {
        val result = runCatchingCancellable {
            productApi.getReinsurance()
        }.mapCatching { reinsuranceResultDto ->
            reinsuranceResultDto.toReinsuranceSection()
        }
        // Failures from the request and from toReinsuranceSection both arrive here, and each is
        // logged before it is mapped to a ReinsuranceErrorException subtype.
        return when (val exception = result.exceptionOrNull()) {
            null -> result
            else -> {
                logger.logSafeE(CATALOG_TAG, "Failed to get reinsurance", exception)
                when (exception) {
                    is HttpException -> {
                        try {
                            // Any body that does not decode as ErrorResponseDto, including a
                            // missing one, ends in the catch below as an unknown error.
                            val errorBody = exception.response()?.errorBody()?.string().orEmpty()
                            val errorResponseDto =
                                json.decodeFromString<ErrorResponseDto>(errorBody)
                            // A server-described error is converted into its domain exception, so
                            // callers can tell error kinds apart.
                            Result.failure(errorResponseDto.toReinsuranceError())
                        } catch (e: Exception) {
                            // Carries the decoding exception, not the original HttpException.
                            Result.failure(
                                ReinsuranceErrorException.UnknownErrorException(
                                    e.message,
                                    e
                                )
                            )
                        }
                    }
                    is IOException -> {
                        // Connection-level failures such as timeouts are IOException subclasses
                        // and are reported as network errors, separately from HTTP status errors.
                        Result.failure(ReinsuranceErrorException.NetworkErrorException(exception))
                    }
                    else -> Result.failure(
                        ReinsuranceErrorException.UnknownErrorException(
                            exception.message,
                            exception
                        )
                    )
                }
            }
        }
    }

    /**
     * Replaces prefetchJob unconditionally. An earlier job still running is not cancelled and
     * still caches its catalog when it finishes, while getOrAwaitCatalogResult then awaits only
     * the newest.
     */
    override fun prefetchCatalog() {
        prefetchJob = scope.async { getAndCacheCatalog() }
    }

    override suspend fun getProduct(
        customizationId: CustomizationId?,
        productId: String,
        storeId: String?,
        countryCode: String?,
        refreshCache: Boolean
    ): Result<Product> {
        // The non-local return in getOrElse passes the data source's failure through unchanged;
        // only the steps after it are wrapped in runCatchingCancellable.
        return getProductDataSource.getProduct(
                customizationId,
                SkuId(productId),
                storeId,
                countryCode,
                refreshCache
            )
            .getOrElse { return Result.failure(it) }
            .let { productDtoResponse ->
                runCatchingCancellable {
                    // Environment info and media are fetched one after another. Environment-info
                    // errors become null, but an unknown media type fails the whole product.
                    val environmentInfo = getEnvironmentInfo(productId)
                    val productMedia = getProductMediaList(productDtoResponse.medias)
                    productDtoResponse.toDomain(productMedia, environmentInfo)
                }
            }
    }

    override suspend fun getQuaroVoTheme(
        productId: String,
        storeId: String,
        page: Int
    ): Result<QuaroVoTheme> = runCatchingCancellable {
        catalogApi.getTheme(
            productId,
            storeId,
            page.toString()
        ).toQuaroVoTheme(::skuToWishlistId)
    }

    /**
     * Fetched only when the AGEC_LAW feature check passes. Any error yields null, so the product
     * still loads without it.
     */
    private suspend fun getEnvironmentInfo(productId: String): List<EnvironmentInfo>? =
        if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.AGEC_LAW, isAnyAvailable = false)) {
            runCatchingCancellable {
                productApi.getAGEC(SkuId(productId)).toEnvironmentInfoList()
            }.getOrNull()
        } else {
            null
        }

    /**
     * Null input gives an empty list. Videos that cannot be loaded come back null and are dropped
     * by filterNotNull, while an unknown type throws and aborts the list.
     */
    internal suspend fun getProductMediaList(mediaDto: List<MediaDto>?): List<ProductMedia> =
        mediaDto?.map { media ->
            when (media.type) {
                MediaType.VIDEO.value -> {
                    getVideo(media.url)
                }
                MediaType.IMAGE.value -> {
                    // The query string is removed, so "img/a.jpg?w=200" becomes "img/a.jpg";
                    // without a '?' the url is kept whole.
                    ProductImage(
                        media.url.substringBefore("?"),
                        media.name
                    )
                }
                else -> throw Exception("Wrong media type")
            }
        }?.filterNotNull().orEmpty()

    internal suspend fun getVideo(videoId: String): ProductVideo? =
        try {
            // The id is the part after the first '/': "videos/123" gives "123", "123" stays "123",
            // and "a/b/c" gives "b/c". A null url in the response becomes an empty string.
            videoApi.getVideo(
                videoId.substringAfter("/", videoId),
                null,
                null
            ).let { freeCasterVideoDto ->
                ProductVideo(freeCasterVideoDto.url.orEmpty(), freeCasterVideoDto.placeholder)
            }
        } catch (e: Throwable) {
            // Rethrown so that cancellation of the caller is not swallowed into a null video.
            if (e is CancellationException) throw e
            // Other errors are only logged, without the exception, and the media entry is then
            // dropped by getProductMediaList.
            logger.logSafeE(CATALOG_TAG, "Unable to retrieve the freecaster video")
            null
        }

    /**
     * Passed as a function reference to every product-list mapper in this class. A failed lookup
     * or an item without an identifier gives null.
     */
    private fun skuToWishlistId(skuId: SkuId): WishlistItemId? {
        return wishlistLocalDataSource.findItem(skuId.id).getOrNull()?.identifier
    }

    /**
     * Tag used for every log line written by this class.
     */
    private companion object {
        private const val CATALOG_TAG = "CatalogRepositoryImpl"
    }
}

// Like runCatching, but lets coroutine cancellation propagate instead of turning it into a failure.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }
