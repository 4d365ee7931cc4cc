package com.lanteren.foundation.util

import java.time.Instant
import java.time.ZoneOffset
import kotlinx.datetime.toKotlinInstant

/**
 * Finds the index of a substring within this string, handling multiple text comparison scenarios.
 *
 * This function performs a search through several phases to find a match:
 * 1. Direct substring search (exact match)
 * 2. Search with the reversed needle
 * 3. Search with special character replacements for percentages
 * 4. Search with both the reversed needle and special character replacements
 *
 * Before searching, both this string and the needle are trimmed and normalized by replacing
 * consecutive whitespace with a single space character.
 *
 * ### Special Behavior
 * - For RTL (right-to-left) text, this function can find a substring even if the characters
 *   appear in reverse order in the original string.
 * - If a '%' character is present, it will try to match with the Arabic percentage character '٪'.
 *
 * @param needle The substring to search for within this string
 * @return The starting index of the match in this string, or -1 if no match is found
 */
fun String.indexOfNormalized(needle: String): Int {
    // Collapses any whitespace run to one space, so "a  b" and "a\tb" both become "a b".
    fun String.normalize(): String = this.trim().replace("\\s+".toRegex(), " ")
    val thisNormalized = this.normalize()
    val needleNormalized = needle.normalize()

    // Try direct search first
    var index = thisNormalized.indexOf(needleNormalized)
    // Indexes refer to the normalized string, so they can differ from positions in the original
    // when it had leading or repeated whitespace.
    if (index != -1) return index

    // Try reversed needle search (for RTL text)
    val reversedNeedle = needleNormalized.reversed()

    // Reversing is per character, so "50%" becomes "%05".
    index = thisNormalized.indexOf(reversedNeedle)
    if (index != -1) return index

    // Handle percentage sign replacement
    val modifiedNeedle = needleNormalized.replace("%", "٪")
    index = thisNormalized.indexOf(modifiedNeedle)
    if (index != -1) {
        return index
    }

    // Try combination of reversal and percentage replacement
    val modifiedReversedNeedle = modifiedNeedle.reversed()
    // For "50%" this searches "٪05", the reversed Arabic percent form.
    index = thisNormalized.indexOf(modifiedReversedNeedle)
    if (index != -1) {
        return index
    }

    // If all attempts fail, return -1.
    return index
}

/**
 * Tries ISO instant, then a sanitized variant, then local date-time read at its trailing numeric
 * offset, or as UTC when there is none; returns null for
 * blank or unparseable input.
 */
internal fun String.parseInstant(): Instant? {
    if (this.isBlank()) {
        return null
    }

    var out: Result<Instant> = runCatching {
        Instant.parse(this)
    }

    // fallback parsing
    if (out.isFailure) {
        out = runCatching {
            var sanitized = this.trim()
            // Replace +0000 with +00:00
            sanitized = sanitized.replace(Regex("([+-]\\d{2})(\\d{2})$"), "\$1:\$2")
            // Replace space with T
            sanitized = sanitized.replace(" ", "T")
            // Add Z if no timezone specified
            if (!sanitized.contains(Regex("[+-]\\d{2}:\\d{2}$|Z$"))) {
                // Text without an offset or Z is treated as UTC, e.g. "2023-02-14 10:40:10"
                // becomes "2023-02-14T10:40:10Z".
                sanitized = "${sanitized}Z"
            }
            Instant.parse(sanitized)
        }
    }

    // other format checks
    if (out.isFailure) {
        // Works on the original string, not the sanitized one from the previous step.
        out = runCatching {
            // LocalDateTime
            val offset = Regex("[T ].*([+-]\\d{2}):?(\\d{2})$").find(this.trim())
                ?.let { ZoneOffset.of("${it.groupValues[1]}:${it.groupValues[2]}") }
                ?: ZoneOffset.UTC
            parseLocalDateTimeLenient(this)?.toInstant(offset)
                ?: throw IllegalArgumentException("Unrecognized date format")
        }
    }

    return out.getOrNull()
}

/**
 * Derives the flags for parseLocalDateTime from the text itself; any parse exception is turned
 * into null.
 */
internal fun parseLocalDateTimeLenient(dateString: String): java.time.LocalDateTime? {
    if (dateString.isBlank()) {
        return null
    }
    // Is second field present ?
    // yyyy-mm-ddThh:mm
    // yyyy-mm-ddThh:mm:ss
    // yyyy-mm-ddThh:mm:ss.SSS
    val hasFraction = dateString.contains(".")

    // Number of fraction-of-second digits
    var fractionDigits = 0

    // Exactly two colons means seconds are present; an offset like +09:00 adds a colon and makes
    // this false.
    val hasSeconds = dateString.split(":").size == 3
    // Look for an offset sign only after 'T', since the date part contains '-'
    val secondPart =
        if (dateString.indexOf('T') != -1) {
            // Starting at 'T' keeps the date's dashes out of the offset check.
            dateString.substring(dateString.indexOf('T'))
        } else {
            dateString
        }
    // With no 'T', the date dashes make hasOffset true.
    val hasOffset = (secondPart.contains('+') || secondPart.contains('-'))
    val hasZuluLiteral = dateString.contains('Z')

    if (hasSeconds && hasFraction) {
        fractionDigits =
            if (!hasOffset && !hasZuluLiteral) {
                // get prescribed fraction digits
                dateString
                    .split(".")
                    .last()
                    .length
            } else if (hasOffset) {
                val offsetAndFrac = dateString.split(".").last()
                if (offsetAndFrac.contains('+')) {
                    // For ".064618+0900" this yields "064618", so fractionDigits is 6.
                    offsetAndFrac.split("+").first().length
                } else {
                    offsetAndFrac.split("-").first().length
                }
            } else {
                // fraction digits before the 'Z' suffix
                dateString
                    .split(".")
                    .last()
                    .split("Z")
                    .first()
                    .length
            }
    }

    return runCatching {
        parseLocalDateTime(
            hasSeconds,
            dateString,
            hasZuluLiteral,
            hasOffset,
            fractionDigits
        )
    }.getOrNull()
}

internal fun String.parseKotlinInstant(): kotlinx.datetime.Instant? = this.parseInstant()?.toKotlinInstant()
