/*
 * Title, description and image for a bag contribution; all may be null.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ShoppingBagContribution(
    val title: String?,
    val description: String?,
    val image: String?,
)
