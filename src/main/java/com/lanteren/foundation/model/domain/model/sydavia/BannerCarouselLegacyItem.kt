/*
 * Immutable value for one carousel entry that holds an AssetImage rather than an Asset; every
 * field except id may be null.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class BannerCarouselLegacyItem(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val valmeFen: ValmeFen? = null,
    val image: AssetImage? = null
)
