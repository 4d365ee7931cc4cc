/*
 * Bundles one hotspot's identifier, placement, media asset and content so a spotlight slide can
 * list it.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class SpotlightHotspotUiModel(
    val identifier: String,
    val position: HotspotPositionUiModel,
    val asset: AssetUiModel,
    val content: HotspotContentUiModel,
)
