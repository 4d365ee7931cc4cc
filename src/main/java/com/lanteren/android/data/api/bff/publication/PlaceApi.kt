package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.address.twist.AddressDetailsDto
import com.lanteren.android.data.dto.product.availability.PlaceGeocodingDto
import com.lanteren.android.data.dto.travel.PlaceAutocompleteDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Place lookups: geocoding, autocomplete, address details and postal codes.
 */
interface PlaceApi {
    /**
     * Gets geocoding place.
     *
     * @return [PlaceGeocodingDto].
     */
    @GET("maps/geocode")
    suspend fun getGeocodingPlace(@Query("placeId") placeId: String?): PlaceGeocodingDto

    /**
     * Gets geocoding place with coroutine.
     *
     * @param latitude Latitude in Degrees (-90/90).
     * @param longitude Longitude in Degrees (-180/180).
     * @return [PlaceGeocodingDto].
     */
    @GET("maps/reverse-geocode")
    suspend fun getGeocodingPlaceWithCoroutine(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): PlaceGeocodingDto

    /**
     * Gets autocomplete search.
     *
     * @param text Autocomplete search text.
     * @return A collection of [PlaceAutocompleteDto].
     */
    @GET("maps/autocomplete")
    suspend fun getPlaceAutocomplete(@Query("input") text: String): List<PlaceAutocompleteDto>

    /**
     * Gets address auto complete search.
     *
     * @param query the query
     * @param sessionToken the session token
     * @param selectedCountry country iso31661Alpha2 code
     * @return A collection of [PlaceAutocompleteDto].
     */
    @GET("maps/autocomplete")
    suspend fun getAddressAutoComplete(
        @Query("input") query: String,
        @Query("sessionToken") sessionToken: String,
        @Query("selectedCountry") selectedCountry: String
    ): List<PlaceAutocompleteDto>

    /**
     * Get address details.
     *
     * @param placeId the place id
     * @param sessionToken the session token
     * @return [AddressDetailsDto] address details
     */
    @GET("maps/address-form/{placeId}")
    suspend fun getAddressDetails(
        @Path("placeId") placeId: String,
        @Query("sessionToken") sessionToken: String
    ): AddressDetailsDto

    /**
     * Get postal code auto complete.
     *
     * @param postalCode the postal code
     * @param dispatchRegionCodeIso31661Alpha2 the iso31661alpha2 country code
     * @return [AddressDetailsDto] address details
     */
    @GET("maps/postal-code/autocomplete")
    suspend fun getPostalCodeAutoComplete(
        @Query("postalCode") postalCode: String,
        @Query("selectedCountry") dispatchRegionCodeIso31661Alpha2: String
    ): AddressDetailsDto
}
