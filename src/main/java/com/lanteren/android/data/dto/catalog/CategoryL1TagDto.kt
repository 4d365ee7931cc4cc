/*
 * Serializable holder for a single tag title in catalog data.
 */
package com.lanteren.android.data.dto.catalog

import kotlinx.serialization.Serializable

@Serializable
data class CategoryL1TagDto(
    val title: String
)
