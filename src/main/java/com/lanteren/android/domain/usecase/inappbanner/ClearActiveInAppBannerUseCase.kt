package com.lanteren.android.domain.usecase.inappbanner

import com.lanteren.android.domain.repository.InAppBannerRepository
import javax.inject.Inject

/**
 * Holds the banner repository but exposes no operation yet.
 */
class ClearActiveInAppBannerUseCase @Inject constructor(
    private val inAppBannerRepository: InAppBannerRepository,
)
