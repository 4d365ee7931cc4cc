/*
 * Names the accepted and clicked meeting notification actions with string values.
 */
package com.lanmezo.pratik

sealed class MeetingNotificationUserAction(val userAction: String) {

    object Accepted : MeetingNotificationUserAction("accepted")

    object Clicked : MeetingNotificationUserAction("clicked")
}
