package com.lanteren.android.core.extensions

import java.math.BigDecimal
import java.util.Locale

/**
 * Pads with zeros to at least two digits: 5 gives "05", 123 gives "123".
 */
fun Long.formatTwoDigits(): String {
    return String.format(Locale.ENGLISH, "%02d", this)
}

/**
 * Whole values that fit in an Int drop the fraction, so 3.0 gives "3". A value like 3.5, or one
 * outside the Int range like 3e10, keeps Double's own text, such as "3.5" or "3.0E10".
 */
fun Double.toIntegerString(): String =
    try {
        BigDecimal(this).intValueExact().toString()
    } catch (_: Throwable) {
        // Fallback when the value is not an exact Int
        this.toString()
    }
