/*
 * Turns push notification data, from a Bundle or a string map, into one typed payload, and turns a
 * meeting request payload back into a Bundle. A Bundle is first flattened into a string map; the
 * map is then tried as an Sdf payload and, failing that, its "type" value picks one of three
 * meeting mappers. Each mapper returns null when its input is null or a required key is missing,
 * so a null result means no payload could be built.
 */
package com.lanmezo.pratik.mappers

import android.os.Bundle
import com.lanmezo.pratik.MeetingNotificationType
import com.lanmezo.pratik.MeetingNotificationUserAction
import com.lanmezo.pratik.PushNotificationPayload
import com.lanmezo.pratik.PushNotificationPayloadMeetingDismiss
import com.lanmezo.pratik.PushNotificationPayloadMeetingRequest
import com.lanmezo.pratik.PushNotificationPayloadMeetingRequestCanceled
import com.lanmezo.pratik.PushNotificationPayloadSdf
import java.util.function.Consumer

/**
 * A null Bundle becomes a null map, which every map mapper turns into a null payload.
 */
fun Bundle?.toPushNotificationPayload(): PushNotificationPayload? {
    val map = this.toMap()
    return map.toPushNotificationPayload()
}

fun Map<String, String>?.toPushNotificationPayload(): PushNotificationPayload? {
    // The Sdf check runs first, so a map holding url, urlHash and sessionId becomes an Sdf payload
    // even if it also carries a meeting "type".
    var payload: PushNotificationPayload? = toPushNotificationPayloadSdf()
    if (payload == null) {
        payload = when(findMeetingType()) {
            MeetingNotificationType.MeetingDismissNotifications -> toPushNotificationPayloadMeetingDismissNotifications()
            MeetingNotificationType.MeetingRequest -> toPushNotificationPayloadMeetingRequest()
            MeetingNotificationType.MeetingRequestCanceled -> toPushNotificationPayloadMeetingRequestCanceled()
            // A missing or unrecognised "type" leaves the result null.
            null -> null
        }
    }
    return payload
}

private fun Bundle?.toMap(): HashMap<String, String>? {

    if (this == null) {
        return null
    }
    val bundle = this
    val keys = bundle.keySet()
    val map = HashMap<String, String>()

    val consumer: Consumer<String> = Consumer { notificationKey ->
        when (notificationKey) {
            // The notification id is stored as an int, every other value as a string
            "NOTIFICATION_ID_EXTRA" -> {
                // getInt falls back to 0 when the key is absent or not an int; for example, a
                // stored 42 becomes "42".
                map[notificationKey] = bundle.getInt(notificationKey, 0).toString()
            }

            else -> {
                // getString with a default returns "" for a null or non-string value, so every
                // entry in the map is non-null.
                val stringValue = bundle.getString(notificationKey, "")
                map[notificationKey] = stringValue
            }
        }
    }

    // Each key in the Bundle is visited once, so the map ends up with one entry per Bundle key.
    keys.iterator().forEachRemaining(consumer)

    return map
}

fun Map<String, String>?.toPushNotificationPayloadSdf(): PushNotificationPayloadSdf? {

    if (this == null) {
        return null
    }
    val url = this["url"]
    val urlHash = this["urlHash"]
    val sessionId = this["sessionId"]

    // All three keys are required; if any one is absent, no Sdf payload is built.
    return if (

        url != null && urlHash != null && sessionId != null
    ) {
        PushNotificationPayloadSdf(
            url = url,
            urlHash = urlHash,
            sessionId = sessionId
        )
    } else {
        null
    }

}

fun Map<String, String>?.toPushNotificationPayloadMeetingDismissNotifications(): PushNotificationPayloadMeetingDismiss? {

    if (this == null) {
        return null
    }
    val type = this["type"]
    val meetingId = this["meetingId"]

    // Both "type" and "meetingId" are required.
    return if (

        type != null && meetingId != null
    ) {
        PushNotificationPayloadMeetingDismiss(
            type = type,
            meetingId = meetingId
        )
    } else {
        null
    }

}

fun Map<String, String>?.toPushNotificationPayloadMeetingRequest(): PushNotificationPayloadMeetingRequest? {

    if (this == null) {
        return null
    }
    val type = this["type"]
    val title = this["title"]
    val body = this["body"]
    val meetingId = this["meetingId"]
    val participantId = this["participantId"]
    val denyUrl = this["denyUrl"]
    // The "userAction" entry is read into this local and is optional.
    val acceptLightUrl = this["userAction"]
    val participantDisplayName = this["participantDisplayName"]
    val meetingTitle = this["meetingTitle"]


    // Six keys are required, while userAction, participantDisplayName and meetingTitle are
    // optional and default to "".
    return if (

        type != null && title != null && body != null && meetingId != null && participantId != null && denyUrl != null
    ) {
        PushNotificationPayloadMeetingRequest(
            type = type,
            title = title.replace("\"", "'"),
            body = body.replace("\"", "'"),
            meetingId = meetingId,
            participantId = participantId,
            denyUrl = denyUrl,
            userAction = acceptLightUrl ?: "",
            participantDisplayName = participantDisplayName ?: "",
            meetingTitle = meetingTitle ?: ""
        )
    } else {
        null
    }

}

fun Map<String, String>?.toPushNotificationPayloadMeetingRequestCanceled(): PushNotificationPayloadMeetingRequestCanceled? {

    if (this == null) {
        return null
    }
    val type = this["type"]
    val title = this["title"]
    val body = this["body"]
    val meetingId = this["meetingId"]
    val participantId = this["participantId"]


    // Five keys are required; the canceled payload has no denyUrl or userAction.
    return if (

        type != null && title != null && body != null && meetingId != null && participantId != null
    ) {
        PushNotificationPayloadMeetingRequestCanceled(
            type = type,
            title = title.replace("\"", "'"),
            body = body.replace("\"", "'"),
            meetingId = meetingId,
            participantId = participantId
        )
    } else {
        null
    }

}

private fun Map<String, String>?.findMeetingType(): MeetingNotificationType? {

    if (this == null) {
        return null
    }
    var meetingType: MeetingNotificationType? = null
    // Matching is exact string equality against each enum constant's type value; any other value
    // leaves meetingType null.
    when (this["type"]) {
        MeetingNotificationType.MeetingRequest.type -> meetingType = MeetingNotificationType.MeetingRequest
        MeetingNotificationType.MeetingDismissNotifications.type -> meetingType = MeetingNotificationType.MeetingDismissNotifications
        MeetingNotificationType.MeetingRequestCanceled.type -> meetingType = MeetingNotificationType.MeetingRequestCanceled
    }
    return meetingType
}

/**
 * Only seven keys are written; participantDisplayName and meetingTitle are left out. The
 * userAction value comes from the action argument, not from the payload.
 */
fun PushNotificationPayloadMeetingRequest.toBundle(action: MeetingNotificationUserAction? = null): Bundle {
    val bundle = Bundle()
    bundle.putString("type", this.type)
    bundle.putString("title", this.title)
    bundle.putString("body", this.body)
    bundle.putString("meetingId", this.meetingId)
    bundle.putString("participantId", this.participantId)
    bundle.putString("denyUrl", this.denyUrl)
    // With no action, the "userAction" key is stored with a null value.
    bundle.putString("userAction", action?.userAction)
    return bundle
}
