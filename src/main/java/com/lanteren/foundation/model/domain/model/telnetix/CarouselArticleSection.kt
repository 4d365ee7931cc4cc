/*
 * Holds a carousel section made of an ordered asset list, with an optional ratio and theme.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class CarouselArticleSection(
    val key: String,
    val type: String,
    val ratio: TelneTixSizeCard?,
    val assets: List<TelneTixAsset>,
    val mainTheme: SectionTheme?,
) : TelneTixSection()
