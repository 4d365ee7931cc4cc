package com.lanteren.android.domain.usecase.deeplinkredirection

import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import javax.inject.Inject

/**
 * Use case to determine the action for performing the matching deep link.
 */
class GetSavedDeepLinkForRedirectionUseCase @Inject constructor(
    private val deepLinkCacheRepository: DeepLinkCacheRepository,
) {
    /** The deep link saved by an earlier blocked launch, or null. */
    suspend operator fun invoke(): String? = deepLinkCacheRepository.getCachedDeepLink().getOrNull()
}
