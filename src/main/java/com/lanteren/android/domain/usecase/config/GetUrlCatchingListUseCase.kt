package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Use case to get the url catching list
 */
class GetUrlCatchingListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    operator fun invoke() = requireCachedAppConfigUseCase.getAppConfig().urlCatchingList
}
