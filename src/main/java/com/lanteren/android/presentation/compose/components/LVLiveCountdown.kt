/*
 * Shows a live countdown to an event start as four animated columns for days, hours, minutes and
 * seconds that update once a second. The composable keeps the remaining seconds and a formatted
 * LiveEventState in remembered state. A LaunchedEffect recomputes both from the wall clock on each
 * tick and calls onCountdownFinished once the count reaches zero. Each column is drawn by
 * LVLiveCountdownText, and when the row becomes visible the time left is read aloud if touch
 * exploration is on.
 */
package com.lanteren.android.presentation.compose.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.core.extensions.formatTwoDigits
import com.lanteren.android.daltetia.components.components.LVAnimatedDigits
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.isVisibleOnScreen
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.invertContentIntenseColor
import java.time.Instant
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun LVLiveCountdown(
    modifier: Modifier = Modifier,
    eventStartTimestampInSecondsInUTC: Instant,
    onCountdownFinished: () -> Unit,
) {
    val context = LocalContext.current
    // Seeded from the clock so the first frame is already right before the effect runs: an event
    // at epoch second 1000 with the clock at 940,500 ms gives 1000 - 940 = 60, because integer
    // division drops the milliseconds.
    val remainingSeconds = remember {
        mutableLongStateOf(
            eventStartTimestampInSecondsInUTC
                .epochSecond - System.currentTimeMillis() / 1000,
        )
    }
    // Only the loop below writes this value, so the shown parts change for the first time one
    // second after the effect starts.
    val eventState = remember {
        mutableStateOf(
            remainingSeconds.longValue.toLiveEventState(),
        )
    }

    // Keyed on the start instant, so passing a different instant cancels the running loop and
    // starts a new one.
    LaunchedEffect(eventStartTimestampInSecondsInUTC) {
        remainingSeconds.longValue =
            eventStartTimestampInSecondsInUTC
                .epochSecond - System.currentTimeMillis() / 1000
        // If the event has already started, the callback fires at once and no ticking happens, so
        // the display keeps its initial parts.
        if (remainingSeconds.longValue <= 0) {
            onCountdownFinished()
            return@LaunchedEffect
        }

        delay(1.seconds)
        // Each tick recomputes the value from the clock instead of decrementing it, so late delays
        // do not add up to drift.
        while (true) {
            remainingSeconds.longValue =
                eventStartTimestampInSecondsInUTC
                    .epochSecond - System.currentTimeMillis() / 1000
            eventState.value = remainingSeconds.longValue.toLiveEventState()

            // The loop ends the first time the count is zero or below, so the callback fires only
            // once per run of the effect.
            if (remainingSeconds.longValue <= 0) {
                onCountdownFinished()
                break
            }
            delay(1.seconds)
        }
    }

    // The visibility callback announces the countdown each time the row is reported as visible.
    Row(
        modifier = modifier.isVisibleOnScreen(
            onVisibilityChange = { visible ->
                if (visible) context.showNotificationForChannelReminder(eventStartTimestampInSecondsInUTC)
            },
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Days can pass 99, so only this column may widen to three digits.
        LVLiveCountdownText(
            text = eventState.value.days,
            subText = stringResource(id = CoreR.string.wall_event_label_days),
            allowThreeDigits = true,
        )
        LVLiveCountdownText(
            text = eventState.value.hours,
            subText = stringResource(id = CoreR.string.wall_event_label_hours),
            allowThreeDigits = false,
        )
        LVLiveCountdownText(
            text = eventState.value.minutes,
            subText = stringResource(id = CoreR.string.wall_event_label_minutes),
            allowThreeDigits = false,
        )
        LVLiveCountdownText(
            text = eventState.value.seconds,
            subText = stringResource(id = CoreR.string.wall_event_label_seconds),
            allowThreeDigits = false,
        )
    }
}

@Preview
@Composable
private fun LVLiveCountdownPreview() {
    LVAppDalteTiaTheme {
        // Starts at 1 day, 1 hour, 1 minute and 59 seconds, which shows as 01 01 01 59.
        LVLiveCountdown(
            eventStartTimestampInSecondsInUTC = Instant.now().plusSeconds(86400 + 3600 + 60 + 59),
            onCountdownFinished = {},
        )
    }
}

@Composable
fun LVLiveCountdownText(
    modifier: Modifier = Modifier,
    text: String,
    subText: String,
    allowThreeDigits: Boolean,
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = modifier.padding(horizontal = theme.spacings.spacing12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Three digit slots are used only when they are allowed and the text is longer than two
        // characters. Otherwise two are used. The text must parse as an integer.
        LVAnimatedDigits(
            digits = if (allowThreeDigits && text.length > 2) 3 else 2,
            value = text.toInt(),
            animate = true,
            textStyle = theme.typography.headingL,
            color = theme.invertContentIntenseColor(),
        )
        Text(
            text = subText.uppercase(),
            color = theme.invertContentIntenseColor(),
            style = theme.typography.overline,
        )
    }
}

@Preview
@Composable
private fun LVLiveCountdownUpdatePreview() {
    LVAppDalteTiaTheme {
        // Starts two seconds ahead so the preview shows the last ticks and the finish.
        LVLiveCountdown(
            eventStartTimestampInSecondsInUTC = Instant.now().plusSeconds(2),
            onCountdownFinished = {},
        )
    }
}

/**
 * Time left before a live event, each part formatted on at least two digits.
 */
data class LiveEventState(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String,
)

// Reads the time left aloud when a screen reader explores the screen.
private fun Context.showNotificationForChannelReminder(eventStart: Instant) {
    /**
     * Nothing is announced unless touch exploration is active.
     */
    if (AccessibilityUtils.isTouchExplorationActive(this)) {
        AccessibilityUtils.announce(this, AccessibilityUtils.getEventCountdownText(this, eventStart))
    }
}

// Splits a number of seconds into formatted day, hour, minute and second parts.
internal fun Long.toLiveEventState(): LiveEventState =
    LiveEventState(
        days = (TimeUnit.SECONDS.toDays(this)).formatTwoDigits(),
        hours = (TimeUnit.SECONDS.toHours(this) - 24 * TimeUnit.SECONDS.toDays(this)).formatTwoDigits(),
        minutes = (TimeUnit.SECONDS.toMinutes(this) - TimeUnit.SECONDS.toHours(this) * 60).formatTwoDigits(),
        seconds = (TimeUnit.SECONDS.toSeconds(this) - TimeUnit.SECONDS.toMinutes(this) * 60).formatTwoDigits(),
    )
