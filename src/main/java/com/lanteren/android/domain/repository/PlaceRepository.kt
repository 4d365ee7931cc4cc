package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding

/**
 * A Data contract for place datasource.
 */
interface PlaceRepository {
    /**
     * Fetch the place autocomplete items for the typed text.
     *
     * @param query The text typed by the user.
     *
     * @return The place autocomplete items based on the given [query].
     */
    suspend fun fetchPlace(query: String): Result<List<PlaceAutocomplete>>

    /**
     * Fetch the nearby place by the location information.
     *
     * @param latitude The latitude information of the current user location.
     * @param longitude The longitude information of the current user location.
     *
     * @return The place information based on the given [latitude] and [longitude].
     */
    suspend fun fetchPlaceNearby(latitude: Double, longitude: Double): Result<PlaceGeocoding>

    /**
     * Fetch the place by the place id.
     *
     * @param placeId The place's unique identifier for which the place information
     * will be fetched.
     *
     * @return The place information based on [placeId].
     */
    suspend fun fetchPlaceById(placeId: String): Result<PlaceGeocoding>

    /**
     * Fetch the place Detail Data by the place id.
     *
     * @param placeId The place's unique identifier for which the place information
     * will be fetched.
     * @param locale The locale in which the place information will be fetched.
     *
     * @return The place details information based on [placeId].
     */
    suspend fun fetchPlaceDetails(
        placeId: String,
        locale: String,
    ): Result<Any>

    /**
     * Search the place autocomplete item list by the [query].
     *
     * @param query The query and terms of condition to search the place autocomplete items.
     * @param region The country locale code to localize API response.
     *
     * @return The list of place autocomplete item information based on the given [query],
     * otherwise the throwable.
     */
    suspend fun searchPlaces(query: String, region: String?): Result<List<Any>?>

    /**
     * Fetch The place detail address by the location credential.
     *
     * @param language E.g, "fr-CH", "it-CH"
     * @param latitude Represents an angle on the Earth's equator, to identify the north or south
     * position of a place
     * @param longitude Represents an angle on the prime meridian, to identify the east or west
     * position of a place
     *
     * @return The place detail address information based on the location credential for the location.
     */
    suspend fun fetchPlaceAddress(
        language: String,
        latitude: String,
        longitude: String,
    ): Result<Any?>
}
