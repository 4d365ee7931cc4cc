/*
 * Pairs one text string with one image; neither may be null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class PanelInfoHtmlSection(
    val text: String,
    val image: AssetImageUiModel,
)
