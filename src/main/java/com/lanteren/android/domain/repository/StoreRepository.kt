package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding

/**
 * A Data Source contract for providing the Store information.
 */
interface StoreRepository {

    /**
     * Fetch a list of store information based on the given [ids].
     *
     * @param ids The list of store ids to be fetched.
     *
     * @return The store information list based on the given [ids].
     */
    suspend fun fetchStores(ids: List<String>): Result<List<Any>?>

    /**
     * Fetch the store geocoding information of the given [placeGeocoding].
     *
     * @param placeGeocoding The place geocoding request.
     *
     * @return The list of stores with its short address and distance information.
     */
    suspend fun fetchStoreGeocoding(placeGeocoding: PlaceGeocoding): Result<Any?>
}
