/*
 * Formats a nullable Int color as an upper-case hex string prefixed with "#".
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers

import java.util.Locale

/**
 * Integer.toHexString reads the value as unsigned and adds no leading zeros: -65536 becomes
 * "#FFFF0000" and 255 becomes "#FF". A null receiver yields an empty string.
 */
fun Int?.toHexColorString(): String {
    return this?.let { value ->
        "#${Integer.toHexString(value).uppercase(Locale.getDefault())}"
    } ?: ""
}
