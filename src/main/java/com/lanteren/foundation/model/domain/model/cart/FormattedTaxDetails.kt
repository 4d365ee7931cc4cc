/*
 * Holds GST, QST, HST and PST values as nullable strings.
 */
package com.lanteren.foundation.model.domain.model.cart

data class FormattedTaxDetails(
    val gst: String?,
    val qst: String?,
    val hst: String?,
    val pst: String?,
)
