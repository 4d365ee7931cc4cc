package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding
import com.lanteren.foundation.model.domain.model.storelocator.Store

/**
 * A Data Source contract for providing the Store information.
 */
interface StoreRepository {

    /**
     * Fetch a list of store information based on the given [ids].
     *
     * @param codes The list of store codes to be fetched.
     *
     * @return The store information list based on the given [ids].
     */
    suspend fun fetchStores(codes: List<String>): Result<List<Store>>

    /**
     * Fetch the store geocoding information of the given [placeGeocoding].
     *
     * @param geocoding The place geocoding request.
     *
     * @return The list of stores with its short address and distance information.
     */
    suspend fun fetchStoreGeocoding(geocoding: PlaceGeocoding): Result<List<Store>>
}
