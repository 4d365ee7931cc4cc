package com.lanteren.foundation.model.domain.model.spotlight

import com.lanteren.foundation.model.domain.model.common.Asset

/**
 * Represents a hotspot point in a spotlight slide.
 *
 * @property identifier Identifier of the hotspot.
 * @property position Position of the hotspot on the slide.
 * @property asset Asset of the hotspot.
 * @property content Content associated with the hotspot.
 */
public data class SpotlightHotspot(
    val identifier: String,
    val position: SpotlightPosition,
    val asset: Asset,
    val content: HotspotContent
)
