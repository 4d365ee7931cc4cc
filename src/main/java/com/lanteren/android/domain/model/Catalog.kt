/*
 * Holds catalog categories split into separate women's and men's lists.
 */
package com.lanteren.android.domain.model

data class Catalog(
    val women: List<Category>,
    val men: List<Category>
)
