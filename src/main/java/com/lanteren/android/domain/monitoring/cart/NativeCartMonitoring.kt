/*
 * Defines the closed set of cart actions and cart errors used for monitoring. Each Action is a
 * singleton that carries a human-readable label, and each Error wraps the Throwable behind a
 * failure together with a fixed snake_case name. Because both nested interfaces are sealed, a
 * `when` over them must cover every case, so adding an action or error means updating those
 * branches.
 */
package com.lanteren.android.domain.monitoring.cart

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * A namespace for cart monitoring actions and errors
 *
 */
sealed interface NativeCartMonitoring {
    sealed interface Action : MonitorActionName {
        data object CheckoutUrl : Action {
            override val label: String = "Open Checkout Webview"

            /**
             * Callers get the text from value rather than the constant name, so PAYPAL gives
             * "PayPal" and OTHER gives "OtherPaymentMethods".
             */
            enum class Context(val value: String) {
                PAYPAL("PayPal"),
                OTHER("OtherPaymentMethods"),
            }
        }
        data object AddToWishlist : Action {
            override val label: String = "Add to Wishlist"
        }
        data object DeleteFromCart : Action {
            override val label: String = "Delete from Cart"
        }
        data object OpenCart : Action {
            override val label: String = "Open Cart"
        }
        data object ModifyQuantityCart : Action {
            override val label: String = "Modify product quantity in Cart"
        }
    }
    sealed interface Error : MonitorActionError {
        /**
         * As data classes, two errors of one type are equal only when their Throwables are equal;
         * name is declared in the body, so it is left out of equals and toString.
         */
        data class CheckoutUrlError(override val error: Throwable) : Error {
            override val name: String = "open_checkout_webview_error"
        }
        data class AddToWishlistError(override val error: Throwable) : Error {
            override val name: String = "add_to_wishlist_error"
        }
        data class DeleteFromCartError(override val error: Throwable) : Error {
            override val name: String = "delete_from_cart_error"
        }
        data class OpenCartError(override val error: Throwable) : Error {
            override val name: String = "open_cart_error"
        }
        data class ModifyQuantityCartError(override val error: Throwable) : Error {
            override val name: String = "modify_quantity_cart_error"
        }
    }
}
