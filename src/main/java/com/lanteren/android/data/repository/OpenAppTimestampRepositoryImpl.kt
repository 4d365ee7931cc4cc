/*
 * Holds one monotonic start mark in memory, which callers set and clear. Because the class is a
 * singleton, every injector in its component shares the same value.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.TimeSource

@Singleton
class OpenAppTimestampRepositoryImpl @Inject constructor() : OpenAppTimestampRepository {

    /**
     * Null means that no start has been recorded, either because none was set or because it was
     * cleared.
     */
    private var startTimestamp: TimeSource.Monotonic.ValueTimeMark? = null

    override fun setStartTimestamp(timestamp: TimeSource.Monotonic.ValueTimeMark) {
        startTimestamp = timestamp
    }

    override fun clearStartTimestamp() {
        startTimestamp = null
    }

    /**
     * Before any set, or after a clear, this returns a failure that carries IllegalStateException.
     */
    override fun getStartTimestamp(): Result<TimeSource.Monotonic.ValueTimeMark> {
        return runCatching {
            startTimestamp ?: throw IllegalStateException("Start timestamp is not set")
        }.onFailure { error ->
            // Cancellation must propagate instead of ending up in a failed Result.
            if (error is CancellationException) throw error
        }
    }
}
