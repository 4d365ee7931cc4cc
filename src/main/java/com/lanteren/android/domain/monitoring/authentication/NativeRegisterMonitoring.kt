package com.lanteren.android.domain.monitoring.authentication

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * Monitoring Native Register.
 */
interface NativeRegisterMonitoring {

    /**
     * Actions for Native Register.
     */
    sealed interface Action : MonitorActionName {

        /**
         * Activate Account action.
         */
        data object ActivateAccount : Action {
            /**
             * The label reads "Account Activation" though the object is ActivateAccount, so
             * reports are found under this wording.
             */
            override val label: String = "Account Activation"
        }
    }

    /**
     * Errors for Native Register.
     */
    sealed interface Error : MonitorActionError {

        /**
         * Error destined for the Activate Account Error's data object.
         *
         * @property error The error thrown which this represents.
         */
        data class ActivateAccountError(override val error: Throwable) : Error {
            /**
             * The error key mirrors the label as account_activation_error, keeping action and
             * error names paired for the same flow.
             */
            override val name: String = "account_activation_error"
        }
    }
}
