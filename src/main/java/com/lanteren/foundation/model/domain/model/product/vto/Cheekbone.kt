/*
 * Holds left, right and overall cheekbone values as strings, and any of them may be null.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class Cheekbone(
    val left: String?,
    val right: String?,
    val overall: String?
)
