/*
 * Converts the receiver to Int, truncating decimals so that 2.9 gives 2; unsupported types throw
 * ClassCastException.
 */
package com.lanmezo.pratik.utils

fun Any.safeCastToInt(): Int {
    return when (this) {
        is String -> this.toInt()
        is Long -> this.toInt()
        is Double -> this.toInt()
        is Float -> this.toInt()
        is Int -> this
        else -> {
            throw ClassCastException("can't cast $this to Int")
        }
    }
}
