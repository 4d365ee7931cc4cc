/*
 * Keeps a list of last viewed products in encrypted shared preferences as one JSON string, and
 * mirrors it in a state flow that callers observe. At construction, a background coroutine drops
 * entries older than thirty days, rewrites the store and publishes what remains. Caller writes and
 * that startup pass share one mutex, so each store finishes its commit and flow update before the
 * next begins. Reads decode the JSON into data objects, then parse each date leniently into domain
 * products.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.RecommendedSourceRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import com.lanteren.foundation.util.parseLocalDateTimeLenient
import dagger.Lazy
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

internal class RecommendedSourceRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured
    private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val logger: Logger,
    private val json: Json
) : RecommendedSourceRepository {

    private val mutableRecommendedSource = MutableStateFlow<List<LastViewedProduct>>(value = listOf())
    override val recommendedSource: StateFlow<List<LastViewedProduct>> = mutableRecommendedSource
    /**
     * Serialises the startup prune-and-load with every public write, so the two never interleave.
     */
    private val storeMutex = Mutex()

    init {
        CoroutineScope(context = Dispatchers.IO).launch {
            storeMutex.withLock {
                deleteDeprecatedProducts()
                // A failed read leaves the flow holding an empty list.
                mutableRecommendedSource.value = getRecommendedSourceFromSharedPref().getOrElse { listOf() }
            }
        }
    }

    /**
     * Does nothing when the stored list can't be read; otherwise it rewrites the store even if no
     * product was removed.
     */
    private suspend fun deleteDeprecatedProducts() {
        getRecommendedSourceFromSharedPref().getOrNull()?.let {
            // A product is kept unless its time plus 30 days is already past; a null time yields
            // null, which is not true, so undated products stay. A product viewed 31 days ago has
            // a cutoff one day in the past and is dropped.
            val filteredList = it.filter { product ->
                product.dateTime?.plusDays(PROPERTY_EXPIRATION_DAYS)?.isBefore(LocalDateTime.now()) != true
            }
            storeRecommendedSource(products = filteredList)
        }
    }

    override suspend fun setRecommendedSource(products: List<LastViewedProduct>): Result<Unit> =
        storeMutex.withLock { storeRecommendedSource(products = products) }

    private suspend fun storeRecommendedSource(products: List<LastViewedProduct>): Result<Unit> =
        withContext(context = Dispatchers.IO) {
            return@withContext runCatching {
                val productData = products.map {
                    LastViewedProductData(
                        it.skuId,
                        it.identifier,
                        it.dateTime.toString(),
                        it.categoryId
                    )
                }
                val jsonStringToStore = json.encodeToString(
                    serializer = LastViewedProductListData.serializer(),
                    value = LastViewedProductListData(productList = productData)
                )
                // With commit set to true, the write runs synchronously on this IO thread before
                // the flow is updated.
                encryptedSharedPreferences.get().edit(commit = true) {
                    putString(RECOMMENDED_SOURCE, jsonStringToStore)
                }
                // The flow changes only after encoding and the write return without throwing, so
                // observers never see a list that failed to encode.
                mutableRecommendedSource.value = products
            }.onFailure { error ->
                // Cancellation must propagate instead of being kept as a failure
                if (error is CancellationException) throw error
            }.onFailure { error ->
                logger.logSafeD(
                    tag = "RecommendedSourceRepositoryImpl",
                    message = "Unable to update recommended source : ${error.message}"
                )
            }
        }

    private suspend fun getRecommendedSourceFromSharedPref(): Result<List<LastViewedProduct>> =
        withContext(context = Dispatchers.IO) {
            return@withContext runCatching {
                val recommendedSourceData = encryptedSharedPreferences.get().getString(RECOMMENDED_SOURCE, null)
                // A missing or empty entry counts as an empty list rather than a failure;
                // malformed JSON becomes a failed result.
                val productList = if (recommendedSourceData.isNullOrEmpty()) emptyList()
                else json.decodeFromString(
                    deserializer = LastViewedProductListData.serializer(),
                    string = recommendedSourceData
                ).productList
                return@runCatching productList
            }.onFailure { error ->
                // Cancellation must propagate instead of being kept as a failure
                if (error is CancellationException) throw error
            }.mapCatching { productList ->
                productList.map {
                    LastViewedProduct(
                        skuId = it.skuId,
                        identifier = it.identifier,
                        dateTime = parseLocalDateTimeLenient(it.dateTime),
                        categoryId = it.categoryId,
                    )
                }
            }
        }

    private companion object {
        const val RECOMMENDED_SOURCE = "RECOMMENDED_SOURCE"
        /**
         * Age in days after which the startup pass removes a product.
         */
        const val PROPERTY_EXPIRATION_DAYS = 30L
    }
}
