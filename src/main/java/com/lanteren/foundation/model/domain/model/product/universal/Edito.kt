/*
 * Editorial text with a call to action; the title and image URL may be absent.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class Edito(
    val title: String?,
    val imageUrl: String?,
    val description: String,
    val cta: String
)
