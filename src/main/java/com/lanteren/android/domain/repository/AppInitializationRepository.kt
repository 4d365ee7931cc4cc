/*
 * Suspends until app initialization is awaited, and reports a failure through Result.
 */
package com.lanteren.android.domain.repository

interface AppInitializationRepository {
    suspend fun awaitAppInitialization(): Result<Unit>
}
