/*
 * Lists the certificate flows that are monitored. Each Action object carries a display label, and
 * each Error class pairs a failed flow's Throwable with a fixed snake_case name. The sealed
 * nesting keeps both sets closed, so exhaustive `when` expressions over them stop compiling when a
 * case is added.
 */
package com.lanteren.android.domain.monitoring.certificates

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

/**
 * A namespace for certificates monitoring actions and errors.
 */
sealed interface CertificateMonitoring {
    sealed interface Action : MonitorActionName {
        data object OpenMyCertificates : Action {
            override val label: String = "Open MyCertificates"
        }

        data object NfcScanActivation : Action {
            override val label: String = "NFC scan activation"
        }

        data object ActivateCertificate : Action {
            override val label: String = "Activate Certificate"
        }

        data object TransferCertificate : Action {
            override val label: String = "Transfer Certificate"
        }
    }

    sealed interface Error : MonitorActionError {
        data class OpenMyCertificatesError(override val error: Throwable) : Error {
            override val name: String = "open_mycertificates_error"
        }

        /**
         * This name does not follow its action's label word for word: the action is "NFC scan
         * activation", while the error name is nfc_scan_error.
         */
        data class NfcScanError(override val error: Throwable) : Error {
            override val name: String = "nfc_scan_error"
        }

        data class ActivateCertificateError(override val error: Throwable) : Error {
            override val name: String = "activate_certificate_error"
        }

        data class TransferCertificateError(override val error: Throwable) : Error {
            override val name: String = "transfer_certificate_error"
        }
    }
}
