/*
 * Carries a geolocation request: Gson reads its id and optional expiration timeout from JSON in
 * fromJson.
 */
package com.lanmezo.gpslocation.rtcc.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lanmezo.pratik.extensions.JsonException

data class GeoLocationRequest(
    @SerializedName("id")
    val requestId: String,
    @SerializedName("expirationTimeout")
    val expirationTimeout: Long?
) {
    /**
     * fromJson never applies defaultTimeout, so a missing expirationTimeout stays null for the
     * caller to resolve.
     */
    companion object Constant {
        /**
         * Default timeout of one minute, in milliseconds.
         */
        const val defaultTimeout = 60000L

        @Throws(JsonException::class)
        fun fromJson(geolocationRequestAsJson: String): GeoLocationRequest {
            return try {
                Gson().fromJson(geolocationRequestAsJson, GeoLocationRequest::class.java)
            } catch (e: Exception) {
                // Any Gson failure, such as malformed JSON, is rethrown as JsonException with the
                // raw input and the cause.
                throw JsonException("Unable to deserialize: $geolocationRequestAsJson", e)
            }
        }
    }
}
