/*
 * Holds a meeting-request push payload decoded by Gson, with each property bound to the JSON key
 * of the same name; only participantDisplayName and meetingTitle may be null.
 */
package com.lanmezo.pratik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so an instance can travel in a Bundle.
 */
@Parcelize
data class PushNotificationPayloadMeetingRequest(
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
    @SerializedName("denyUrl")
    val denyUrl: String,
    @SerializedName("userAction")
    val userAction: String,
    @SerializedName("participantDisplayName")
    val participantDisplayName: String?,
    @SerializedName("meetingTitle")
    val meetingTitle: String?,
) : PushNotificationPayload(), Parcelable
