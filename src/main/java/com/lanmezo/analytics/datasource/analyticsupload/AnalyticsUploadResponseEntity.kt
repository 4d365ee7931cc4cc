/*
 * Holds the JSON fields success and message, mapped by Gson through their serialized names.
 */
package com.lanmezo.analytics.datasource.analyticsupload

import com.google.gson.annotations.SerializedName

data class AnalyticsUploadResponseEntity(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
