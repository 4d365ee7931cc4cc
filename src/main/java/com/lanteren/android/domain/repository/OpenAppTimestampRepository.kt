package com.lanteren.android.domain.repository

import kotlin.time.TimeSource

/**
 * A Data contract for the app opening timestamp.
 */
interface OpenAppTimestampRepository {
    /**
     * Sets the [Long] value, the app opening timestamp.
     * @param startTimestamp the app opening timestamp.
     */
    fun setStartTimestamp(timestamp: TimeSource.Monotonic.ValueTimeMark)

    /**
     * Resets the app opening timestamp.
     */
    fun clearStartTimestamp()

    /**
     * Provide the app opening timestamp.
     * @return the app opening timestamp.
     */
    fun getStartTimestamp(): Result<TimeSource.Monotonic.ValueTimeMark>
}
