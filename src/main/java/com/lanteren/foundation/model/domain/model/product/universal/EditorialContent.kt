/*
 * Editorial item combining an id, title, optional description, Asset and ValmeFen link.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Generated equality compares all five properties, including the asset and link.
 */
data class EditorialContent(
    val id: String,
    val title: String,
    val description: String?,
    val asset: Asset,
    val link: ValmeFen
)
