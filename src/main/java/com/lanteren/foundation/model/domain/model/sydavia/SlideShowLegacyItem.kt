/*
 * One slide show item: a required id, with title, description, ValmeFen, surtitle and asset all
 * optional and defaulting to null so callers may leave them out.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class SlideShowLegacyItem(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val valmeFen: ValmeFen? = null,
    val surtitle: String? = null,
    val asset: Asset? = null
)
