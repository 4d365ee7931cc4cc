package com.lanmezo.pratik.utils

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun toJsonString(vararg pairs: Pair<String, Any?>): String {
    val packet = JSONObject()
    for ((key, data) in pairs) {
        // The explicit branches choose the typed put overloads; the fall-through passes the value
        // as Any.
        when (data) {
            is Int -> packet.put(key, data)
            is String -> packet.put(key, data)
            is Long -> packet.put(key, data)
            is Float -> packet.put(key, data)
            is Boolean -> packet.put(key, data)
            is Double -> packet.put(key, data)
            else -> {
                // actually the put function is able to handle properly other data models
                // so no need to throw an exception
                try {
                    // JSONObject.put with a null value removes the key instead of storing JSON
                    // null.
                    packet.put(key, data)
                } catch (e: Exception) {
                    // A failed put is logged and its key skipped, so the remaining pairs are still
                    // written.
                    e.printStackTrace()
                }
            }
        }
    }
    return packet.toString()
}
