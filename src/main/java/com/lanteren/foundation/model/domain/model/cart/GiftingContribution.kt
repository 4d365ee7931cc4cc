/*
 * Optional gifting content: a cart image, a gift page image and an article, each nullable.
 */
package com.lanteren.foundation.model.domain.model.cart

data class GiftingContribution(
    val imageCart: String?,
    val imageGiftPage: String?,
    val article: String?,
)
