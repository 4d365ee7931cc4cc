/*
 * Immutable product record whose price is optional and defaults to null.
 */
package com.lanteren.android.domain.model

data class Product(
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: String? = null
)
