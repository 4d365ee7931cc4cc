package com.lanteren.android.domain.monitoring.authentication

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * Monitoring forget password.
 */
interface ForgetPasswordMonitoring {

    /**
     * Actions for forget password monitoring.
     */
    sealed interface Action : MonitorActionName {

        /**
         * Action for a forget password.
         */
        data object LoadForgetPassword : Action {
            /**
             * The label drops the "Load" prefix the object name carries, so monitoring shows
             * "Forget Password" rather than the code name.
             */
            override val label: String = "Forget Password"
        }
    }

    /**
     * Errors for forget password monitoring.
     */
    sealed interface Error : MonitorActionError {

        /**
         * Error destined for the forget password Error Event's data object.
         *
         * @property error The error thrown which this represents.
         */
        data class LoadForgetPasswordError(override val error: Throwable) : Error {
            /**
             * The snake_case key follows the label text, not the class name, so renaming the class
             * leaves reports unchanged.
             */
            override val name: String = "forget_password_error"
        }
    }
}
