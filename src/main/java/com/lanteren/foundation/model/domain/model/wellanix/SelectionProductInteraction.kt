/*
 * Pairs a product's liked flag with its interaction token string.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class SelectionProductInteraction(
    val isLiked: Boolean,
    val interactionToken: String
)
