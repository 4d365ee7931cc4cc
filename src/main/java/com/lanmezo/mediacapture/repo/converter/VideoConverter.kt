package com.lanmezo.mediacapture.repo.converter

import com.lanmezo.mediacapture.repo.MediaCaptureError
import com.lanmezo.mediacapture.repo.entities.MediaRepo
import com.lanmezo.pratik.Result

/** Re-encodes a video so its longer side fits [maxSize], into the file [targetString]. */
interface VideoConverter {
    suspend fun process(
        source: MediaRepo,
        maxSize: Int,
        targetString: String
    ): Result<MediaRepo, MediaCaptureError>
}
