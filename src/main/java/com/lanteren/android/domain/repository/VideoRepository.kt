/*
 * Declares a suspending fetch of a live video by its LiveVideoId, returned as a Result.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.video.LiveVideoId

interface VideoRepository {
    suspend fun getLiveVideo(videoId: LiveVideoId): Result<LiveVideo>
}
