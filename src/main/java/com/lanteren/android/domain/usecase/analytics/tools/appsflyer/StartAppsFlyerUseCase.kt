/*
 * Reads the user's analytics-and-trackers consent and a Facebook enablement state, then passes
 * them to the AppsFlyer repository as three consent flags in one call.
 */
package com.lanteren.android.domain.usecase.analytics.tools.appsflyer

import com.lanteren.android.domain.repository.AppsFlyerRepository
import com.lanteren.android.domain.usecase.privacy.GetAnalyticsAndTrackersConsentUseCase
import com.lanteren.android.domain.usecase.privacy.ShouldEnableFacebookUseCase
import javax.inject.Inject

/**
 * Initializes AppsFlyer Tracker
 */
class StartAppsFlyerUseCase @Inject constructor(
    private val appsFlyerRepository: AppsFlyerRepository,
    private val getAnalyticsAndTrackersConsentUseCase: GetAnalyticsAndTrackersConsentUseCase,
    private val shouldEnableFacebookUseCase: ShouldEnableFacebookUseCase
) {
    fun run() {
        val analyticsAndTrackersConsent = getAnalyticsAndTrackersConsentUseCase.run()
        // User-ID and advertising-ID consent share the same analytics value; deferred app-link
        // consent takes only the first element of the Facebook enablement pair.
        appsFlyerRepository.setAppsFlyerConsent(
            userIdConsent = analyticsAndTrackersConsent,
            advertisingIdConsent = analyticsAndTrackersConsent,
            deferredAppLinkConsent = shouldEnableFacebookUseCase.getFacebookEnablementState().first,
        )
    }
}
