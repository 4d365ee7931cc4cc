/*
 * Holds the injected analytics tracker through which the reinsurance view model sends hits.
 */
package com.lanteren.android.presentation.screen.reinsurance

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker

import javax.inject.Inject

class ReinsuranceTracker @Inject constructor(
    val tracker: AnalyticsTracker
)
