/*
 * Serializable category record decoded from catalog data.
 */
package com.lanteren.android.data.dto.catalog

import kotlinx.serialization.Serializable

@Serializable
data class CategoryL2Dto(
    val id: String,
    val title: String,
    val redirection: CategoryL2RedirectionDto,
    val hasThemes: Boolean,
    val more: CategoryL2MoreDto? = null
)
