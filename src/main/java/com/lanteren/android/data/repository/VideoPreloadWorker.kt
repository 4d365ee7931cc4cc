/*
 * Writes the video at the URL given in the work input into the media cache as WorkManager
 * background work. doWork reads the URL and hands it to cacheVideo, which wraps the blocking cache
 * write in a suspend call and turns progress, completion or errors into a single work Result.
 */
package com.lanteren.android.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@SuppressLint("UnsafeOptInUsageError")
@HiltWorker
class VideoPreloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    cacheDataSourceFactory: CacheDataSource.Factory?
) : CoroutineWorker(context, params) {

    /**
     * Created once for each worker instance; it is null when no factory is injected, and
     * cacheVideo then reports failure.
     */
    private val cacheDataSource = cacheDataSourceFactory?.createDataSource()

    override suspend fun doWork(): Result {
        // A missing or non-string value becomes null here, and cacheVideo parses it as an empty
        // URI instead of failing early.
        val videoUrl = inputData.keyValueMap[VIDEO_URL_TAG] as? String
        return try {
            cacheVideo(videoUrl)
        } catch (e: Throwable) {
            // Every Throwable is caught, so any error escaping cacheVideo also ends the work as
            // failed.
            return Result.failure()
        }
    }

    /**
     * Suspends until the write callback reports full progress, the cache call returns or throws, or no cache
     * source exists; each path resumes the continuation at most once.
     */
    private suspend fun cacheVideo(videoUrl: String?): Result = suspendCoroutine { continuation ->
        val uri = Uri.parse(videoUrl.orEmpty())
        val dataSpec = DataSpec(uri)
        // Without a cache source the block resumes with failure and returns before any write
        // starts.
        val dataSource = cacheDataSource ?: run {
            continuation.resume(Result.failure())
            return@suspendCoroutine
        }
        try {
            // Resumes with success once the whole request has been written to the cache
            var resumed = false
            val cacheWriter = CacheWriter(dataSource, dataSpec, null) { requestLength, bytesCached, _ ->
                val downloadPercentage = bytesCached * 100.0 / requestLength
                // For example, 500 of 1000 bytes gives 50.0 and keeps waiting, while 1000 of 1000
                // gives 100.0 and resumes with success.
                if (!resumed && downloadPercentage >= 100) {
                    resumed = true
                    continuation.resume(Result.success())
                }
            }
            // Blocks the current thread until the request is cached or an exception is thrown.
            cacheWriter.cache()
            // Handles a finished write whose callback never reported 100 percent; the flag stops a
            // second resume.
            if (!resumed) {
                resumed = true
                continuation.resume(Result.success())
            }
        } catch (e: Throwable) {
            // Download or cache errors are printed and turned into a failed Result instead of
            // being thrown.
            e.printStackTrace()
            continuation.resume(Result.failure())
        }
    }

    companion object {
        const val VIDEO_URL_TAG = "video_url"
    }
}
