/*
 * Reads the ValmeFen to launch from the repository and returns its Result unchanged; even a
 * successful Result can hold null.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import javax.inject.Inject

class GetValmeFenToLaunchUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    suspend fun run(): Result<ValmeFen?> {
        return appLinkRepository.getValmeFenToLaunch()
    }

}
