/*
 * Pairs a required description text with an optional TelneTixCta.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixDisclaimer(
    val description: String,
    val cta: TelneTixCta?,
)
