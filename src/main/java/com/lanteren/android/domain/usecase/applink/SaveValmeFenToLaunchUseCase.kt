/*
 * Hands a ValmeFen to the repository's save-to-launch call and returns its Result unchanged, so
 * failures reach the caller.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import javax.inject.Inject

class SaveValmeFenToLaunchUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    suspend fun run(link: ValmeFen): Result<Unit> {
        return appLinkRepository.saveValmeFenToLaunch(link)
    }

}
