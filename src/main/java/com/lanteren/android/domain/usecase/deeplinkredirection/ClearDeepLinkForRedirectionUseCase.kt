package com.lanteren.android.domain.usecase.deeplinkredirection

import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import javax.inject.Inject

/**
 * Use case to clear a deep link directing action.
 */
class ClearDeepLinkForRedirectionUseCase @Inject constructor(
    private val deepLinkCacheRepository: DeepLinkCacheRepository,
) {

    /**
     * Suspends, so it must be called from a coroutine; it returns whatever the repository's clear
     * call yields.
     */
    suspend fun run() = deepLinkCacheRepository.clearDeepLinkCache()
}
