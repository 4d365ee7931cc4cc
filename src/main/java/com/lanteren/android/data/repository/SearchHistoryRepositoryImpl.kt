/*
 * Keeps the user's search history as one JSON string in encrypted shared preferences and mirrors
 * it in memory as a state flow. Construction starts a background load that fills the flow from
 * storage, and falls back to an empty list when nothing is stored or decoding fails. Writes wait
 * for that load, encode and commit the whole list, and then replace the flow's value. Failures
 * come back as Result values, except cancellation, which is rethrown.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.database.entity.searchhistory.HistoryEntity
import com.lanteren.android.data.database.entity.searchhistory.mapper.toHistoryItem
import com.lanteren.android.data.database.entity.searchhistory.mapper.toHistoryItemEntity
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

class SearchHistoryRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatchers = CoroutineDispatchersModule.defaultCoroutineDispatchers,
    private val json: Json,
) : SearchHistoryRepository {

    /**
     * Starts empty, so collectors see an empty list until the initial load completes.
     */
    private val history = MutableStateFlow<List<HistoryItem>>(value = emptyList())

    /**
     * Every write joins this job, so the load's late assignment cannot overwrite a newer list set
     * by setSearchHistory.
     */
    private val initialLoad: Job

    init {
        initialLoad = CoroutineScope(coroutineDispatcher.io).launch {
            history.value = getSearchHistoryFromSharedPref().getOrDefault(emptyList())
        }
    }

    /**
     * A missing or empty stored string becomes a failure, and so does a decoding error.
     * Cancellation is rethrown instead of being wrapped, and each entity is mapped to a domain
     * item only on success.
     */
    private suspend fun getSearchHistoryFromSharedPref(): Result<List<HistoryItem>> =
        withContext(coroutineDispatcher.io) {
            runCatching {
                encryptedSharedPreferences.get()
                    .getString(
                        SEARCH_HISTORY,
                        null
                    )?.takeIf { it.isNotEmpty() }
                    ?.let { json.decodeFromString(HistoryEntity.serializer(), it).items }
                    ?: throw IllegalStateException("Search history is empty")
            }.onFailure { if (it is CancellationException) throw it }
                .mapCatching { items -> items.map { it.toHistoryItem() } }
        }

    override suspend fun setSearchHistory(
        searchHistory: List<HistoryItem>
    ): Result<Unit> = withContext(coroutineDispatcher.io) {
        initialLoad.join()
        runCatching {
            // The whole list is re-encoded and replaces the stored string; items are never
            // appended one by one.
            val historyEntity = HistoryEntity(searchHistory.map { it.toHistoryItemEntity() })
            encryptedSharedPreferences.get()
                .edit()
                .putString(
                    SEARCH_HISTORY,
                    json.encodeToString(
                        HistoryEntity.serializer(),
                        historyEntity
                    )
                )
                // commit() writes synchronously, before the in-memory history is updated
                .commit()

            // Reached only if encoding and commit did not throw, so a failed write leaves the
            // in-memory list unchanged.
            history.value = searchHistory
        }.onFailure { if (it is CancellationException) throw it }
            .onFailure { logger.logSafeD(TAG, "Unable to update history : ${it.message}") }
    }

    /**
     * Returns the live flow itself, exposed read-only.
     */
    override fun getSearchHistory(): StateFlow<List<HistoryItem>> = history

    companion object {
        private const val TAG = "SearchHistoryRepositoryImpl"
        /**
         * Preference key under which the encoded HistoryEntity is stored.
         */
        private const val SEARCH_HISTORY = "SEARCH_HISTORY"
    }
}
