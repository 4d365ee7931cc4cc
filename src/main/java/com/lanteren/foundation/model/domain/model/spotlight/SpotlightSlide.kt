package com.lanteren.foundation.model.domain.model.spotlight

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetVideo

/**
 * Represents a single slide in a Spotlight.
 *
 * @property id Identifier of the slide.
 * @property title Title of the slide.
 * @property asset Asset displayed for the slide.
 * @property assetRatio Aspect ratio of the slide's asset.
 * @property introVideo Optional intro video.
 * @property outroVideo Optional outro video.
 * @property hotspots List of hotspots on the slide.
 * @property theme Theme used on this slide.
 * @property cta Optional call to action for this slide.
 */
public data class SpotlightSlide(
    val id: String,
    val title: String,
    val asset: Asset,
    val assetRatio: Float,
    val introVideo: AssetVideo?,
    val outroVideo: AssetVideo?,
    val hotspots: List<SpotlightHotspot>,
    val theme: SpotlightTheme,
    val cta: SpotlightCta?
)
