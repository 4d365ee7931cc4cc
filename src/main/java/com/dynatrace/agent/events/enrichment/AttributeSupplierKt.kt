/*
 * Helpers for filling attribute lists: addAttribute stores a null value as JSONObject.NULL, while
 * addAttributeIfNotNull leaves the key out entirely.
 */
package com.dynatrace.agent.events.enrichment

import org.json.JSONObject

internal fun MutableList<EnrichmentAttribute>.addAttribute(key: String, value: Any?) {
    add(EnrichmentAttribute(key, value ?: JSONObject.NULL))
}

internal fun MutableList<EnrichmentAttribute>.addAttributeIfNotNull(
    key: String,
    value: Any?,
) {
    if (value != null) {
        addAttribute(key, value)
    }
}
