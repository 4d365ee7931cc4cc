package com.lanteren.android.domain.repository

/**
 * Fetches dispatch areas; results stay inside the implementation.
 */
interface DispatchAreaListRepository {
    suspend fun fetchDispatchAreas()
}
