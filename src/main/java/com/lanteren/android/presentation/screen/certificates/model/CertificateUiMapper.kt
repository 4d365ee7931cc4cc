/*
 * Converts each domain certificate status to the UI status of the same name.
 */
package com.lanteren.android.presentation.screen.certificates.model

import com.lanteren.foundation.model.domain.model.certificate.CertificateStatus

internal fun CertificateStatus.toUiModel(): CertificateStatusUiModel {
    // The when has no else branch, so adding a domain status breaks compilation until it is mapped
    // here.
    return when (this) {
        CertificateStatus.LOCKED -> CertificateStatusUiModel.LOCKED
        CertificateStatus.UNLOCKED -> CertificateStatusUiModel.UNLOCKED
        CertificateStatus.PENDING -> CertificateStatusUiModel.PENDING
    }
}
