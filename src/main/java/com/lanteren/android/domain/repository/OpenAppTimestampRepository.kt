package com.lanteren.android.domain.repository

/**
 * A Data contract for the app opening timestamp.
 */
interface OpenAppTimestampRepository {

    /**
     * Provide the app opening timestamp.
     * @return the app opening timestamp.
     */
    fun getStartTimestamp(): Result<Long>

    /**
     * Sets the [Long] value, the app opening timestamp.
     * @param startTimestamp the app opening timestamp.
     */
    fun setStartTimestamp(startTimestamp: Long)

    /**
     * Resets the app opening timestamp.
     */
    fun clearStartTimestamp()
}
