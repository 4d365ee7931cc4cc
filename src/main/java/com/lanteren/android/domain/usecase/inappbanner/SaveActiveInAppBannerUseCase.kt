package com.lanteren.android.domain.usecase.inappbanner

import com.lanteren.android.domain.repository.InAppBannerRepository
import javax.inject.Inject

/**
 * Holds the banner repository but exposes no operation yet.
 */
class SaveActiveInAppBannerUseCase @Inject constructor(
    private val inAppBannerRepository: InAppBannerRepository,
)
