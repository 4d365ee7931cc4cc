/*
 * Wraps MediaCaptureRepository for the capture screen. Camera objects pass straight through, and
 * repository results are mapped to domain Media tagged with a type and source. Camera shots and
 * recordings are tagged Camera, and media extracted from a Uri is tagged Gallery. imageCapture and
 * videoCapture throw while the repository holds null for them, so read them only after initCamera
 * has requested them.
 */
package com.lanmezo.mediacapture.domain

import android.content.Context
import android.net.Uri

import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.domain.entities.MediaSource
import com.lanmezo.mediacapture.domain.entities.MediaType
import com.lanmezo.mediacapture.domain.mappers.toMedia
import com.lanmezo.mediacapture.domain.mappers.toMediaRepo
import com.lanmezo.mediacapture.repo.MediaCaptureError
import com.lanmezo.mediacapture.repo.MediaCaptureRepository
import com.lanmezo.pratik.Result

import javax.inject.Inject

import unnamed.SCCollimator

class MediaCaptureUseCase @Inject internal constructor(
    private val mediaCaptureRepository: MediaCaptureRepository
) {
    val cameraProvider
        get() = mediaCaptureRepository.cameraProvider

    val cameraSelector
        get() = mediaCaptureRepository.cameraSelector

    val cameraPreview
        get() = mediaCaptureRepository.preview

    /**
     * Throws instead of returning null, so callers get either a non-null capture or an
     * IllegalStateException.
     */
    val imageCapture
        get() = mediaCaptureRepository.imageCapture
            ?: throw IllegalStateException("Image capture was not initialized")

    val videoCapture
        get() = mediaCaptureRepository.videoCapture
            ?: throw IllegalStateException("Video capture was not initialized")


    /**
     * Converts to the repository form and back, putting the input's own type and source back on
     * the result.
     */
    suspend fun resizeAndSave(
        media: Media,
        maxSize: Int?,
        targetWeight: Int?
    ): Result<Media, MediaCaptureError> {
        val mediaRepo = media.toMediaRepo()
        return mediaCaptureRepository.resizeAndStore(mediaRepo, maxSize, targetWeight)
            .toMedia(media.type, media.source)
    }

    suspend fun initCamera(
        initPhotoCapture: Boolean,
        photoMaxSize: Int?,
        initVideoCapture: Boolean
    ) {
        // The camera provider is set up first. Photo and video capture are each optional, and
        // photoMaxSize is used only when photo capture is requested.
        mediaCaptureRepository.initCameraProvider()
        if (initPhotoCapture) {
            mediaCaptureRepository.initImageCapture(maxSize = photoMaxSize)
        }
        if (initVideoCapture) {
            mediaCaptureRepository.initVideoCapture()
        }
    }

    /**
     * The collimator may be null. The view width and height go to the repository unchanged, and
     * the result is tagged as a camera photo.
     */
    suspend fun takePhoto(
        collimator: SCCollimator?,
        collimatorViewWitdh: Int,
        collimatorViewHeight: Int,
    ): Result<Media, MediaCaptureError> {
        return mediaCaptureRepository.takePhoto(
            collimator,
            collimatorViewWitdh,
            collimatorViewHeight
        ).toMedia(MediaType.Photo, MediaSource.Camera)
    }

    suspend fun recordVideo(context: Context): Result<Media, MediaCaptureError> {
        return mediaCaptureRepository.startRecording(context).toMedia(MediaType.Video, MediaSource.Camera)
    }

    fun stopRecording() {
        return mediaCaptureRepository.stopRecording()
    }

    /**
     * Unlike the other calls, this one does not suspend. The type comes from the repository
     * mapping, and only the source is fixed here, as Gallery.
     */
    fun extractMedia(uri: Uri): Media {
        return mediaCaptureRepository.extractMedia(uri).toMedia(MediaSource.Gallery)
    }
}
