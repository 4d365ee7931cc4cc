/*
 * A second-level category with a redirection, a themes flag and optional extra content.
 */
package com.lanteren.foundation.model.domain.model.catalog

data class CategoryL2(
    val id: String,
    val title: String,
    val redirection: CategoryL2Redirection,
    val hasThemes: Boolean,
    val more: CategoryL2More?,
)
