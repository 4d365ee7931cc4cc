/*
 * Looks up the stores that carry a product within a map area and maps the API's store list to
 * domain Store objects. fetchStoreAvailability is the interface entry point; it reorders the
 * min/max box corners into the north-east/south-west order this call takes and delegates. Errors
 * come back as a failed Result, while cancellation is rethrown.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.catalog.StoreApi
import com.lanteren.android.data.dto.storelocator.mapper.toStore
import com.lanteren.android.domain.repository.AvailabilityInStoreRepository
import com.lanteren.foundation.model.domain.model.storelocator.Store
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AvailabilityInStoreRepositoryImpl @Inject constructor(
    private val storeApi: StoreApi
) : AvailabilityInStoreRepository {

    /**
     * Takes the centre point and both box corners; for example min (48.0, 2.0) and max (49.0, 3.0)
     * arrive here as north-east (49.0, 3.0) and south-west (48.0, 2.0).
     */
    suspend fun getProductAvailabilityInStore(
        productId: String,
        latitude: Double,
        longitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        southWestLatitude: Double,
        southWestLongitude: Double
    ) = runCatching {
        storeApi.searchStoresForProduct(
            productId,
            latitude,
            longitude,
            northEastLatitude,
            northEastLongitude,
            southWestLatitude,
            southWestLongitude
        )
            .storeList
            .map { stores ->
                stores.toStore()
            }
    }.onFailure {
        // Cancellation must propagate instead of ending up in the result
        if (it is CancellationException) throw it
    }

    // The domain's bounding box: the minimum corner is the south-west one, the maximum the north-east one.
    override suspend fun fetchStoreAvailability(
        productsIds: String,
        latitude: Double,
        longitude: Double,
        latitudeMin: Double,
        longitudeMin: Double,
        latitudeMax: Double,
        longitudeMax: Double
    ): Result<List<Store>> =
        getProductAvailabilityInStore(productsIds, latitude, longitude, latitudeMax, longitudeMax, latitudeMin, longitudeMin)
}
