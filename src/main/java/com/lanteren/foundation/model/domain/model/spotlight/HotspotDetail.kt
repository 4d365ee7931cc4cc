package com.lanteren.foundation.model.domain.model.spotlight

import com.lanteren.foundation.model.domain.model.common.AssetImage

/**
 * Descriptive content shown inside a hotspot.
 *
 * @property title Heading of the detail.
 * @property description Optional descriptive text of the detail.
 * @property image Image for the detail.
 * @property cta Call to action of the detail.
 */
public data class HotspotDetail(
    val title: String,
    val description: String?,
    val image: AssetImage,
    val cta: SpotlightCta
)
