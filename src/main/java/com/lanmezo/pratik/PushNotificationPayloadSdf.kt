/*
 * Carries a push payload with url, urlHash and sessionId, read by Gson from same-named JSON keys.
 */
package com.lanmezo.pratik

import com.google.gson.annotations.SerializedName

data class PushNotificationPayloadSdf(
    @SerializedName("url")
    val url: String,
    @SerializedName("urlHash")
    val urlHash: String,
    @SerializedName("sessionId")
    val sessionId: String
) : PushNotificationPayload()
