/*
 * Checks the retry operator. The block is run again after each failure, with waits shaped by the
 * chosen RetryMechanism. The first value the block returns is passed back, and null comes back
 * once the retries run out. A CancellationException passes through at once, and a zero retry count
 * is rejected. Elapsed times are checked only as lower bounds.
 */
package com.lanteren.android.core.coroutine.operator

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.cancellation.CancellationException

class RetryTest {

    @Test
    fun retriesUntilSuccessWaitingByMechanism() = runBlocking {
        // Counts block runs across both retry calls. It is reset before the second call.
        var calls = 0
        var start = System.nanoTime()
        // The block fails twice and then returns ok, so two exponential waits come before the
        // third run.
        val result = retry(maxAttemptNumber = 3, delay = 20, mechanism = RetryMechanism.EXPONENTIAL_BACKOFF) {
            calls++
            if (calls < 3) error("fail $calls") else "ok"
        }
        assertEquals("ok", result)
        assertEquals(3, calls)
        // 2^1 * 20 + 2^2 * 20 ms
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 120)

        // The count and clock are reset so the linear run is measured on its own.
        calls = 0
        start = System.nanoTime()
        retry(maxAttemptNumber = 3, delay = 20, mechanism = RetryMechanism.LINEAR_BACKOFF) {
            calls++
            if (calls < 3) error("fail") else Unit
        }
        // 1 * 20 + 2 * 20 ms
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 60)
    }

    @Test
    fun givesNullAfterTheLastRetryAndRethrowsCancellation() = runBlocking {
        var calls = 0
        // The block always throws, so every attempt is used up.
        val result = retry(maxAttemptNumber = 2, delay = 1, mechanism = RetryMechanism.FIXED_DELAY) {
            calls++
            error("always")
        }
        // Once the retries are exhausted, retry returns null rather than rethrowing the last
        // error.
        assertNull(result)
        // The first run plus maxAttemptNumber retries.
        assertEquals(3, calls)

        calls = 0
        // Cancellation is not retried: the exception escapes from the first run and is caught
        // here.
        val thrown = runCatching {
            retry(maxAttemptNumber = 5, delay = 10, mechanism = RetryMechanism.FIXED_DELAY) {
                calls++
                throw CancellationException("stop")
            }
        }.exceptionOrNull()
        assertEquals("stop", thrown?.message)
        assertEquals(1, calls)

        // A maxAttemptNumber of 0 is rejected with IllegalArgumentException.
        assertEquals(
            IllegalArgumentException::class.java,
            runCatching { retry(0, 10, RetryMechanism.FIXED_DELAY) { 1 } }.exceptionOrNull()?.javaClass,
        )
    }
}
