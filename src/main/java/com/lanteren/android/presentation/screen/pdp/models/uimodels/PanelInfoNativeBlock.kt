/*
 * One native content block in which the label, the bullet list and the image URL may each be null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

data class PanelInfoNativeBlock(
    val mainLabel: String?,
    val bulletPoints: List<String>?,
    val imageUrl: String?
)
