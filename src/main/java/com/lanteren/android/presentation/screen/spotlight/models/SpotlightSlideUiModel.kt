/*
 * Describes one spotlight slide: its main asset and aspect ratio, optional intro and outro videos,
 * the hotspots placed on it, its theme, an optional call to action and a degraded-mode flag.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel

data class SpotlightSlideUiModel(
    val id: String,
    val title: String,
    val asset: AssetUiModel,
    val assetRatio: Float,
    val introVideo: AssetVideoUiModel?,
    val outroVideo: AssetVideoUiModel?,
    val hotspots: List<SpotlightHotspotUiModel>,
    val theme: SpotlightThemeUiModel,
    val cta: SpotlightCtaUiModel?,
    val isDegradedMode: Boolean,
)
