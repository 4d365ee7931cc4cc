/*
 * Turns decoded tutorial entries into domain Tutorials, each wrapping its video and subtitle URLs
 * in a Video.
 */
package com.lanteren.android.data.dto.connectivity.common.mapper

import com.lanteren.android.data.dto.connectivity.common.TutorialDto
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video

internal fun List<TutorialDto>.toTutorials(): List<Tutorial>? {
    // An empty input gives null instead of an empty list; a missing title later becomes an empty
    // string.
    if (isEmpty()) return null

    return map {
        Tutorial(
            title = it.title.orEmpty(),
            video = Video(
                videoUrl = it.videoUrl,
                subtitlesUrl = it.subtitleUrl
            )
        )
    }
}
