package com.lanteren.foundation.model.domain.model.product.universal

/**
 * Sealed, so a `when` over a reason must handle all four cases, and adding a case breaks every
 * exhaustive `when` until it is handled.
 */
sealed interface NotSellableReason {
    /**
     * Nullable, so a not-sellable product may still carry a price, or none.
     */
    val price: Price?

    /**
     * Represents a scenario where a product
     * must be customized before it can be sold.
     */
    data class MandatoryCustomization(override val price: Price?) : NotSellableReason

    /**
     * Represents a scenario where a product is not on eCommerce so
     * the product is not sellable.
     */
    data class NotECommerce(override val price: Price?) : NotSellableReason

    /**
     * Represents a scenario where a product is currently unavailable.
     */
    data class Unavailable(override val price: Price?) : NotSellableReason

    /**
     * Represents a scenario where a product is only sellable on the web.
     */
    data class WebOnly(override val price: Price?) : NotSellableReason
}
