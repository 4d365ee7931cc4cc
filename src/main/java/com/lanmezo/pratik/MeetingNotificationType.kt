/*
 * Pairs each meeting notification kind with a string identifier, held in type.
 */
package com.lanmezo.pratik

sealed class MeetingNotificationType(val type: String) {

    object MeetingDismissNotifications : MeetingNotificationType("dismissNotifications")

    object MeetingRequest : MeetingNotificationType("meetingRequest")

    object MeetingRequestCanceled : MeetingNotificationType("meetingRequestCanceled")
}
