package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppVersionProvider
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import javax.inject.Inject

/**
 * True when the installed app is older than the last version code the cached configs version
 * still authorizes.
 */
class ShouldUpdateAppUseCase @Inject constructor(
    private val configsVersionRepository: ConfigsVersionRepository,
    private val appVersionProvider: AppVersionProvider,
) {
    suspend operator fun invoke(): Result<Boolean> =
        configsVersionRepository.getConfigsVersionFromCache().map { version ->
            version != null && appVersionProvider.getCurrentAppVersion() < version.lastAuthorizedVersionCode
        }
}
