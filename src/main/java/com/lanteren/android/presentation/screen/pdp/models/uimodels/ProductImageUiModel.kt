/*
 * Holds a product image's URL and an optional name, defaulting to null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductImageUiModel(
    val url: String,
    val name: String? = null,
) : ProductMediaUiModel()
