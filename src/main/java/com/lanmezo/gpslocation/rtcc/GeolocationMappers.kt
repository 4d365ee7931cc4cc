package com.lanmezo.gpslocation.rtcc

import android.location.Location
import com.lanmezo.gpslocation.rtcc.model.GeolocationResponse
import com.lanmezo.gpslocation.rtcc.model.GeolocationStatus
import com.lanmezo.pratik.extensions.toJson
import java.util.UUID

private fun String?.toRequestId(): UUID? = try {
    this?.let(UUID::fromString)
} catch (e: IllegalArgumentException) {
    null
}

/** The answer to a location request, as JSON, with this fix. */
fun Location.toGeolocationResponse(status: GeolocationStatus, timestamp: Long, requestId: String?): String =
    GeolocationResponse(
        longitude = longitude,
        latitude = latitude,
        accuracy = accuracy.toDouble(),
        altitude = altitude,
        timestamp = timestamp,
        requestId = requestId.toRequestId(),
        status = status.value,
    ).toJson()

/** The answer to a location request, as JSON, when there is no fix to give. */
fun locationResponseStatus(status: GeolocationStatus, requestId: String?): String =
    GeolocationResponse(
        timestamp = System.currentTimeMillis(),
        requestId = requestId.toRequestId(),
        status = status.value,
    ).toJson()
