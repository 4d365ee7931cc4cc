/*
 * Looks up one live video by its LiveVideoId through the VideoRepository and returns the result as
 * is.
 */
package com.lanteren.android.domain.usecase.video

import com.lanteren.android.domain.repository.VideoRepository

import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import javax.inject.Inject

class GetLiveVideoUseCase @Inject constructor(
    private val videoRepository: VideoRepository
) {
    /**
     * The return type is inferred from the repository call.
     */
    suspend fun getLiveVideo(id : LiveVideoId) = videoRepository.getLiveVideo(id)
}
