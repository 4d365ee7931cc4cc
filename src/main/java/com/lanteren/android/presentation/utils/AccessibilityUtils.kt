/*
 * Reads the system AccessibilityManager to post spoken announcements and to report whether
 * accessibility and touch exploration are on. It also builds text for spoken output: a countdown
 * to an event start, given as day, hour, minute and second parts with localized labels, and a
 * clock time in the device's time format. Each call looks the system service up again, and nothing
 * is cached.
 */
package com.lanteren.android.presentation.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.lanteren.android.presentation.compose.components.toLiveEventState
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Instant
import java.util.Date

object AccessibilityUtils {

    /**
     * Announce the given [message] using an [AccessibilityEvent].
     */
    fun announce(context: Context, message: String) {
        // If there is no AccessibilityManager, the announcement is dropped silently.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        // When accessibility is off, no event is sent at all.
        if (am.isEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(message)
            am.sendAccessibilityEvent(event)
        }
    }

    fun getEventCountdownText(context: Context, eventStartTimeInUTC: Instant): String {
        // Current epoch seconds; the integer division drops the milliseconds.
        val nowInUTC = System.currentTimeMillis() / 1000
        val eventStartTimeInSecondsInUTC = eventStartTimeInUTC.epochSecond
        // Seconds left until the start, for example 1_000_090_000 minus 1_000_000_000 gives 90000;
        // the value goes negative once the start has passed.
        val eventStartTimeInUTCWithoutCurrentTime = eventStartTimeInSecondsInUTC - nowInUTC
        val eventCounter = eventStartTimeInUTCWithoutCurrentTime.toLiveEventState()

        val daysText = context.getString(CoreR.string.wall_event_label_days)
        val hoursText = context.getString(CoreR.string.wall_event_label_hours)
        val minutesText = context.getString(CoreR.string.wall_event_label_minutes)
        val secondsText = context.getString(CoreR.string.wall_event_label_seconds)

        // The parts are joined with single spaces in the order days, hours, minutes, seconds, each
        // number followed by its label.
        return "${eventCounter.days} $daysText ${eventCounter.hours} $hoursText ${eventCounter.minutes} $minutesText ${eventCounter.seconds} $secondsText"
    }

    /**
     * The hour of [instant] in the device's time format (12 or 24 hours), for spoken descriptions.
     */
    fun formatTime(context: Context, instant: Instant): String =
        android.text.format.DateFormat.getTimeFormat(context).format(Date.from(instant))

    fun isAccessibilityEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return accessibilityManager.isEnabled
    }

    fun isTouchExplorationActive(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Touch exploration counts only when accessibility as a whole is also enabled.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }
}
