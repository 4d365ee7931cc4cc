package com.lanteren.android.presentation.screen.livevideo

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * Holds the analytics tracker the live video view model sends its play, pause and replay hits
 * through.
 */
class LiveVideoTracker @Inject constructor(
    val analytics: AnalyticsTracker
)
