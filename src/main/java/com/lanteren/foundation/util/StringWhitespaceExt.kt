package com.lanteren.foundation.util

/**
 * Trims the text and collapses every whitespace run to one space, the same normalisation
 * [indexOfNormalized] searches in, so its indexes apply to the result.
 */
fun String.collapseWhitespace(): String = trim().replace("\\s+".toRegex(), " ")
