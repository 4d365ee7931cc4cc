/*
 * Bundles an upload URL with its authorization token as one immutable value.
 */
package com.lanmezo.analyticsagentsession

import java.net.URL

data class AnalyticsAgentSession(
    val uploadUrl: URL,
    val token: String
)
