/*
 * Covers two monitored thematic steps: opening the main thematic listing and opening a thematic
 * page. Each step gets an action object with a display label and an error class with a snake_case
 * name and the thrown cause.
 */
package com.lanteren.android.domain.monitoring.quarovo

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface QuaroVoMonitoring {

    /**
     * The interface is sealed, so a when over Action within this module can be exhaustive without
     * an else branch.
     */
    sealed interface Action : MonitorActionName {

        data object OpenMainQuaroVo : Action {

            override val label: String
                get() = "Open Main Thematic PLP"
        }

        data object OpenThematicPages : Action {

            override val label: String
                get() = "Open Thematic Page"
        }
    }

    sealed interface Error : MonitorActionError {

        data class OpenMainQuaroVoError(override val error: Throwable) : Error {

            override val name: String
                get() = "open_main_thematic_plp_error"
        }

        data class OpenThematicPagesError(override val error: Throwable) : Error {

            override val name: String
                get() = "open_thematic_pages_error"
        }
    }
}
