package com.lanteren.android.domain.usecase.deeplinkredirection

import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import javax.inject.Inject

/**
 * Use case to save a deep link for performing a redirecting action.
 */
class SaveDeepLinkForRedirectionUseCase @Inject constructor(
    private val deepLinkCacheRepository: DeepLinkCacheRepository,
) {

    /**
     * Suspends and hands the raw deep link string to the cache unchanged; no parsing or validation
     * happens here.
     */
    suspend fun run(deepLink: String) = deepLinkCacheRepository.cacheDeepLink(deepLink)
}
