/*
 * Keeps the user's in-app dispatch in two places: an in-memory copy read synchronously, and a
 * persisted identifier read back asynchronously. Saving writes both, cleaning resets both, and
 * overriding writes only the stored id. The list lookup first runs the legacy migration, then
 * resolves the stored id against the given areas. getDispatch throws unless the memory cache has
 * been set, for example by saveUserInAppDispatch.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.dispatch.DispatchLocalStorageDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.findInAppDispatchOrNull
import javax.inject.Inject

class InAppDispatchRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val localStorageDataSource: DispatchLocalStorageDataSource,
    private val memCacheDataSource: DispatchMemCacheDataSource,
) : InAppDispatchRepository {

    /**
     * Only storage changes here; the memory cache keeps whatever dispatch it held, so getDispatch
     * may return a different dispatch until the next save.
     */
    override suspend fun overrideUserInAppDispatchId(id: String): Result<Unit> {
        return localStorageDataSource.saveDispatchIdentifier(id)
    }

    override suspend fun cleanUserInAppDispatch(): Result<Unit> {
        // Memory is reset before storage is cleared, whatever the storage result, so getDispatch
        // throws after this call even if clearing fails.
        memCacheDataSource.resetDispatch()

        return localStorageDataSource.clearDispatchIdentifier()
    }

    override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch): Result<Unit> {
        // Memory is set before the persisted write, and the returned Result reflects only the
        // storage write.
        memCacheDataSource.setUserInAppDispatch(inAppDispatch)
        return localStorageDataSource.saveDispatchIdentifier(inAppDispatch.id.value)
    }

    /**
     * Reads the memory cache only and throws IllegalStateException when it is empty.
     */
    override fun getDispatch(): InAppDispatch =
        memCacheDataSource.userInAppDispatchOrNull
            ?: error("Error: No cache for user in app dispatch... Please review your development work! Ensure that the user in app dispatch is properly set before use. Consider moving your logic after setting the dispatch.")

    override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>): InAppDispatch? {
        // The migration Result is ignored, so a missing or failed legacy entry never blocks the
        // lookup; a failed identifier read or an id absent from list gives null.
        migrateLegacyDispatchIdentifierFormat()
        return localStorageDataSource.getDispatchIdentifier().getOrNull()?.value?.let { list.findInAppDispatchOrNull(it) }
    }

    // Moves a dispatch id stored in the legacy format to the current storage, then removes the legacy entry.
    private suspend fun migrateLegacyDispatchIdentifierFormat(): Result<Unit> {
        logger.logSafeI(TAG, "Migration of Legacy Dispatch starting...")
        // Each step runs only after the previous one succeeds; getOrThrow turns a failed save or
        // clear into an exception that mapCatching captures, so a failed save leaves the legacy
        // entry for the next call.
        return localStorageDataSource.getMigratedLegacyDispatchIdentifier()
            .onSuccess { dispatch ->
                logger.logSafeI(TAG, "Legacy identifier: $dispatch")
            }
            .mapCatching { dispatch -> localStorageDataSource.saveDispatchIdentifier(dispatch.value).getOrThrow() }
            .onSuccess { logger.logSafeI(TAG, "Saved successfully") }
            .mapCatching { localStorageDataSource.clearLegacyDispatch().getOrThrow() }
            .also {
                if (it.isSuccess) logger.logSafeI(TAG, "...Migration ended successfully")
                // Failures are only logged, at info level, and returned, not rethrown.
                it.exceptionOrNull()?.let { error ->
                    logger.logSafeI(TAG, "...Migration ended with error $error")
                }
            }
    }

    companion object {
        private const val TAG = "InAppDispatchRepositoryImpl"
    }
}
