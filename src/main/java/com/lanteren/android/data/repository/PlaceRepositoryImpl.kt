package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.PlaceApi
import com.lanteren.android.domain.repository.PlaceRepository
import com.lanteren.foundation.model.domain.model.account.address.AddressDetails
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Data-layer implementation of [PlaceRepository].
 *
 * Delegates to the BFF [PlaceApi]. Each method result is wrapped in a
 * [Result] and mapped to the relevant domain model. Exceptions from the API
 * are captured and returned as [Result.failure], except [CancellationException],
 * which is rethrown.
 */
class PlaceRepositoryImpl @Inject constructor(
    private val api: PlaceApi,
) : PlaceRepository {

    /**
     * runCatching also catches CancellationException; rethrowing it in onFailure keeps coroutine
     * cancellation working instead of turning it into Result.failure.
     */
    suspend fun getPlaceAutocomplete(query: String): Result<List<PlaceAutocomplete>> =
        runCatching {
            // The title and description fall back to "" when null, so each item has non-null text;
            // the id passes through as is, and an empty response gives an empty list.
            api.getPlaceAutocomplete(query).map { dto ->
                PlaceAutocomplete(
                    dto.id,
                    dto.title.orEmpty(),
                    dto.description.orEmpty(),
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Same mapping as getGeocodingPlaceById, only the lookup differs. A change to PlaceGeocoding
     * has to be made in both places.
     */
    suspend fun getGeocodingPlaceByLocationWithCoroutine(latitude: Double, longitude: Double): Result<PlaceGeocoding> =
        runCatching {
            // No field is defaulted, so any nullability in the DTO carries straight into
            // PlaceGeocoding, unlike the autocomplete mappings.
            api.getGeocodingPlaceWithCoroutine(latitude, longitude).let { dto ->
                PlaceGeocoding(
                    address = dto.address,
                    centerLatitude = dto.centerLatitude,
                    centerLongitude = dto.centerLongitude,
                    northEastLatitude = dto.northEastLatitude,
                    northEastLongitude = dto.northEastLongitude,
                    southWestLatitude = dto.southWestLatitude,
                    southWestLongitude = dto.southWestLongitude,
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Resolves a place ID into its geocoding data.
     */
    suspend fun getGeocodingPlaceById(placeId: String): Result<PlaceGeocoding> =
        runCatching {
            // This is the same field-for-field copy as the coordinate lookup, with the northeast
            // and southwest corners kept as separate latitude and longitude values.
            api.getGeocodingPlace(placeId).let { dto ->
                PlaceGeocoding(
                    address = dto.address,
                    centerLatitude = dto.centerLatitude,
                    centerLongitude = dto.centerLongitude,
                    northEastLatitude = dto.northEastLatitude,
                    northEastLongitude = dto.northEastLongitude,
                    southWestLatitude = dto.southWestLatitude,
                    southWestLongitude = dto.southWestLongitude,
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Resolves a postal code into address details in the given country.
     */
    suspend fun getPostalCodeAutoComplete(postalCode: String, country: String): Result<AddressDetails> =
        runCatching {
            // The DTO stateName and cityName map to the same names. The same mapping is repeated
            // in getAddressDetails and must stay in step with it.
            api.getPostalCodeAutoComplete(postalCode, country).let { dto ->
                AddressDetails(
                    addressLine = dto.addressLine,
                    stateName = dto.stateName,
                    stateCode = dto.stateCode,
                    cityName = dto.cityName,
                    postalCode = dto.postalCode,
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Resolves the address details for a given `placeId` and `token`.
     *
     * @param placeId The place ID to fetch details for.
     * @param token The token to use for the request.
     * @return A [Result] containing the [AddressDetails] for the given place.
     */
    suspend fun getAddressDetails(
        placeId: String,
        token: String,
    ): Result<AddressDetails> =
        runCatching {
            // The token is passed through unchanged. This repository never checks or stores it.
            api.getAddressDetails(placeId, token).let { dto ->
                AddressDetails(
                    addressLine = dto.addressLine,
                    stateName = dto.stateName,
                    stateCode = dto.stateCode,
                    cityName = dto.cityName,
                    postalCode = dto.postalCode,
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Autocomplete for a free-text address input.
     *
     * @param input The free-text address input to search for.
     * @param countryCode The country code to use for the request.
     * @param language The language to use for the request.
     * @return A [Result] containing a list of [PlaceAutocomplete] objects.
     */
    suspend fun getAddressAutocomplete(
        input: String,
        countryCode: String,
        language: String,
    ): Result<List<PlaceAutocomplete>> =
        runCatching {
            // This uses the same mapping and null-to-empty rule as getPlaceAutocomplete, so
            // results from both searches look the same to callers.
            api.getAddressAutoComplete(input, countryCode, language).map { dto ->
                PlaceAutocomplete(
                    dto.id,
                    dto.title.orEmpty(),
                    dto.description.orEmpty(),
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    // The domain's names for the calls above.
    override suspend fun fetchPlace(query: String): Result<List<PlaceAutocomplete>> = getPlaceAutocomplete(query)

    override suspend fun fetchPlaceNearby(latitude: Double, longitude: Double): Result<PlaceGeocoding> =
        getGeocodingPlaceByLocationWithCoroutine(latitude, longitude)

    override suspend fun fetchPlaceById(placeId: String): Result<PlaceGeocoding> = getGeocodingPlaceById(placeId)

    override suspend fun fetchPlaceDetails(placeId: String, locale: String): Result<Any> = getAddressDetails(placeId, locale)

    override suspend fun searchPlaces(query: String, region: String?): Result<List<Any>?> =
        getPostalCodeAutoComplete(query, region.orEmpty()).map { listOf(it) }

    override suspend fun fetchPlaceAddress(language: String, latitude: String, longitude: String): Result<Any?> =
        getAddressAutocomplete(language, latitude, longitude)
}
