/*
 * Optional left, right and overall cheekbone strings, where any field missing from input decodes
 * as null.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

@Serializable
data class CheekboneDto(
    val left: String? = null,
    val right: String? = null,
    val overall: String? = null
)
