/*
 * Resolves an app link string into a ValmeFenFromAppLink through the repository and returns its
 * Result unchanged, so failures reach the caller.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.foundation.model.domain.model.applink.ValmeFenFromAppLink
import javax.inject.Inject

class GetValmeFenFromAppLinkUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    suspend fun run(appLink: String): Result<ValmeFenFromAppLink> {
        return appLinkRepository.getValmeFenFromAppLink(appLink)
    }

}
