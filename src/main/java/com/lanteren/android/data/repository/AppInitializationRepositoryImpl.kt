/*
 * Marks the app as initialized by casting the application context to AppInitializationStateHolder.
 * The call returns a Result, so a failed cast or call becomes a failure, while coroutine
 * cancellation is rethrown.
 */
package com.lanteren.android.data.repository

import android.content.Context
import com.lanteren.android.domain.repository.AppInitializationRepository
import com.lanteren.android.domain.repository.AppInitializationStateHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AppInitializationRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppInitializationRepository {

    override suspend fun awaitAppInitialization() = runCatching {
        (context.applicationContext as AppInitializationStateHolder).markAppInitialized()
    }.onFailure { ex ->
        if (ex is CancellationException) {
            throw ex
        }
    }
}
