/*
 * Returns the cached configs version, or throws IllegalStateException through error, so callers
 * must run only after configs are cached.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import javax.inject.Inject

/**
 * A failed repository Result and a successful null both end in the same error, because getOrNull
 * turns failure into null.
 */
class RequireCachedConfigsVersionUseCase @Inject constructor(
    private val configsVersionRepository: ConfigsVersionRepository
) {

    /**
     * Fails when the repository result holds no configs version.
     */
    suspend fun getConfigsVersion(): ConfigsVersion =
        configsVersionRepository.getConfigsVersionFromCache()
            .getOrNull() ?: error("No cache for configs version... Please review your development work!")
}
