/*
 * Groups exchange failures into one sealed exception hierarchy, so a `when` over them can cover
 * every case, and each failure pairs a non-null message with an error code.
 */
package com.lanteren.foundation.model.domain.model.account.orders

sealed class ExchangeException(
    override val message: String,
    val errorCode: String
) : Exception() {

    class NotSellable(message: String) : ExchangeException(message, "notSellableError")
    class OutOfStock(message: String) : ExchangeException(message, "outOfStockError")
    class Skip(message: String) : ExchangeException(message, "skipToReviewError")
    /**
     * Unknown takes its error code from the caller, while the other three subclasses each fix
     * their own code.
     */
    class Unknown(message: String, code: String) : ExchangeException(message, code)
}
