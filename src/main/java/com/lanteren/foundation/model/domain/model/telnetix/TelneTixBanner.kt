/*
 * Pairs a required theme and title with an optional TelneTixCta.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixBanner(
    val theme: SectionTheme,
    val title: String,
    val cta: TelneTixCta?,
)
