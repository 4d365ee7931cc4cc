/*
 * Pairs a call-to-action title with the link value it points to.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

data class SpotlightCtaUiModel(val title: String, val link: ValmeFenUiModel)
