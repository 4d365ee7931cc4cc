package com.lanteren.android.core.coroutine.operator

/**
 * Retry mechanism.
 */
enum class RetryMechanism {
    /**
     * A fixed delay between attempts.
     */
    FIXED_DELAY,

    /**
     * Delay increases linearly: delay * attemptNumber.
     * Attempt 1: delay * 1
     * Attempt 2: delay * 2
     * Attempt 3: delay * 3
     */
    LINEAR_BACKOFF,

    /**
     * Delay increases exponentially: delay * 2 ^ attemptNumber.
     * Attempt 1: delay * 2^1 = delay * 2
     * Attempt 2: delay * 2^2 = delay * 4
     * Attempt 3: delay * 2^3 = delay * 8
     */
    EXPONENTIAL_BACKOFF
}
