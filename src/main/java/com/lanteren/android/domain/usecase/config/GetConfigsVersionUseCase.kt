package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.ConfigsVersionRepository

import javax.inject.Inject

/**
 * Delegates to the repository's getConfigsVersion call; the return type is whatever that call
 * returns.
 */
class GetConfigsVersionUseCase @Inject constructor(
    private val configsVersionRepository: ConfigsVersionRepository,
) {
    /**
     * Gets the configs version from the repository
     *
     * @return The configs version
     */
    suspend fun run() = configsVersionRepository.getConfigsVersion()
}
