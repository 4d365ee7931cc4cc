/*
 * Delegates to InAppBannerRepository.clear and passes back whatever that call returns.
 */
package com.lanteren.android.domain.usecase.inappbanner

import com.lanteren.android.domain.repository.InAppBannerRepository
import javax.inject.Inject

/**
 * Clears the active in-app banner.
 */
class ClearActiveInAppBannerUseCase @Inject constructor(
    private val inAppBannerRepository: InAppBannerRepository,
) {
    operator fun invoke() = inAppBannerRepository.clear()
}
