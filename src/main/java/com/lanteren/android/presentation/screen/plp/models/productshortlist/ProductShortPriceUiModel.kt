/*
 * Holds a price as preformatted text, with a flag marking it as variable.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductShortPriceUiModel(
    val isVariable: Boolean,
    val formattedValue: String
)
