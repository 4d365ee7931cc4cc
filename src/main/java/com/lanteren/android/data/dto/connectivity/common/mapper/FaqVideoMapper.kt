/*
 * Converts FAQ video data into a FaqVideo, and a FaqVideo into a Video, by copying the video and
 * subtitle URLs field for field without any checks.
 */
package com.lanteren.android.data.dto.connectivity.common.mapper

import com.lanteren.android.data.dto.connectivity.common.FaqVideoDto
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqVideo
import com.lanteren.foundation.model.domain.model.connectivity.common.Video

internal fun FaqVideoDto.toFaqVideo(): FaqVideo =
    FaqVideo(
        subtitlesUrl = subtitlesUrl,
        videoUrl = videoUrl
    )

internal fun FaqVideo.toVideo(): Video = Video(
    videoUrl = videoUrl,
    subtitlesUrl = subtitlesUrl
)
