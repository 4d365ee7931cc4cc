package com.lanteren.foundation.model.domain.model.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Combines a remote result with a cached one. Every accessor is suspendable.
 */
interface ResultStrategy<T> {

    suspend fun remote(): Result<T>

    /**
     * Returns the fastest value.
     * If there is a successful cached value available, do not start the request.
     */
    suspend fun fastest(): Result<T> =
        cache()?.takeIf { it.isSuccess } ?: remote()

    /**
     * Returns the remote result. If the remote call fails, a successful cached value is returned
     * instead; otherwise the remote failure is returned.
     */
    suspend fun newest(): Result<T> {
        val remoteResult: Result<T> = remote()
        // A successful remote result returns here, so the cache is never read.
        val remoteException = remoteResult.exceptionOrNull() ?: return remoteResult
        return cache()?.takeIf { it.isSuccess } ?: Result.failure(remoteException)
    }

    /**
     * Emits a successful cached value first, then the remote result. A remote failure is only
     * emitted when no successful cached value was emitted before.
     */
    fun fastThenNew(): Flow<Result<T>> = flow {
        val localResult = cache()
        // A null cache counts the same as a failed one: nothing cached to show.
        val hasLocal = localResult?.isSuccess ?: false
        if (localResult != null && hasLocal) {
            emit(localResult)
        }
        val remoteResult = remote()
        // After a cached value was emitted, a remote failure is dropped so collectors keep the
        // cached value; a remote success always follows it.
        if (remoteResult.isSuccess || !hasLocal) {
            emit(remoteResult)
        }
    }

    suspend fun cache(): Result<T>?

    suspend fun hasCachedValue(): Boolean =
        cache()?.isSuccess ?: false
}
