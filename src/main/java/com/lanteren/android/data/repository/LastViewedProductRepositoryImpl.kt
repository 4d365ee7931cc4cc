/*
 * Keeps the last viewed products as JSON in encrypted shared preferences and mirrors them in a
 * StateFlow for observers. On construction, a background coroutine first drops entries older than
 * six months and rewrites what is stored. It then loads the stored list into the flow. Saves go
 * through setProductList, which commits the JSON and only then updates the flow. Reads decode the
 * JSON and parse each date leniently. Failures come back as Result, while cancellation is
 * rethrown.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import com.lanteren.foundation.util.toLocalDateTimeLenient
import dagger.Lazy
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

internal class LastViewedProductRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val logger: Logger,
    private val json: Json
) : LastViewedProductRepository {

    /**
     * Starts empty, so collectors see an empty list until the init load finishes or a save happens
     * first.
     */
    private val productListState = MutableStateFlow<List<LastViewedProduct>>(listOf())

    init {
        CoroutineScope(Dispatchers.IO).launch {
            deleteDeprecatedProducts()
            // Runs after pruning, so the flow receives the pruned list; if decoding fails the flow
            // is set to an empty list.
            productListState.value = getProductListFromSharedPref().getOrDefault(listOf())
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        private const val LAST_VIEWED_PRODUCT = "LAST_VIEWED_PRODUCT"
    }

    /**
     * Elements that are not LastViewedProduct are dropped without notice; for example, three items
     * where one is a String save only two.
     */
    override suspend fun saveLastViewedProducts(lastViewedProducts: List<Any>): Result<Unit> =
        setProductList(lastViewedProducts.filterIsInstance<LastViewedProduct>())

    suspend fun setProductList(productList: List<LastViewedProduct>): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val lastViewedProduct =
                    LastViewedProductListData(
                        productList.map {
                            LastViewedProductData(
                                it.skuId,
                                it.identifier,
                                it.dateTime.toString(),
                                it.categoryId
                            )
                        }
                    )
                // The flow is updated only after this commit returns, so an encoding or write
                // exception leaves the previous state in place.
                encryptedSharedPreferences.get().edit()
                    .putString(
                        LAST_VIEWED_PRODUCT,
                        json.encodeToString(LastViewedProductListData.serializer(), lastViewedProduct)
                    )
                    .commit()
                productListState.value = productList
            }.onFailure { exception ->
                // Cancellation must not be swallowed by the Result
                if (exception is CancellationException) throw exception
            }.onFailure { exception ->
                logger.logSafeD(
                    LastViewedProductRepositoryImpl::class.java.simpleName,
                    "Unable to update last view products : ${exception.message}"
                )
            }
        }

    override fun getLastViewedProducts(): StateFlow<List<LastViewedProduct>> = productListState

    // Drops products that were viewed more than six months ago
    private suspend fun deleteDeprecatedProducts() {
        getProductListFromSharedPref().getOrNull()?.filter {
            // An entry is kept unless its date is known and six months after it is already past;
            // entries with a null date are kept. For example, a view seven months ago gives a
            // cutoff one month ago, so it is dropped.
            it.dateTime?.plusMonths(6)?.isBefore(LocalDateTime.now()) != true
        }?.let { setProductList(it) }
    }

    private suspend fun getProductListFromSharedPref(): Result<List<LastViewedProduct>> = withContext(Dispatchers.IO) {
        runCatching {
            val storedValue = encryptedSharedPreferences.get().getString(LAST_VIEWED_PRODUCT, null)
            // A missing or empty key yields an empty list rather than a failure.
            if (storedValue.isNullOrEmpty()) {
                listOf()
            } else {
                json.decodeFromString(
                    LastViewedProductListData.serializer(),
                    storedValue
                ).productList
            }
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
        }.mapCatching { productList ->
            productList.map {
                // Date parsing runs inside mapCatching, so any exception here turns the whole
                // result into a failure.
                LastViewedProduct(
                    it.skuId,
                    it.identifier,
                    it.dateTime.toLocalDateTimeLenient(),
                    it.categoryId
                )
            }
        }
    }
}
