/*
 * Describes a live video by id, status, an optional UTC start time and optional size, plus url and
 * streamUrl. The companion's copyWith builds a new instance with a new start time and status,
 * keeping every other field.
 */
package com.lanteren.foundation.model.domain.model.common

import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.time.Instant

data class LiveVideo(
    val liveVideoId: LiveVideoId,
    val height: Int? = null,
    val width: Int? = null,
    val eventStartTimeInUTC: Instant?,
    val liveVideoStatus: LiveVideoStatus,
    val placeholder: String,
    val subtitle: String,
    val url: String,
    val streamUrl: String
) {
    companion object {
        /** Copies [liveVideo] with a new start time and status. */
        @JvmStatic
        fun copyWith(
            liveVideo: LiveVideo,
            eventStartTimeInUTC: Instant?,
            liveVideoStatus: LiveVideoStatus
        ): LiveVideo {
            // Every field except the two arguments comes from liveVideo unchanged, which matches
            // the data class copy with only those two named.
            return LiveVideo(
                liveVideoId = liveVideo.liveVideoId,
                height = liveVideo.height,
                width = liveVideo.width,
                eventStartTimeInUTC = eventStartTimeInUTC,
                liveVideoStatus = liveVideoStatus,
                placeholder = liveVideo.placeholder,
                subtitle = liveVideo.subtitle,
                url = liveVideo.url,
                streamUrl = liveVideo.streamUrl
            )
        }
    }
}
