/*
 * Immutable data class extending TelneTixSection for a text article section, with value equality
 * and copy() built from its constructor fields.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Title, surtitle and description each carry their own font; asset, ctas, both themes and
 * disclaimer are nullable.
 */
data class TextArticleSection(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFont,
    val surtitle: String,
    val surtitleFont: TelneTixFont,
    val description: String,
    val descriptionFont: TelneTixFont,
    val ratio: TelneTixSizeCard,
    val moduleType: TelneTixTextModuleType,
    val alignment: TelneTixTextModuleAlignment,
    val asset: Asset?,
    val ctas: List<Pair<String, ValmeFen>>?,
    val mainTheme: SectionTheme?,
    val ctaTheme: SectionTheme?,
    val disclaimer: TelneTixDisclaimer?
) : TelneTixSection()
