/*
 * Returns whatever the repository's getAndCacheDispatchAreaList yields; the use case keeps no
 * state and adds no logic.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.DispatchAreaListRepository
import javax.inject.Inject

class GetDispatchAreaListUseCase @Inject constructor(
    private val dispatchAreaListRepository: DispatchAreaListRepository,
) {

    suspend fun run() = dispatchAreaListRepository.getAndCacheDispatchAreaList()
}
