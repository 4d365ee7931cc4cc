package com.lanteren.android.domain.usecase.products.availability

import com.lanteren.android.domain.repository.AvailabilityInStoreRepository
import com.lanteren.foundation.model.domain.model.product.availability.GetProductAvailabilityInStoreParam
import javax.inject.Inject

class GetProductAvailabilityInStoresUseCase @Inject constructor(
    private val repository: AvailabilityInStoreRepository
) {

    /**
     * Arguments go in this order: sku, center, south-west (min) corner, north-east (max) corner, each latitude
     * before longitude. All are positional Doubles, so a swap still compiles.
     */
    suspend fun run(param: GetProductAvailabilityInStoreParam) =
        repository.fetchStoreAvailability(
            param.sku.id,
            param.place.centerLatitude,
            param.place.centerLongitude,
            param.place.southWestLatitude,
            param.place.southWestLongitude,
            param.place.northEastLatitude,
            param.place.northEastLongitude
        )
}
