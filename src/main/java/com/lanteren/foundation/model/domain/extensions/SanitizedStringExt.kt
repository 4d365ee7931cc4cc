package com.lanteren.foundation.model.domain.extensions

/**
 * The text without its surrounding whitespace, or null when nothing is left.
 */
fun String.sanitizedOrNull(): String? = trim().takeIf { it.isNotEmpty() }

/**
 * The value to give an analytics user property: an empty text clears the property (null).
 */
fun String?.toPropertyValue(): String? = this?.ifEmpty { null }

/** A message text to show, or null when it is null or blank. */
fun String?.toMessageOrNull(): String? = this?.sanitizedOrNull()

/** An identifier without surrounding whitespace, or null when nothing is left. */
fun String.toIdentifierOrNull(): String? = sanitizedOrNull()

/** A stored token without surrounding whitespace, or null when it is null or blank. */
fun String?.normalizeToken(): String? = this?.sanitizedOrNull()

/** True when the text is null or has no characters. */
val String?.isEmptyString: Boolean get() = isNullOrEmpty()

/** The text taken literally inside a regular expression. */
fun String.toRegexPart(): String = Regex.escape(this)

/** A cookie path starting with a slash, or null when the path is null or blank. */
fun normalizePath(path: String?): String? =
    path?.sanitizedOrNull()?.let { if (it.startsWith("/")) it else "/$it" }
