/*
 * Holds a product video's URL and a nullable placeholder that has no default.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductVideoUiModel(
    val url: String,
    val placeHolder: String?,
) : ProductMediaUiModel()
