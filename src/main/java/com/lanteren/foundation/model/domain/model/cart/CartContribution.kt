/*
 * Bundles the gifting, shopping bag and packaging contributions into one value.
 */
package com.lanteren.foundation.model.domain.model.cart

data class CartContribution (
    val gifting: GiftingContribution,
    val shoppingBag: ShoppingBagContribution,
    val packaging: PackagingContribution,
)
