package com.lanmezo.mediacapture.domain.entities

/** Where a [Media] came from: taken with the camera or picked from the gallery. */
enum class MediaSource {
    Camera,
    Gallery,
}
