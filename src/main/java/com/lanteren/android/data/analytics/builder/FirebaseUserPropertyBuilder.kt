/*
 * Pairs a web view user property's name with its value truncated at a limit of 36, and the return
 * type is non-null.
 */
package com.lanteren.android.data.analytics.builder

import com.lanteren.foundation.model.domain.extensions.truncate
import com.lanteren.foundation.model.domain.model.analytics.UserProperty

import javax.inject.Inject

internal class FirebaseUserPropertyBuilder @Inject constructor() : AnalyticsUserPropertyBuilder {

    private companion object {
        const val MAX_FIREBASE_PROPERTY_VALUE_SIZE = 36
    }

    override fun buildUserProperty(property: UserProperty.WebViewUserProperty): Pair<String, String> {
        // If truncate gives null, orEmpty puts in an empty string, so the second element is never
        // null.
        return property.name to property.value.truncate(MAX_FIREBASE_PROPERTY_VALUE_SIZE).orEmpty()
    }
}
