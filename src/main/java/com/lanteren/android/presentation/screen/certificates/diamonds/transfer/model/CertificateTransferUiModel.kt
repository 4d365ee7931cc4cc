/*
 * Holds the state of a certificate transfer screen: the dispatch, whether a transfer is pending,
 * its result and the certificate.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.transfer.model

import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * The defaults describe a state with no transfer pending, none finished and no certificate loaded.
 */
data class CertificateTransferUiModel(
    val inAppDispatch: InAppDispatch,
    val transferPending: Boolean = false,
    val transferred: Pair<Boolean, Pair<String, String>?> = false to null,
    val certificate: CertificateUiModel? = null,
)
