/*
 * String helpers for trailing slashes, blank checks, capitalisation, hashing, truncation and URI
 * building. Each is a standalone extension with no shared state.
 */
@file:JvmName("StringKtExtKt")

package com.lanteren.foundation.model.domain.extensions

import java.net.URI
import java.security.MessageDigest
import java.util.Locale
import java.util.StringJoiner

/**
 * Append a trailing slash to a string.
 */
fun String?.appendTrailingSlash(): String? {
    // Null or blank input is returned unchanged, while "api" becomes "api/" and "api/" stays as it
    // is.
    if (isNullOrBlank()) return this
    return if (this.last() == '/') this else "$this/"
}

/**
 * Only the empty string is skipped, so a blank one such as " " is still added.
 */
fun StringJoiner.addIfNotEmpty(exprToCheck: String) {
    if (exprToCheck.isNotEmpty()) {
        add(exprToCheck)
    }
}

/**
 * Only a lower-case first character is changed, for example "hello" becomes "Hello". Because
 * titlecase returns a String, it may give more than one character.
 */
fun String.capitalizeFirst(locale: Locale): String {
    return if (this.isNotEmpty()) {
        val first = this[0]
        val capitalizedFirst =
            if (first.isLowerCase()) {
                first.titlecase(locale)
            } else {
                first.toString()
            }
        val remainder = this.substring(1)
        "$capitalizedFirst$remainder"
    } else {
        this
    }
}

fun String?.containsReservedChars(): Boolean {
    if (this == null) return false
    return contains(':') ||
        contains(';') ||
        contains(',') ||
        contains('/') ||
        contains('%') ||
        contains('`') ||
        contains('\\') ||
        contains('\'')
}
/**
 * Gives 40 upper-case hex characters. The string is encoded as UTF-8, and %02X pads each byte to
 * two digits.
 */
fun String.sha1Hex(): String {
    val md = MessageDigest.getInstance("SHA-1")
    val digest = md.digest(this.toByteArray())
    return digest.joinToString(separator = "") { "%02X".format(it) }
}

internal fun String?.isNotNullOrBlank() = this.isNullOrBlank().not()
fun String?.isNotNullOrEmpty() = this.isNullOrEmpty().not()
fun String?.hasText() = this.isNullOrBlank().not()
internal fun String?.nullIfBlank(): String? = if (this.isNullOrBlank()) null else this

/** The string, or null when it is null or blank. */
fun String?.takeIfValid(): String? = takeUnless { it.isNullOrBlank() }
internal fun String.stripTrailingSlash(): String = removeSuffix("/")
internal fun String.nullIfEmptyOrBlank(): String? = ifBlank { null }
internal fun String.nullIfEmpty(): String? = ifEmpty { null }

/**
 * A null receiver yields "" rather than null, and "abcdef".truncate(3) gives "abc".
 */
fun String?.truncate(
    length: Int
): String? {
    if (this == null) return ""

    return if (this.length > length) this.take(length) else this
}

/**
 * Each whitespace character, including tabs and newlines, becomes %20. Any other illegal character
 * still makes URI throw.
 */
internal fun String.toUriEncodingSpaces(): URI =
    URI(this.replace(Regex("\\s"), "%20"))
