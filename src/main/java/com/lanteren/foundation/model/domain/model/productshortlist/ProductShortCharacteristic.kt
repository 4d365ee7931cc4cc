/*
 * A named characteristic, such as a product's color, paired with its image.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class ProductShortCharacteristic(
    val name: String,
    val image: AssetImage
)
