/*
 * Looks up stores for the given products around a point, limited to a box between minimum and
 * maximum latitude and longitude.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.storelocator.Store

interface AvailabilityInStoreRepository {
    suspend fun fetchStoreAvailability(
        productsIds: String,
        latitude: Double,
        longitude: Double,
        latitudeMin: Double,
        longitudeMin: Double,
        latitudeMax: Double,
        longitudeMax: Double
    ): Result<List<Store>>
}
