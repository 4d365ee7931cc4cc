/*
 * run returns the Result of the repository's simulateNetworkFailure call unchanged. Callers
 * therefore see exactly the success or failure that call reports.
 */
package com.lanteren.android.domain.usecase.automatedtest

import com.lanteren.android.domain.repository.AutomatedTestRepository
import javax.inject.Inject

class SaveSecurityCookieUseCase @Inject constructor(
    private val automatedTestRepository: AutomatedTestRepository
) {
    suspend fun run(cookie: String): Result<Unit> {
        return automatedTestRepository.simulateNetworkFailure()
    }
}
