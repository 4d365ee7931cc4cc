/*
 * Sealed failure type for availability lookups, each subclass fixing its message.
 */
package com.lanteren.android.domain.usecase.products

sealed class GetAvailabilityException(override val message: String) : Exception() {

    /**
     * Uses the shared locale message.
     */
    class NotECommerce : GetAvailabilityException(MESSAGE)

    companion object {
        private const val MESSAGE = "The current locale is not E-commerce"
    }
}
