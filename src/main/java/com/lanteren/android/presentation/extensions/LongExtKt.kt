/*
 * Formats a millisecond count as zero-padded minutes and seconds, with "- " in front of negative
 * values.
 */
package com.lanteren.android.presentation.extensions

import kotlin.math.abs

fun Long.formatDuration(): String {
    val absoluteDurationInSeconds = abs(this) / 1000
    val minutes = absoluteDurationInSeconds / 60
    val seconds = absoluteDurationInSeconds % 60

    val sign = if (this < 0) "- " else ""
    val hours = if (minutes < 10) "0$minutes" else minutes.toString()
    val minutesValue = if (seconds < 10) "0$seconds" else seconds.toString()
    // For example, -65000 gives 65 seconds, which is 1 minute and 5 seconds, so the result is "-
    // 01:05".
    return sign + hours + ":" + minutesValue
}
