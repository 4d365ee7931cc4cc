/*
 * Converts between the repository media record and the domain Media, adding or dropping the
 * derived extension, type and source.
 */
package com.lanmezo.mediacapture.domain.mappers

import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.domain.entities.MediaSource
import com.lanmezo.mediacapture.domain.entities.MediaType
import com.lanmezo.mediacapture.repo.MediaCaptureError
import com.lanmezo.mediacapture.repo.entities.MediaRepo
import com.lanmezo.mediacapture.repo.mappers.toExtension
import com.lanmezo.pratik.Result

/**
 * Errors pass through unchanged; because type is always supplied here, the mime-type guess below
 * never runs on this path.
 */
internal fun Result<MediaRepo, MediaCaptureError>.toMedia(
    type: MediaType,
    source: MediaSource
) : Result<Media, MediaCaptureError> = when(this) {
    is Result.Error -> Result.Error(error)
    is Result.Success -> Result.Success(
        success.toMedia(source, type))
}

/**
 * The extension is derived from mimeType, and a null type is inferred from the mime prefix.
 */
internal fun MediaRepo.toMedia(
    source: MediaSource,
    type: MediaType? = null,
) : Media = Media(
        uri,
        mimeType,
        mimeType.toExtension(),
        size,
        type
            ?: when(mimeType.startsWith("video")) {
                // For example "video/mp4" gives Video, while "image/jpeg", an empty string or any
                // other prefix gives Photo.
                true -> MediaType.Video
                false -> MediaType.Photo },
        source
    )

/**
 * Extension, type and source are dropped, so mapping back needs the source again.
 */
internal fun Media.toMediaRepo() : MediaRepo = MediaRepo(
    uri,
    mimeType,
    size
)
