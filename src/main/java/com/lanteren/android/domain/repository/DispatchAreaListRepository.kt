package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea

/**
 * The supported dispatch areas, kept in memory after the first successful fetch.
 */
interface DispatchAreaListRepository {
    suspend fun getAndCacheDispatchAreaList(): Result<List<DispatchArea>>
}
