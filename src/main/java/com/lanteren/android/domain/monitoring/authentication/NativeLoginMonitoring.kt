package com.lanteren.android.domain.monitoring.authentication

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * Monitoring Native Login.
 */
interface NativeLoginMonitoring {

    /**
     * Actions for Native Login.
     */
    sealed interface Action : MonitorActionName {

        /**
         * Login action.
         */
        data object LogIn : Action {
            /**
             * The label is "Native Login", not "LogIn", so searches in monitoring must use this
             * text.
             */
            override val label: String = "Native Login"
        }
    }

    /**
     * Errors for Native Login.
     */
    sealed interface Error : MonitorActionError {

        /**
         * Error destined for the Login Error's data object.
         *
         * @property error The error thrown which this represents.
         */
        data class LogInError(override val error: Throwable) : Error {
            /**
             * This key is what identifies login failures in the Error event; keep it stable across
             * renames of LogInError.
             */
            override val name: String = "native_login_error"
        }
    }
}
