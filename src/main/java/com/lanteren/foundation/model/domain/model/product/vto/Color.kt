/*
 * Pairs a color's name with its image asset, and neither may be null.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class Color(
    val name: String,
    val image: AssetImage,
)
