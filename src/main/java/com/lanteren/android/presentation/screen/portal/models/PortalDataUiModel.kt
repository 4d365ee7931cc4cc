/*
 * Holds one slide's content: optional texts, a required asset, and an optional call-to-action and
 * teaser.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class PortalDataUiModel(
    val title: String?,
    val surtitle: String?,
    val description: String?,
    val asset: AssetUiModel,
    val cta: PortalCtaUiModel?,
    val teaser: PortalTeaserUiModel?
)
