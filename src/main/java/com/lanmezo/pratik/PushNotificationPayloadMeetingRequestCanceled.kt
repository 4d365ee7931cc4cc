/*
 * Carries a canceled-meeting-request push payload, filled by Gson from same-named JSON keys;
 * unlike the request payload it is not Parcelable.
 */
package com.lanmezo.pratik

import com.google.gson.annotations.SerializedName

data class PushNotificationPayloadMeetingRequestCanceled(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("meetingId")
    val meetingId: String,
    @SerializedName("participantId")
    val participantId: String,
) : PushNotificationPayload()
