/*
 * Loads stores from StoreApi and maps each DTO with toStore, either by store codes or by a
 * geographic box. Each call is wrapped in runCatching, so network or mapping errors come back as a
 * failed Result while cancellation is still thrown.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.catalog.StoreApi
import com.lanteren.android.data.dto.storelocator.mapper.toStore
import com.lanteren.android.domain.repository.StoreRepository
import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding
import com.lanteren.foundation.model.domain.model.storelocator.Store
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class StoreRepositoryImpl @Inject constructor(
    private val storeApi: StoreApi,
) : StoreRepository {

    override suspend fun fetchStores(codes: List<String>): Result<List<Store>> = runCatching {
        // The codes are sent as one comma-separated value, so ["A1", "B2"] becomes "A1,B2".
        storeApi
            .getStoreListByCodes(codes.joinToString(separator = ","))
            .map { it.toStore() }
    }.onFailure {
        // Cancellation must propagate instead of becoming a failed result
        if (it is CancellationException) throw it
    }

    override suspend fun fetchStoreGeocoding(geocoding: PlaceGeocoding): Result<List<Store>> = runCatching {
        // The box corners map north-east to A and south-west to B around the given center, and the
        // first argument is passed as null.
        storeApi
            .searchStoresForAppointment(
                null,
                latitudeCenter = geocoding.centerLatitude,
                longitudeCenter = geocoding.centerLongitude,
                latitudeA = geocoding.northEastLatitude,
                longitudeA = geocoding.northEastLongitude,
                latitudeB = geocoding.southWestLatitude,
                longitudeB = geocoding.southWestLongitude,
            )
            .storeList
            .map { it.toStore() }
    }.onFailure {
        // Cancellation must propagate instead of becoming a failed result
        if (it is CancellationException) throw it
    }

}
