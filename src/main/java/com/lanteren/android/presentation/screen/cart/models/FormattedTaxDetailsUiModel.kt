/*
 * Holds pre-formatted tax strings by tax kind; each may be null, so callers must check each field.
 */
package com.lanteren.android.presentation.screen.cart.models

data class FormattedTaxDetailsUiModel(
    val gst: String?,
    val qst: String?,
    val hst: String?,
    val pst: String?,
)
