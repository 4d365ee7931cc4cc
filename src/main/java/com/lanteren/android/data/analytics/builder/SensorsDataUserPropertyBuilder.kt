/*
 * User property builder that yields no pair. Every web view user property maps to null, whatever
 * its name or value.
 */
package com.lanteren.android.data.analytics.builder

import com.lanteren.foundation.model.domain.model.analytics.UserProperty

import javax.inject.Inject

internal class SensorsDataUserPropertyBuilder @Inject constructor() : AnalyticsUserPropertyBuilder {

    override fun buildUserProperty(property: UserProperty.WebViewUserProperty): Pair<String, String>? = null
}
