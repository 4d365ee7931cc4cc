package com.lanteren.android.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Consent flags are passed separately, so AppsFlyer tracking and media match can be enabled
 * independently.
 */
interface AppsFlyerRepository {
    fun setAppsFlyerConsent(
        forGDPR: Boolean,
        hasTrackingConsent: Boolean,
        hasMediaMatchConsent: Boolean,
    )
    /**
     * Conversion data is delivered as a stream of string maps.
     */
    fun getAppsFlyerConversionData(): Flow<Map<String, String>>
}
