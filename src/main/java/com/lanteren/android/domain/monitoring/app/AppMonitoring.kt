package com.lanteren.android.domain.monitoring.app

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * Monitoring app activity.
 */
interface AppMonitoring {

    /**
     * Actions for the App Activity monitoring.
     */
    sealed interface Action : MonitorActionName {
        /**
         * Action for Open App event.
         */
        data object OpenApp : Action {
            /**
             * Open App is the only action here, so app-level reporting has just this one label to
             * group under.
             */
            override val label: String = "Open App"
        }
    }

    /**
     * Errors for the App Monitoring.
     */
    sealed interface Error : MonitorActionError {

        /**
         * Error destined for the Error Event's data object.
         *
         * @property error the error thrown which this represents.
         */
        data class OpenApp(override val error: Throwable) : Error {
            /**
             * The error class shares the OpenApp name with the action object, so code using both
             * must qualify them as Action.OpenApp and Error.OpenApp.
             */
            override val name: String = "open_app_error"
        }
    }
}
