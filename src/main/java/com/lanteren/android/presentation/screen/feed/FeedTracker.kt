/*
 * Wraps an injected AnalyticsTracker so feed code can depend on one object.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import javax.inject.Inject

class FeedTracker @Inject constructor(val tracker: AnalyticsTracker)
