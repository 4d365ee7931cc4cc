/*
 * Asks the repository to fetch the app link exclusions and returns its Result<Boolean> unchanged
 * to the caller.
 */
package com.lanteren.android.domain.usecase.applink

import com.lanteren.android.domain.repository.AppLinkRepository
import javax.inject.Inject

class FetchAppLinkExclusionsUseCase @Inject constructor(
    private val appLinkRepository: AppLinkRepository
) {

    suspend fun run(): Result<Boolean> {
        return appLinkRepository.fetchAppLinkExclusions()
    }

}
