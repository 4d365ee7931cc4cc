package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Use case to get the native cart commercial modal title
 */
class GetNativeCartCommercialModalTitleUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    fun getNativeCartModalTitle(): String? =
        requireCachedAppConfigUseCase.getAppConfig().nativeCart?.commercialNotification?.modalTitle
}
