/*
 * A sealed product-data exception whose subclass passes a fixed text, exposed as a non-null
 * message.
 */
package com.lanteren.android.data.exception

sealed class ProductException(
    private val errorMessage: String
) : Exception() {
    override val message: String get() = errorMessage

    class NoPriceException : ProductException("Price can't be null if sellable is true")
}
