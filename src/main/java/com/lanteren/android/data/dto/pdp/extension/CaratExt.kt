package com.lanteren.android.data.dto.pdp.extension

import java.math.BigDecimal

/**
 * Carat value of a SKU as shown: a number loses its trailing zeros ("0.50" gives "0.5"), any
 * other text is kept trimmed; a missing value gives an empty string.
 */
fun String?.parseCarat(): String {
    val value = this?.trim().orEmpty()
    return value.replace(',', '.').toBigDecimalOrNull()
        ?.stripTrailingZeros()
        ?.let { if (it.scale() < 0) it.setScale(0) else it }
        ?.let(BigDecimal::toPlainString)
        ?: value
}
