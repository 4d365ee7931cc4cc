/*
 * An image of the product being worn, with the model's height as text and an optional tag.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class Wearing(
    val image: AssetImage,
    val humanModelHeight: String,
    val tag: String? = null,
)
