package com.lanteren.android.presentation.screen.certificates.model

/**
 * All flags default to false, so features stay off unless set.
 */
data class CertificateFeatureFlags(
    val isMyCertificatesEnabled: Boolean = false,
    val isCertificatesDiamondTouchpointEnabled: Boolean = false,
    val isCertificatesMockVisionnaireLockedStatusEnabled: Boolean = false,
)
