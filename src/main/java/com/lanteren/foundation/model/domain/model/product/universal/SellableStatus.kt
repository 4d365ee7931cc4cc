/*
 * Says whether an item can be bought: Sellable carries its price and NotSellable carries the
 * reason.
 */
package com.lanteren.foundation.model.domain.model.product.universal

sealed class SellableStatus {
    class Sellable(val price: Price) : SellableStatus()
    class NotSellable(val reason: NotSellableReason) : SellableStatus()

    // Equality is defined once here for all subtypes: same subtype and same payload.
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SellableStatus) return false
        return when (this) {
            is Sellable -> other is Sellable && price == other.price
            is NotSellable -> other is NotSellable && reason == other.reason
        }
    }

    /**
     * Hashes only the payload, which agrees with equals; being final, the subtypes keep this value
     * equality without being data classes.
     */
    final override fun hashCode(): Int = when (this) {
        is Sellable -> price.hashCode()
        is NotSellable -> reason.hashCode()
    }
}
