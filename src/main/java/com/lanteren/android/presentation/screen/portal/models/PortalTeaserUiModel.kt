/*
 * Describes a teaser: a nullable event start Instant, a required asset, optional texts and an
 * optional call-to-action.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import java.time.Instant

data class PortalTeaserUiModel(
    val eventStartTimeInUTC: Instant?,
    val asset: AssetUiModel,
    val title: String?,
    val surtitle: String?,
    val description: String?,
    val cta: PortalCtaUiModel?
)
