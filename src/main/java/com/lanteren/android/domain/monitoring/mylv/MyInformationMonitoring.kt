/*
 * Names the steps of the personal information screen as monitoring actions and pairs each step
 * with an error type that carries the Throwable it failed with. Both sets are sealed, so a when
 * over Action or Error must cover all four cases: opening, password edit, profile edit and account
 * deletion.
 */
package com.lanteren.android.domain.monitoring.mylv

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface MyInformationMonitoring {
    /**
     * Declaring label abstract again here forces each object below to supply its own text.
     */
    sealed interface Action : MonitorActionName {
        override val label: String

        data object OpenMyInformation : Action {
            override val label: String
                get() = "Open MyInfo"
        }

        data object EditPassword : Action {
            override val label: String
                get() = "Edit Password"
        }

        data object EditProfile : Action {
            override val label: String
                get() = "Edit profile"
        }

        data object DeleteAccount : Action {
            override val label: String
                get() = "Delete Account"
        }
    }

    sealed interface Error : MonitorActionError {
        /**
         * Equality compares the wrapped Throwable, and Throwable compares by identity, so two
         * wrappers are equal only when they hold the same exception instance.
         */
        data class OpenMyInformationError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_myinfo_error"
        }

        data class EditPasswordError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "edit_password_error"
        }

        data class EditProfileError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "edit_profile_error"
        }

        data class DeleteAccountError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "delete_account_error"
        }
    }
}
