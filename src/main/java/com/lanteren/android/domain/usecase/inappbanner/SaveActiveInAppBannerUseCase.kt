/*
 * Hands the banner to InAppBannerRepository.setBanner and returns that call's result. Its dates
 * are not checked here, so an expired banner is stored as given.
 */
package com.lanteren.android.domain.usecase.inappbanner

import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import javax.inject.Inject

/**
 * Sets the active in-app banner.
 */
class SaveActiveInAppBannerUseCase @Inject constructor(
    private val inAppBannerRepository: InAppBannerRepository,
) {
    operator fun invoke(banner: InAppBanner) = inAppBannerRepository.setBanner(banner)
}
