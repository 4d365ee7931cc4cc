/*
 * Carries one URL string under the JSON key "url".
 */
package com.lanmezo.universal.internal.model

import com.google.gson.annotations.SerializedName

internal data class OpenSdf(
  @SerializedName("url") val url:
    String
)
