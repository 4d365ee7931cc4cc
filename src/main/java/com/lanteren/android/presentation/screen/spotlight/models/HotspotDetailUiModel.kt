/*
 * Holds a hotspot's detail content: title, optional description, image and one call to action.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class HotspotDetailUiModel(
    val title: String,
    val description: String?,
    val image: AssetImageUiModel,
    val cta: SpotlightCtaUiModel
)
