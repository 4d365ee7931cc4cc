package com.lanteren.android.domain.usecase.config

import android.os.Build
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import javax.inject.Inject

/**
 * True when the device runs an Android version below the minimum the cached configs version
 * authorizes.
 */
class ShouldUpdateOsUseCase @Inject constructor(
    private val configsVersionRepository: ConfigsVersionRepository,
) {
    suspend operator fun invoke(): Result<Boolean> =
        configsVersionRepository.getConfigsVersionFromCache().map { version ->
            version != null && Build.VERSION.SDK_INT < version.androidMinOsAuthorizedVersion
        }
}
