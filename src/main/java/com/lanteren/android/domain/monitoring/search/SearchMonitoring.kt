/*
 * Declares two monitored search steps: loading the search results and showing the search panel.
 * Each step has a labelled action and a matching error that names the failure and holds its
 * throwable.
 */
package com.lanteren.android.domain.monitoring.search

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface SearchMonitoring {

    sealed interface Action : MonitorActionName {

        data object SearchLoading : Action {

            override val label: String
                get() = "Open PSP"
        }

        data object DisplaySearchPanel : Action {

            override val label: String
                get() = "Search Panel"
        }
    }

    sealed interface Error : MonitorActionError {

        /**
         * Wraps a failure of the search-loading step, and its name lines up with the Open PSP
         * label.
         */
        data class SearchLoadingError(override val error: Throwable) : Error {

            override val name: String
                get() = "open_psp_error"
        }

        data class SearchPanelError(override val error: Throwable) : Error {

            override val name: String
                get() = "search_panel_error"
        }
    }
}
