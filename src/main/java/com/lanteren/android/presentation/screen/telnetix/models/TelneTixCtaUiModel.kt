/*
 * Describes a call to action: an optional title, a required ValmeFenUiModel and an optional theme.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

data class TelneTixCtaUiModel(
    val title: String?,
    val valmeFen: ValmeFenUiModel,
    val theme: SectionThemeUiModel?
)
