/*
 * Holds a product keyed by sku, with an interaction that may be null.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class SelectionProduct(
    val sku: String,
    val name: String,
    val imageURL: String,
    val interaction: SelectionProductInteraction?,
)
