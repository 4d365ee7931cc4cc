/*
 * Defines the product-list screen load as one monitored action with a display label, plus one
 * error that keeps the thrown cause under a fixed snake_case name.
 */
package com.lanteren.android.domain.monitoring.plp

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface PLPMonitoring {

    sealed interface Action : MonitorActionName {

        data object LoadProductListScreen : Action {

            override val label: String
                get() = "Open PLP"
        }
    }

    sealed interface Error : MonitorActionError {

        /**
         * As a data class, two of these errors are equal when their wrapped throwables are equal.
         */
        data class LoadProductListError(override val error: Throwable) : Error {

            override val name: String
                get() = "open_plp_error"
        }
    }
}
