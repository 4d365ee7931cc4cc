/*
 * Injectable holder that exposes the AnalyticsTracker it receives and adds no behaviour of its
 * own.
 */
package com.lanteren.android.presentation.screen.tracking

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import javax.inject.Inject

class LegalConsentsTracker @Inject constructor(val tracker: AnalyticsTracker)
