/*
 * Describes the certificate screen as one of three states, and only Success carries the
 * certificate list, feature flags, username and diamond-loading flag.
 */
package com.lanteren.android.presentation.screen.certificates.model

sealed class CertificateViewState {
    data object Error : CertificateViewState()
    data object Loading : CertificateViewState()
    data class Success(
        val certificateList: List<CertificateUiModel>,
        val featureFlags: CertificateFeatureFlags,
        val username: String?,
        val isDiamondCertificateLoading: Boolean = false
    ) : CertificateViewState()
}
