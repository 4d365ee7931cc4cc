/*
 * JSON helpers for enrichment: a recursive deep copy of objects and arrays, a lenient boolean
 * read, and a check for keys prefixed with event_properties.
 */
package com.dynatrace.agent.events.enrichment

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Deep-copies nested JSON arrays and objects; other values are returned as they are.
internal fun copyJsonValue(value: Any): Any = when (value) {
    is JSONArray -> {
        val copy = JSONArray()
        for (index in 0 until value.length()) {
            val element = value.get(index)
            // Nested arrays and objects are rebuilt, so the copy shares no container with the
            // source; strings, numbers and JSONObject.NULL are reused.
            copy.put(copyJsonValue(element))
        }
        copy
    }

    is JSONObject -> value.copyJsonObject()
    else -> value
}

internal fun JSONObject.copyJsonObject(): JSONObject {
    val copy = JSONObject()

    keys().forEach { key ->
        val value = get(key)
        copy.put(key, copyJsonValue(value))
    }

    return copy
}

internal fun JSONObject.getBooleanOrFalse(key: String): Boolean = try {
    when (has(key)) {
        // A stored string such as "true" or a number yields false, because only a real Boolean
        // passes the cast.
        true -> get(key) as? Boolean ?: false
        false -> false
    }
} catch (e: JSONException) {
    false
}

internal fun JSONObject.hasEventPropertyKeys(): Boolean = keys().asSequence().any { it.startsWith("event_properties.") }
