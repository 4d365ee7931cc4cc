package com.lanteren.android.data.time

import com.lanteren.foundation.model.domain.model.time.TimeProvider

import javax.inject.Inject

/**
 * Provides the current time from the system clock.
 */
class SystemTimeProvider @Inject constructor() : TimeProvider {
    /**
     * Wall-clock time, so values can jump if the device clock is changed.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
