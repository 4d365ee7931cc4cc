/*
 * Declares a builder that maps a web view user property to a nullable pair of name and value
 * strings.
 */
package com.lanteren.android.data.analytics.builder

import com.lanteren.foundation.model.domain.model.analytics.UserProperty

interface AnalyticsUserPropertyBuilder {

    fun buildUserProperty(
        property: UserProperty.WebViewUserProperty,
    ): Pair<String, String>?
}
