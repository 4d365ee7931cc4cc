/*
 * Schedules video preloading through WorkManager, reports that work's progress as a flow of domain
 * results, and fetches spotlight data from the API. createSpotlightId enqueues a
 * VideoPreloadWorker with the URL and returns the request id. listenPreCache, getSpotlightFlow and
 * deleteSpotlight take that same id to watch or cancel the work. getSpotlight and fetchSpotlight
 * wrap the network call in a Result but still rethrow cancellation.
 */
package com.lanteren.android.data.repository

import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.publication.SpotlightApi
import com.lanteren.android.data.dto.spotlight.mapper.toSpotlight
import com.lanteren.android.domain.repository.SpotlightRepository
import com.lanteren.foundation.model.domain.model.spotlight.Spotlight
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResult
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResultState
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SpotlightRepositoryImpl @Inject constructor(
    private val spotlightApi: SpotlightApi,
    private val workManager: WorkManager,
    private val coroutinesDispatchers: CoroutineDispatchers,
) : SpotlightRepository {

    /**
     * Turns the work's LiveData into a flow. It drops null snapshots, which occur when the id is
     * unknown, and skips repeated equal WorkInfo values. The flow does not end on a terminal
     * state, so collectors stop it by cancelling.
     */
    override fun listenPreCache(id: UUID): Flow<WorkInfoResult> = flow {
        workManager.getWorkInfoByIdLiveData(id).asFlow()
            .flowOn(coroutinesDispatchers.io)
            .distinctUntilChanged()
            .filterNotNull()
            .collect { workInfo ->
                emit(
                    WorkInfoResult(
                        id = workInfo.id,
                        state = when (workInfo.state) {
                            // Every WorkInfo.State is listed, so this when expression needs no
                            // else branch and maps each state one to one.
                            WorkInfo.State.ENQUEUED -> WorkInfoResultState.ENQUEUED
                            WorkInfo.State.RUNNING -> WorkInfoResultState.RUNNING
                            WorkInfo.State.SUCCEEDED -> WorkInfoResultState.SUCCEEDED
                            WorkInfo.State.FAILED -> WorkInfoResultState.FAILED
                            WorkInfo.State.BLOCKED -> WorkInfoResultState.BLOCKED
                            WorkInfo.State.CANCELLED -> WorkInfoResultState.CANCELLED
                        },
                    ),
                )
            }
    }

    /**
     * Returns the request id. The work is only enqueued here and nothing waits for it to run.
     */
    override fun createSpotlightId(videoUrl: String): UUID? {
        val data = Data.Builder()
            .putString("video_url", videoUrl)
            .build()

        val request = OneTimeWorkRequestBuilder<VideoPreloadWorker>()
            .setInputData(data)
            .build()

        // The name includes a random int, so KEEP keeps an existing job only if the same int and
        // URL come up again. For example, two calls for the same URL that draw 17 and 42 give two
        // different names and two jobs.
        workManager.enqueueUniqueWork(
            "VideoPreloadWorker ${Random.Default.nextInt()} ${videoUrl}",
            ExistingWorkPolicy.KEEP,
            listOf(request),
        )

        // The id is set when the request is built, so it can be returned at once and is never null
        // here.
        return request.id
    }

    override suspend fun getSpotlight(id: String): Result<Spotlight> =
        runCatching { spotlightApi.getSpotlight(id).toSpotlight() }
            // Cancellation must propagate instead of being returned as a failure
            .onFailure { if (it is CancellationException) throw it }

    /**
     * Returns right away without waiting for the cancel operation to finish.
     */
    override suspend fun deleteSpotlight(id: UUID) {
        workManager.cancelWorkById(id)
    }

    /**
     * Drops the Spotlight value and keeps only whether the call succeeded or failed.
     */
    override suspend fun fetchSpotlight(id: String): Result<Unit> = getSpotlight(id).map { }

    /**
     * Emits the same UUID again on each distinct state change, for example once each for ENQUEUED,
     * RUNNING and SUCCEEDED.
     */
    override fun getSpotlightFlow(id: UUID): Flow<UUID?> = listenPreCache(id).map { it.id }
}
