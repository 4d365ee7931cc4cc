/*
 * Chooses a DateTimeFormatter pattern from flags describing the text and parses it as a local
 * date-time. An offset, if present, is read but dropped. The parse branch throws when the text
 * does not match the chosen pattern, and null comes back only when no pattern fits.
 * toLocalDateTimeLenient instead tries plain ISO parsing and turns any failure into null.
 */
@file:JvmName("JavaLocalDateTimeExt")

package com.lanteren.foundation.util

import java.time.format.DateTimeFormatter

/**
 * When hasOffset and hasZuluLiteral are both true, the offset branch wins. Only fraction-digit
 * counts of 0, 3, 6 or 9 have a pattern.
 */
fun parseLocalDateTime(
    hasSeconds: Boolean,
    s: String,
    hasZuluLiteral: Boolean,
    hasOffset: Boolean,
    fractionDigits: Int
): java.time.LocalDateTime? {
    var time: java.time.LocalDateTime? = null
    // The pattern letter Z reads numeric offsets such as +0900. For example,
    // "2023-02-14T10:40:10.064+0900" with 3 digits gives 10:40:10.064, with the +0900 discarded.
    val formatter =
        if (!hasOffset && !hasZuluLiteral) {
            // DATE-TIME NO OFFSET (2023-02-14T10:40:10.064618)
            // try seconds and fraction
            if (!hasSeconds) {
                // Without seconds, fractionDigits is ignored, so "2023-02-14T10:40" parses to
                // 10:40:00.
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
            } else {
                // custom patterns by number of fraction digits
                if (fractionDigits == 0) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                } else if (fractionDigits == 3) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
                } else if (fractionDigits == 6) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
                } else if (fractionDigits == 9) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS")
                } else {
                    // Other counts, such as 2 or 4, give no formatter, so the function returns
                    // null without parsing.
                    null
                }
            }
        } else if (hasOffset) {
            // DATE-TIME WITH OFFSET (2023-02-14T10:40:10.064618+0900)
            if (!hasSeconds) {
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ")
            } else {
                // custom patterns by number of fraction digits
                if (fractionDigits == 0) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                } else if (fractionDigits == 3) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                } else if (fractionDigits == 6) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
                } else if (fractionDigits == 9) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSSZ")
                } else {
                    null
                }
            }
        } else {
            // 'Z' suffix matched as a literal
            if (!hasSeconds) {
                // The quoted 'Z' matches a literal letter rather than an offset, so the time stays
                // as written.
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")
            } else {
                if (fractionDigits == 0) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                } else if (fractionDigits == 3) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                } else if (fractionDigits == 6) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                } else if (fractionDigits == 9) {
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'")
                } else {
                    null
                }
            }
        }
    if (formatter != null) {
        // This throws DateTimeParseException if s does not match the chosen pattern exactly.
        time = java.time.LocalDateTime.parse(s, formatter)
    }
    return time
}

/** The ISO date-time text as a LocalDateTime, or null when it does not parse. */
fun String?.toLocalDateTimeLenient(): java.time.LocalDateTime? =
    this?.let { runCatching { java.time.LocalDateTime.parse(it) }.getOrNull() }
