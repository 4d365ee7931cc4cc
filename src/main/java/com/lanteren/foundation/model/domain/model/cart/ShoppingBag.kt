/*
 * Records two flags for the shopping bag: eligible, and requested.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ShoppingBag(
    val isEligible: Boolean,
    val isRequested: Boolean,
)
