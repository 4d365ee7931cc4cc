package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.catalog.StoreApi
import com.lanteren.android.data.dto.storelocator.mapper.toDomain
import com.lanteren.android.domain.repository.AvailabilityInStoreRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AvailabilityInStoreRepositoryImpl @Inject constructor(
    private val storeApi: StoreApi
) : AvailabilityInStoreRepository {

    /**
     * Any API or mapping error becomes a failed Result, except cancellation, which is rethrown.
     */
    override suspend fun getProductAvailabilityInStore(
        productId: String,
        latitude: Double,
        longitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        southWestLatitude: Double,
        southWestLongitude: Double
    ) = runCatching {
        // The arguments are positional, so the center point and the two bounding box corners must
        // stay in the order the API declares.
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
                stores.toDomain()
            }
    }.onFailure {
        // Cancellation must propagate instead of ending up in the result
        if (it is CancellationException) throw it
    }
}
