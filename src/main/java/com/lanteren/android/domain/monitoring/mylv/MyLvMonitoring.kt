/*
 * Lists the loading and display steps of the MyLV area as monitoring actions, along with the
 * failures that can be reported for them. Actions are data objects with a fixed label, and errors
 * are data classes that wrap the Throwable and return a fixed snake_case name. Most actions have
 * one matching error, but the pass display splits into four errors (loading, multipart mapping, 3D
 * loading and image display), and opening MyLV has none. Both hierarchies are sealed, so any
 * exhaustive when stops compiling once a case is added.
 */
package com.lanteren.android.domain.monitoring.mylv

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface MyLvMonitoring {
    sealed interface Action : MonitorActionName {
        /**
         * Declaring label abstract again at this level means each of the ten objects must supply
         * its own label text.
         */
        override val label: String

        /**
         * As a data object this has a single instance, and its toString prints the object name
         * rather than the label.
         */
        data object OpenMyLV : Action {
            override val label: String
                get() = "Open MyLV"
        }

        data object LoadLvPass : Action {
            override val label: String
                get() = "Load LVPASS"
        }

        data object DisplayLvPass : Action {
            override val label: String
                get() = "Display User Pass"
        }

        data object LoadUsername : Action {
            override val label: String
                get() = "Load Username"
        }

        data object LoadMyCertificates : Action {
            override val label: String
                get() = "Load MyCertificates"
        }

        data object LoadMyInbox : Action {
            override val label: String
                get() = "Load MyInbox"
        }

        data object LoadMyOrders : Action {
            override val label: String
                get() = "Load MyOrders"
        }

        data object LoadOsa : Action {
            override val label: String
                get() = "Load OSA"
        }

        data object LoadMyCareService : Action {
            override val label: String
                get() = "Load MyCareService"
        }

        data object LoadMyExclusiveOffers : Action {
            override val label: String
                get() = "Load MyExclusiveOffers"
        }
    }

    sealed interface Error : MonitorActionError {
        /**
         * This is the first of four errors tied to DisplayLvPass. Their names do not share the
         * open_mylv_ prefix used by LoadLvPassError and the later errors, so a filter on that
         * prefix would miss them.
         */
        data class DisplayLvPassLoadingError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "display_user_pass_error"
        }

        data class LoadLvPassError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_lvpass_error"
        }

        data class DisplayLvPassMultipartError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "multipart_mapping_error"
        }

        data class DisplayLvPass3dError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "3d_loading_error"
        }

        data class DisplayLvPass2dError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "display_image_error"
        }

        /**
         * From here on, each error maps one to one to a Load action above, and each name uses the
         * open_mylv_ prefix.
         */
        data class LoadUsernameError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_username_error"
        }

        data class LoadMyCertificatesError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_mycertificates_error"
        }

        data class LoadMyInboxError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_myinbox_error"
        }

        data class LoadMyOrdersError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_myorders_error"
        }

        data class LoadOsaError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_OSA_error"
        }

        data class LoadMyCareServiceError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_mycareservice_error"
        }

        /**
         * Equality compares the wrapped Throwable by identity, so two instances match only when
         * they hold the same exception.
         */
        data class LoadMyExclusiveOffersError(
            override val error: Throwable
        ) : Error {
            override val name: String
                get() = "open_mylv_myexclusiveoffers_error"
        }
    }
}
