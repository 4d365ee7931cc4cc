/*
 * Reads the connected-objects config through the injected config use case and passes it to the
 * watch repository's getWatchTutorialCategoryList.
 */
package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * 获取手表说明分类列表
 */
class GetWatchTutorialCategoryListUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchRepository: WatchRepository
) {
    /**
     * run catches nothing, so a failure in either call reaches the caller unchanged.
     */
    suspend fun run() = watchRepository.getWatchTutorialCategoryList(requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig())
}
