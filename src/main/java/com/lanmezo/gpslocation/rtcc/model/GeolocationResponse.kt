/*
 * Models a geolocation reply with nullable position and accuracy fields, a timestamp, the
 * originating request id as a UUID and a status string, all parsed from JSON in fromJson.
 */
package com.lanmezo.gpslocation.rtcc.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lanmezo.pratik.extensions.JsonException
import java.util.UUID

data class GeolocationResponse(
    @SerializedName("longitude")
    val longitude: Double?             = null,
    @SerializedName("latitude")
    val latitude: Double?              = null,
    @SerializedName("accuracy")
    val accuracy: Double?              = null,
    @SerializedName("altitude")
    val altitude: Double?              = null,
    @SerializedName("altitudeAccuracy")
    val altitudeAccuracy: String?      = null,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("requestId")
    val requestId: UUID?,
    @SerializedName("status")
    val status: String
) {
    companion object {
        fun fromJson(geolocationResponseAsJson: String): GeolocationResponse {
            return try {
                // Gson parses requestId with its built-in UUID adapter, so a malformed UUID also
                // ends in JsonException.
                Gson().fromJson(geolocationResponseAsJson, GeolocationResponse::class.java)
            } catch (e: Exception) {
                throw JsonException("Unable to deserialize: $geolocationResponseAsJson", e)
            }
        }
    }
}
