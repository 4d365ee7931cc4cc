package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Use case to get the native cart commercial modal content
 */
class GetNativeCartCommercialModalContentUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    fun getNativeCartModalContent(): String? =
        requireCachedAppConfigUseCase.getAppConfig().nativeCart?.commercialNotification?.modalContent
}
