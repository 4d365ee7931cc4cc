package com.lanteren.android.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Starts AppsFlyer with the user's consents and passes on the deep links it resolves.
 */
interface AppsFlyerRepository {
    fun setAppsFlyerConsent(
        userIdConsent: Boolean,
        advertisingIdConsent: Boolean,
        deferredAppLinkConsent: Boolean,
    )

    /**
     * The value of each deep link AppsFlyer finds.
     */
    fun observeConversionData(): Flow<String>
}
