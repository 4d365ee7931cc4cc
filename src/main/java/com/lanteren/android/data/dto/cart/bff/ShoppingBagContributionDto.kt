/*
 * Holds three required strings, title, description and image, for kotlinx serialization.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingBagContributionDto(
    val title: String,
    val description: String,
    val image: String,
)
