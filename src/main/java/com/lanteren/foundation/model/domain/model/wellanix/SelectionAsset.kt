/*
 * Holds one asset whose image, video and annotation may each be null.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class SelectionAsset(
    val imageUrl: String?,
    val videoUrl: String?,
    val annotation: String?,
    val relatedSkus: List<String>,
)
