/*
 * Declares product-detail-page actions as singletons with readable labels, plus a matching sealed
 * set of errors. Each error holds the thrown Throwable and a fixed snake_case name. Actions and
 * errors are paired only by naming; nothing in these types links an Error back to its Action.
 */
package com.lanteren.android.domain.monitoring.pdp

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface PDPMonitoring {
    sealed interface Action : MonitorActionName {
        data object LoadProductDetailsScreen : Action {
            override val label: String
                get() = "Open PDP"
        }

        data object GetAvailability : Action {
            override val label: String
                get() = "Retrieve Product Availability"
        }

        /**
         * The label "Notify Me" and the error name "notify_me_error" follow that wording rather
         * than the type name SubscribeBackInStock.
         */
        data object SubscribeBackInStock : Action {
            override val label: String
                get() = "Notify Me"
        }

        data object AddToCartAction : Action {
            override val label: String
                get() = "Add to Cart"
        }
    }

    sealed interface Error : MonitorActionError {
        /**
         * This error's name, "open_pdp_error", matches the "Open PDP" label of
         * LoadProductDetailsScreen rather than either type name.
         */
        data class LoadProductScreenError(override val error: Throwable) : Error {
            override val name: String
                get() = "open_pdp_error"
        }

        data class GetAvailabilityError(override val error: Throwable) : Error {
            override val name: String
                get() = "retrieve_product_availability_error"
        }

        data class SubscribeBackInStockError(override val error: Throwable) : Error {
            override val name: String
                get() = "notify_me_error"
        }

        data class AddToCartError(override val error: Throwable) : Error {
            override val name: String
                get() = "add_to_cart_error"
        }
    }
}
