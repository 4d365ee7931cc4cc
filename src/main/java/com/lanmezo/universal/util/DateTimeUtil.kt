/*
 * Formats the current moment, or an epoch-millisecond timestamp, as text with one pattern in the
 * device's default zone and US locale.
 */
package com.lanmezo.universal.util

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Z prints the zone offset without a colon, for example +0200.
 */
const val FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

fun getCurrentDateTime() : String {
    return ZonedDateTime
        .now()
        .format(DateTimeFormatter
            .ofPattern(FORMAT, Locale.US))
}

fun getDateTime(timestamp: Long): String {
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern(FORMAT, Locale.US))
}
