/*
 * Pairs a call-to-action label with the ValmeFenUiModel link it carries.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

data class PortalCtaUiModel(
    val title: String,
    val link: ValmeFenUiModel
)
