package com.lanteren.android.domain.monitoring.address

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * Monitoring of Address Book activity.
 */
interface AddressBookMonitoring {
    /**
     * Actions for the Address Book monitoring.
     */
    sealed interface Action : MonitorActionName {
        /**
         * Action for OpenMyAddressBook event.
         */
        data object OpenAddressBook : Action {
            /**
             * This label is the action name shown in monitoring, so renaming it splits its history
             * from earlier reports under the old text.
             */
            override val label: String = "Open MyAddressBook"
        }

        /**
         * Action for Delete Address event.
         */
        data object DeleteAddress : Action {
            /**
             * Labels are plain display text, unlike error names, which use snake_case identifiers.
             */
            override val label: String = "Delete Address"
        }

        /**
         * Action for OpenAddEditAddress event.
         */
        data object OpenAddEditAddress : Action {
            override val label: String = "Open Address form"
        }

        /**
         * Action for AddressAutocomplete event.
         */
        data object AddressAutocomplete : Action {
            /**
             * There is no matching error for Save Address, so only autocomplete, open, delete and
             * form errors can be reported for this feature.
             */
            override val label: String = "Address autocomplete"
        }

        /**
         * Action for Save Address event.
         */
        data object SaveAddress : Action {
            override val label: String = "Save Address"
        }
    }

    /**
     * Errors for the Address Book monitoring.
     */
    sealed interface Error : MonitorActionError {

        /**
         * Error destined for the Error event's data object.
         *
         * @property error the error thrown which this represents.
         */
        data class AddressAutocompleteError(override val error: Throwable) : Error {
            /**
             * Error names are stable keys in the Error event's data object; changing one breaks
             * any query or alert filtering on it.
             */
            override val name: String = "address_autocomplete_error"
        }

        /**
         * Error destined for the Error event's data object.
         *
         * @property error the error thrown which this represents.
         */
        data class OpenAddressBookError(override val error: Throwable) : Error {
            /**
             * This name spells "myaddressbook" as one word, matching the Open MyAddressBook label
             * rather than the object name.
             */
            override val name: String = "open_myaddressbook_error"
        }

        /**
         * Error destined for the Error event's data object.
         *
         * @property error the error thrown which this represents.
         */
        data class DeleteAddressError(override val error: Throwable) : Error {
            override val name: String = "delete_address_error"
        }

        /**
         * Error destined for the Error event's data object.
         *
         * @property error the error thrown which this represents.
         */
        data class OpenAddEditAddressError(override val error: Throwable) : Error {
            override val name: String = "open_address_form_error"
        }
    }
}
