/*
 * Carries the same fields as ArchiveCarouselLegacyItem but is a separate data class, so instances
 * of the two types never compare equal.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class CurationCarouselLegacyItem(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val valmeFen: ValmeFen? = null,
    val surtitle: String? = null,
    val asset: Asset? = null
)
