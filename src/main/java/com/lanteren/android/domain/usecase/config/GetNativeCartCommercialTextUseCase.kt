package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Use case to get the native cart commercial text
 */
class GetNativeCartCommercialTextUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    /** The commercial notification text of the native cart config, null when there is none. */
    fun getNotificationText(): String? =
        requireCachedAppConfigUseCase.getAppConfig().nativeCart?.commercialNotification?.text
}
