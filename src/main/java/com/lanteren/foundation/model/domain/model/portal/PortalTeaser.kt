/*
 * Teaser inside a slide, with a required asset and optional start instant, texts and call to
 * action.
 */
package com.lanteren.foundation.model.domain.model.portal

import com.lanteren.foundation.model.domain.model.common.Asset
import java.time.Instant

data class PortalTeaser(
    val eventStartTimeInUTC: Instant?,
    val asset: Asset,
    val title: String?,
    val surtitle: String?,
    val description: String?,
    val cta: PortalCta?
)
