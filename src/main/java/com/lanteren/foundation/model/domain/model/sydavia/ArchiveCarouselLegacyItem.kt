/*
 * Immutable value for one carousel entry; only the id must be given, and each other field defaults
 * to null.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class ArchiveCarouselLegacyItem(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val valmeFen: ValmeFen? = null,
    val surtitle: String? = null,
    val asset: Asset? = null
)
