/*
 * Holds one article section that shows a single nullable asset with a title and a surtitle, each
 * paired with its own font.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset

data class AssetArticleSection(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFont,
    val surtitle: String,
    val surtitleFont: TelneTixFont,
    val ratio: TelneTixSizeCard,
    val asset: Asset?,
    val mustBeScaled: Boolean = false,
    val mainTheme: SectionTheme?,
) : TelneTixSection()
