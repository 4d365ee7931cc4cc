/*
 * Declares the order-screen actions that can be monitored, each a singleton with a readable label,
 * and a parallel set of error types. Each error wraps the Throwable that occurred and gives a
 * fixed snake_case name. Because both groups are sealed, a when over Action or Error can cover
 * every case without an else branch.
 */
package com.lanteren.android.domain.monitoring.orders

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface OrdersMonitoring {
    sealed interface Action : MonitorActionName {
        data object OpenMyOrders : Action {
            override val label: String
                get() = "Open MyOrders"
        }

        data object ExchangeSetup : Action {
            override val label: String
                get() = "Exchange Setup"
        }

        data object ExchangeSubmit : Action {
            override val label: String
                get() = "Exchange Submit"
        }

        /**
         * The label reverses the word order of the type name, so search logs for "Fetch Variations
         * Exchange", not "Exchange Fetch Variations".
         */
        data object ExchangeFetchVariations : Action {
            override val label: String
                get() = "Fetch Variations Exchange"
        }
    }

    /**
     * Each error is a data class, so its equality and hash follow the wrapped Throwable.
     */
    sealed interface Error : MonitorActionError {
        data class OpenMyOrdersError(override val error: Throwable) : Error {
            override val name: String
                get() = "open_myorders_error"
        }

        data class ExchangeSetupError(override val error: Throwable) : Error {
            override val name: String
                get() = "exchange_setup_error"
        }

        data class ExchangeSubmitError(override val error: Throwable) : Error {
            override val name: String
                get() = "exchange_submit_error"
        }

        data class ExchangeFetchVariationsError(override val error: Throwable) : Error {
            override val name: String
                get() = "fetch_variations_exchange_error"
        }
    }
}
