/*
 * Highlight tying an id and title to an image and a ValmeFen link.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * The description defaults to null, so callers may leave it out when constructing.
 */
data class Highlight(
    val id: String,
    val title:String,
    val description: String? = null,
    val image:AssetImage,
    val link: ValmeFen
)
