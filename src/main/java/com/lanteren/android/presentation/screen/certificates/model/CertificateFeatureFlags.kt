package com.lanteren.android.presentation.screen.certificates.model

/**
 * All flags default to false, so features stay off unless set.
 */
data class CertificateFeatureFlags(
    val isMyCertificatesEnabled: Boolean = false,
    val isCertificatesDiamondTouchpointEnabled: Boolean = false,
    val isCertificatesMockVisionnaireLockedStatusEnabled: Boolean = false,
    /** The add action is a card at the top of the list instead of a pinned bottom button. */
    val isAddItemEnabled: Boolean = false,
    /** Visionnaire rows show their details. */
    val isDetailsEnabled: Boolean = false,
    /** An empty list shows the new empty screen instead of the legacy one. */
    val certificateNextToLove: Boolean = false,
)
