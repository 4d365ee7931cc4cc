package com.lanteren.foundation.model.domain.extensions

/**
 * The text without its surrounding whitespace, or null when nothing is left.
 */
fun String.sanitizedOrNull(): String? = trim().takeIf { it.isNotEmpty() }

/**
 * The value to give an analytics user property: an empty text clears the property (null).
 */
fun String?.toPropertyValue(): String? = this?.ifEmpty { null }
