/*
 * Carries only a title for a top category's optional tag.
 */
package com.lanteren.foundation.model.domain.model.catalog

data class CategoryL1Tag(
    val title: String,
)
