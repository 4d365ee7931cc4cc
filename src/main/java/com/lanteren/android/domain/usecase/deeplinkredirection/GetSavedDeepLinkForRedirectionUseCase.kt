package com.lanteren.android.domain.usecase.deeplinkredirection

import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import javax.inject.Inject

/**
 * Use case to determine the action for performing the matching deep link.
 */
class GetSavedDeepLinkForRedirectionUseCase @Inject constructor(
    private val deepLinkCacheRepository: DeepLinkCacheRepository,
)
