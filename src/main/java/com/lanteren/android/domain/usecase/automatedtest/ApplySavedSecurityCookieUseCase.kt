/*
 * Runs two repository calls in order. simulateParseFailure runs only if simulateServerFailure
 * succeeds, and its result becomes run's result. Otherwise the first failure is returned as is.
 */
package com.lanteren.android.domain.usecase.automatedtest

import com.lanteren.android.domain.repository.AutomatedTestRepository
import javax.inject.Inject

class ApplySavedSecurityCookieUseCase @Inject constructor(
    private val automatedTestRepository: AutomatedTestRepository
) {
    suspend fun run(): Result<Unit> {
        return automatedTestRepository.simulateServerFailure()
            .fold(
                onSuccess = { automatedTestRepository.simulateParseFailure() },
                onFailure = { Result.failure(it) }
            )
    }
}
