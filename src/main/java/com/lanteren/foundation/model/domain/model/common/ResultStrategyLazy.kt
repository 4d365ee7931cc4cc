/*
 * Wraps two suspend lambdas as a ResultStrategy and keeps their first results, so later calls on
 * one instance reuse them instead of calling the lambdas again.
 */
package com.lanteren.foundation.model.domain.model.common

class ResultStrategyLazy<T>(
    private val getRemote: suspend () -> Result<T>,
    private val getCache: suspend () -> Result<T>?
) : ResultStrategy<T> {

    private var remoteResult: Result<T>? = null
    private var cacheResult: Result<T>? = null

    override suspend fun remote(): Result<T> {
        remoteResult?.let {
            return it
        }
        return getRemote().also { remoteResult = it }
    }

    override suspend fun cache(): Result<T>? {
        cacheResult?.let {
            return it
        }
        // Null is not stored, so getCache runs again on the next call, while a failure is kept
        // like a success.
        return getCache().also { if (it != null) cacheResult = it }
    }
}
