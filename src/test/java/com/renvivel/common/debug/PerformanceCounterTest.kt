/*
 * Checks that the shared no-op performance counter reports zero total elapsed time when nothing
 * has been timed on it.
 */
package com.renvivel.common.debug

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceCounterTest {
    @Test
    fun sharedNoOpCounterReportsNoElapsedTime() {
        assertEquals(0L, PerformanceCounter.NOOP_COUNTER.totalElapsed)
    }
}
