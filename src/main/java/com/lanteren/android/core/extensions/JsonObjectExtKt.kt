/*
 * Reads a JSON string field, giving null when it is absent, JSON null or blank.
 */
package com.lanteren.android.core.extensions

import org.json.JSONObject

fun JSONObject.getStringOrNull(name: String): String? =
    if (has(name) && !isNull(name) && getString(name).isNotBlank())
        getString(name)
    else
        null
