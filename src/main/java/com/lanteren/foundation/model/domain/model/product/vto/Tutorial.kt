/*
 * Holds an optional introduction, ordered step texts and one required image.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class Tutorial(
    val introduction: String?,
    val steps: List<String>,
    val image: AssetImage
)
