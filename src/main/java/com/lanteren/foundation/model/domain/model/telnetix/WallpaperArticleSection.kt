/*
 * Data class extending TelneTixSection with a title, CTA text, an optional asset and ratio, and a
 * list of wallpaper strings.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset

data class WallpaperArticleSection(
    val type: String,
    val title: String,
    val ctaText: String,
    val asset: Asset?,
    val ratio: TelneTixSizeCard?,
    val wallpapers: List<String>,
    val mainTheme: SectionTheme?
) : TelneTixSection()
