/*
 * Fetches a live video by id from the video API, maps it to the domain model and wraps the outcome
 * in a Result.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.dto.common.mapper.toLiveVideo
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.util.concurrent.CancellationException
import javax.inject.Inject

class VideoRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val videoApi: VideoApi
) : VideoRepository {

    override suspend fun getLiveVideo(videoId: LiveVideoId): Result<LiveVideo> {
        // The mapper's failure is rethrown by getOrThrow, so mapping and request errors end up as
        // the same failed Result.
        return runCatching { videoApi.getVideo(videoId.value, null, null).toLiveVideo().getOrThrow() }
            .onFailure { error ->
                if (error is CancellationException) throw error
            }
            .onFailure {
                // Coroutine cancellation is rethrown by the handler above, so this logs every
                // other failure, without the error's details.
                logger.logSafeW(TAG, "Unable to retrieve the live video")
            }
    }

    private companion object {
        private const val TAG = "VideoRepositoryImpl"
    }
}
