/*
 * Makes a loading screen stay up for a minimum time by suspending for whatever part of 700 ms has
 * not yet passed since a caller-supplied start time.
 */
package com.lanteren.android.presentation.loading

import kotlinx.coroutines.delay

internal object LoaderExt {
    private const val MIN_SPLASH_DURATION_IN_MILLIS = 700L

    // Suspends until at least MIN_SPLASH_DURATION_IN_MILLIS have passed since startTime.
    suspend fun awaitMinimumDuration(startTime: Long) {
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        // Elapsed time is capped at 700 before subtracting, so the delay never goes negative:
        // started 300 ms ago gives 400 ms, started 900 ms ago gives 0.
        val remainingTime = (MIN_SPLASH_DURATION_IN_MILLIS - elapsedTime.coerceAtMost(MIN_SPLASH_DURATION_IN_MILLIS))
        delay(remainingTime)
    }
}
