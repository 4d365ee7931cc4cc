/*
 * Data class extending TelneTixSection that holds titled text with fonts, a ratio, an optional
 * video, look cards, and an optional ValmeFen and asset.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * mustBeScaled alone is a var and defaults to false; changing it changes this instance's equals
 * and hashCode.
 */
data class VideoCtaArticleSection(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFont,
    val surtitle: String,
    val surtitleFont: TelneTixFont,
    val ratio: TelneTixSizeCard,
    val video: TelneTixVideo?,
    val looks: List<TelneTixLookCard>,
    val valmeFen: ValmeFen?,
    val asset: Asset?,
    var mustBeScaled: Boolean = false,
    val mainTheme: SectionTheme?
) : TelneTixSection()
