/*
 * Asks the repository to clear the stored ValmeFen to launch and returns its Result unchanged.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import javax.inject.Inject

class ClearValmeFenToLaunchUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    suspend fun run(): Result<Unit> {
        return appLinkRepository.clearValmeFenToLaunchUseCase()
    }

}
