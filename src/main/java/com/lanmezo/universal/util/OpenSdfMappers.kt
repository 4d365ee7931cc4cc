/*
 * Parses a JSON string as OpenSdf and returns its url field as a Uri.
 */
package com.lanmezo.universal.util

import android.net.Uri
import com.google.gson.Gson
import com.lanmezo.pratik.extensions.JsonException
import com.lanmezo.universal.internal.model.OpenSdf

@Throws(JsonException::class, IllegalArgumentException::class)
fun String.toSDFUri() : Uri {
    return try {
        Gson().fromJson(this, OpenSdf::class.java)
    } catch (e: Exception) {
        throw JsonException("Unable to deserialize: $this", e)
    }.url.let { Uri.parse(it) }
}
