/*
 * Holds a required ValmeFen together with an optional title and theme.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class TelneTixCta(
    val title: String?,
    val valmeFen: ValmeFen,
    val theme: SectionTheme?,
)
