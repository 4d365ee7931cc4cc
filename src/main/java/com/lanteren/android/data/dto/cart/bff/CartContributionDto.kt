/*
 * Serializable holder for the gifting, shopping bag and packaging contributions; with no default
 * values, kotlinx.serialization requires all three when decoding.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
public data class CartContributionDto(
    val gifting: GiftingContributionDto,
    val shoppingBag: ShoppingBagContributionDto,
    val packaging: PackagingContributionDto,
)
