/*
 * Holds a meeting dismissal push payload, with Gson reading the type and meetingId fields.
 */
package com.lanmezo.pratik

import com.google.gson.annotations.SerializedName

data class PushNotificationPayloadMeetingDismiss(
    @SerializedName("type")
    val type: String,

    @SerializedName("meetingId")
    val meetingId: String
) : PushNotificationPayload()
