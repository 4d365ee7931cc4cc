/*
 * Extracts a localized error message from an HTTP error body. It returns null when the body is
 * null or unparsable, or lacks a first formExceptions entry with localizedMessage.
 */
package com.lanteren.android.presentation.screen.wishlist

import okhttp3.ResponseBody
import org.json.JSONObject

object WishlistHelper {
    fun extractLocalizedMessage(errorBody: ResponseBody?): String? {
        return errorBody?.let {
            runCatching {
                // string() consumes the body, so it can be read only once.
                JSONObject(it.string())
                    .getJSONArray("formExceptions")
                    .takeIf { formExceptions -> formExceptions.length() > 0 }
                    ?.getJSONObject(0)
                    ?.takeIf { formException -> formException.has("localizedMessage") }
                    ?.getString("localizedMessage")
            }.getOrNull()
        }
    }
}
