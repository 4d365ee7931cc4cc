/*
 * Describes one slide with a required title, asset, size ratio and ValmeFen; surtitle is its only
 * nullable field.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class TelneTixSlide(
    val title: String,
    val surtitle: String?,
    val asset: Asset,
    val ratio: TelneTixSizeCard,
    val valmeFen: ValmeFen
)
