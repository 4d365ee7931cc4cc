package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker

import javax.inject.Inject

/**
 * Holds the injected AnalyticsTracker so Compose code can reach it through
 * localSelraTiaTracker.
 */
class SelraTiaTracker @Inject constructor(
    val tracker: AnalyticsTracker,
)
