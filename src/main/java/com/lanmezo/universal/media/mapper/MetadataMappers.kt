/*
 * Turns a Metadata value into a one-line JSON string of origin, ISO 8601 timestamp, call duration,
 * number, latitude and longitude; the public extension only delegates to the private builder.
 */
package com.lanmezo.universal.media.mapper

import com.google.gson.internal.bind.util.ISO8601Utils
import com.lanmezo.universal.media.Metadata
import org.json.JSONObject
import java.util.Date
import java.util.Locale

private fun createJsonFileNameFormat(metadata: Metadata): String {
    return JSONObject().apply {
        // The origin enum name is lowercased with Locale.ROOT so the output does not depend on the
        // device language.
        put("origin", metadata.origin().name.lowercase(Locale.ROOT))
        put("timestamp", ISO8601Utils.format(Date(metadata.timestamp())))
        put("callDuration", metadata.timecode())
        // The stored number is written one higher, so a number() of 0 appears as 1.
        put("number", metadata.number() + 1)
        put("latitude", metadata.latitude())
        put("longitude", metadata.longitude())
    }.toString()
}



/**
 * Formats this metadata as a JSON string (origin, timestamp, call duration, number, latitude, longitude).
 */
internal fun Metadata.toMedaDataFormat(): String {
    return createJsonFileNameFormat(metadata = this)
}
