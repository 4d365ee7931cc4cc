/*
 * Holds one boolean read from the JSON key "translation" and builds it from a JSON string with
 * Gson.
 */
package com.lanmezo.universal.internal.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lanmezo.pratik.extensions.JsonException

internal data class LiveTranslationRequest(
  @SerializedName("translation") val translation: Boolean
) {
  companion object {
    fun fromJson(liveTranslationRequestAsJson: String): LiveTranslationRequest {
      return try {
        Gson().fromJson(liveTranslationRequestAsJson, LiveTranslationRequest::class.java)
      } catch (e: Exception) {
        // Any parse error is rethrown as JsonException, keeping the raw input text and the
        // original cause.
        throw JsonException(
          "Unable to deserialize: " +
            liveTranslationRequestAsJson,
          e
        )
      }
    }
  }
}
