package com.lanteren.android.presentation.screen.options.settings

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * # Settings Tracker
 *
 * Thin wrapper around [AnalyticsTracker] for Settings feature tracking.
 */
class SettingsTracker @Inject constructor(
    private val tracker: AnalyticsTracker
) {
    /**
     * The empty companion object gives extension members a place to attach as
     * SettingsTracker.Companion.
     */
    companion object
}
