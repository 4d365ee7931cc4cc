package com.lanteren.android.core.coroutine.operator

import java.util.concurrent.CancellationException
import kotlin.math.pow

/**
 * Retry operator for coroutine.
 *
 * @param maxAttemptNumber how many time retry the operation.
 * @param delay delay between retries.
 * @param mechanism delay mechanism.
 * @param function coroutine to call.
 * @return result of call.
 */
suspend fun <T> retry(
    maxAttemptNumber: Int,
    delay: Long,
    mechanism: RetryMechanism,
    function: suspend () -> T
): T? {
    require(maxAttemptNumber >= 1) { "maxAttemptNumber must be >= 1" }
    var attemptNumber = 1
    var result: T? = null
    do {
        val tryComputation = runCatching {
            function()
        }
        if (tryComputation.isSuccess) {
            result = tryComputation.getOrNull()
            break
        } else {
            val e = tryComputation.exceptionOrNull()!!
            // Cancellation is rethrown so the caller's cancellation stops retrying; any other
            // exception is swallowed and retried.
            if ((e is java.util.concurrent.CancellationException) || (e is CancellationException)) {
                throw e
            }
        }
        // Retries continue while attemptNumber <= maxAttemptNumber, so function runs up to
        // maxAttemptNumber + 1 times; once exhausted, null is returned.
        if (attemptNumber <= maxAttemptNumber) {
            val sleepDelay = when (mechanism) {
                RetryMechanism.FIXED_DELAY -> {
                    delay
                }

                RetryMechanism.LINEAR_BACKOFF -> {
                    delay * attemptNumber
                }

                // With delay 100, attempt 1 waits 200 ms, attempt 2 waits 400 ms.
                RetryMechanism.EXPONENTIAL_BACKOFF -> {
                    (2.0.pow(attemptNumber).toLong()) * delay
                }
            }
            kotlinx.coroutines.delay(sleepDelay)
        } else {
            break
        }
        attemptNumber++
    } while (true)
    return result
}
