/*
 * Wraps an injected AnalyticsTracker so contextual sizing code can obtain it through dependency
 * injection.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import javax.inject.Inject

class ContextualSizingTracker
    @Inject
    constructor(
        val tracker: AnalyticsTracker,
    )
