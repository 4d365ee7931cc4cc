package com.lanmezo.mediacapture.domain.entities

/** Kind of a captured or picked [Media]. */
enum class MediaType {
    Photo,
    Video,
}
