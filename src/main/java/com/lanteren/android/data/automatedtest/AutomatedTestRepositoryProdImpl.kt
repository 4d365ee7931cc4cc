package com.lanteren.android.data.automatedtest

import com.lanteren.android.domain.repository.AutomatedTestRepository
import javax.inject.Inject

/**
 * The production build runs no automated-test scenario: no failure is ever simulated, so every
 * step succeeds.
 */
class AutomatedTestRepositoryProdImpl @Inject constructor() : AutomatedTestRepository {
    override fun simulateNetworkFailure(): Result<Unit> = Result.success(Unit)

    override fun simulateTimeoutFailure(): Result<Unit> = Result.success(Unit)

    override fun simulateAuthFailure(): Result<Unit> = Result.success(Unit)

    override fun simulateServerFailure(): Result<Unit> = Result.success(Unit)

    override fun simulateParseFailure(): Result<Unit> = Result.success(Unit)

    /** A production build never runs in UI test mode. */
    override fun isUiTestMode(): Boolean = false
}
