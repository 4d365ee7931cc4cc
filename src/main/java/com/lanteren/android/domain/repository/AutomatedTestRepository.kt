package com.lanteren.android.domain.repository

/**
 * Each call forces one failure type, for automated tests.
 */
interface AutomatedTestRepository {
    fun simulateNetworkFailure(): Result<Unit>
    fun simulateTimeoutFailure(): Result<Unit>
    fun simulateAuthFailure(): Result<Unit>
    fun simulateServerFailure(): Result<Unit>
    fun simulateParseFailure(): Result<Unit>

    /** Whether the app runs in UI test mode. */
    fun isUiTestMode(): Boolean
}
