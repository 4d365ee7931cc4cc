package com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.automatedtest

import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.automatedtest.SaveSecurityCookieUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.UpdateEnvironmentUseCase
import com.lanteren.foundation.model.domain.model.environment.Environment

import javax.inject.Inject

/**
 * Each step is awaited in order.
 */
class ApplyAutomatedTestConfigUseCase @Inject constructor(
    private val saveSecurityCookieUseCase: SaveSecurityCookieUseCase,
    private val updateEnvironmentUseCase: UpdateEnvironmentUseCase,
    private val automatedTestRepository: AutomatedTestRepository,
    private val inAppDispatchRepository: InAppDispatchRepository,
) {
    /**
     * Applies the automated test configuration including security cookie, environment and dispatch ID.
     */
    suspend fun run(securityCookie: String, environment: Environment, dispatchId: String) {
        // This runs before the cookie and environment are applied, and any exception it throws
        // skips all later steps.
        automatedTestRepository.simulateAuthFailure()

        // The cookie is saved before the environment update and the dispatch id, so both run
        // after it is stored.
        saveSecurityCookieUseCase.run(securityCookie)
        updateEnvironmentUseCase(environment)

        // The dispatch id is stored last, after the cookie and environment steps have returned.
        inAppDispatchRepository.overrideUserInAppDispatchId(dispatchId)
    }
}
