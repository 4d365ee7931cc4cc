/*
 * Section holding an ordered list of slides, with an optional title and theme.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixSliderSection(
    val key: String,
    val type: String,
    val title: String?,
    val slides: List<TelneTixSlide>,
    val mainTheme: SectionTheme?,
) : TelneTixSection()
