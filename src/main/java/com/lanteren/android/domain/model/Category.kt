/*
 * Describes one category by id, label and image, with its subcategories.
 */
package com.lanteren.android.domain.model

data class Category(
    val id: String,
    val label: String,
    val imageUrl: String,
    val content: List<SubCategory>
)
