/*
 * Image URL with height and width; id and alt text default to null.
 */
package com.lanteren.foundation.model.domain.model.common

data class AssetImage(
    val url: String,
    val height: Int,
    val width: Int,
    val id: String? = null,
    val altText: String? = null
)
