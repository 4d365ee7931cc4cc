/*
 * Holds a section with a list of String and ValmeFen pairs, plus two separate optional themes.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class CtaListArticleSection(
    val key: String,
    val type: String,
    val ctas: List<Pair<String, ValmeFen>>,
    val mainTheme: SectionTheme?,
    val ctaTheme: SectionTheme?,
) : TelneTixSection()
