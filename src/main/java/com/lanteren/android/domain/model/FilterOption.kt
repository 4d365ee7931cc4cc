/*
 * One filter choice: a label plus a URL and image URL.
 */
package com.lanteren.android.domain.model

data class FilterOption(
    val label: String,
    val url: String,
    val imageUrl: String
)
