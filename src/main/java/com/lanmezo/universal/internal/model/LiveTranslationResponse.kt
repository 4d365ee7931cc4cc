/*
 * Models a live-translation reply: a success flag, the translation state and an optional error
 * reason. It converts from JSON with Gson and back through the shared toJson extension.
 */
package com.lanmezo.universal.internal.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lanmezo.pratik.extensions.JsonException
import com.lanmezo.pratik.extensions.toJson

internal data class LiveTranslationResponse(
  @SerializedName("success") val success:
    Boolean,
  @SerializedName("translation") val translation: Boolean,
  @SerializedName("errorReason") val errorReason:
    String? = null
) {
  companion object {
    @Throws(JsonException::class) fun fromJson(liveTranslationResponseAsJson: String): LiveTranslationResponse {
      return try {
        // Gson does not call the Kotlin constructor here, so a missing key leaves a boolean false
        // and errorReason null.
        Gson().fromJson(liveTranslationResponseAsJson, LiveTranslationResponse::class.java)
      } catch (e: Exception) {
        throw JsonException(
          "Unable to deserialize: " +
            liveTranslationResponseAsJson,
          e
        )
      }
    }

    /**
     * Static-style wrapper so callers without the extension import can serialize a response.
     */
    fun toJson(liveTranslationResponse: LiveTranslationResponse): String {
      return liveTranslationResponse.toJson()
    }
  }
}
