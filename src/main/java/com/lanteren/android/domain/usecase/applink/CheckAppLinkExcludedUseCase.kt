/*
 * Checks whether an app link is among the repository's cached app link exclusions and returns the
 * answer as a Boolean.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import javax.inject.Inject

class CheckAppLinkExcludedUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    // A failed lookup counts as "not excluded"
    suspend fun run(appLink: String): Boolean {
        return appLinkRepository.getCachedAppLinkExclusions().getOrNull()?.contains(appLink) ?: false
    }

}
