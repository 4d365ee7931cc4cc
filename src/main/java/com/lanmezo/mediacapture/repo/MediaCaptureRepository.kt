/*
 * Contract for camera-backed media capture. It exposes the CameraX provider, the selector, the
 * preview and the nullable image and video use cases, and it sets those use cases up. It takes
 * photos, records video and resizes stored media. Operations that can fail return Result with a
 * MediaCaptureError rather than throwing.
 */
package com.lanmezo.mediacapture.repo

import android.content.Context
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import com.lanmezo.mediacapture.repo.entities.MediaRepo
import com.lanmezo.pratik.Result
import unnamed.SCCollimator

interface MediaCaptureRepository {
    val videoCapture: VideoCapture<Recorder>?
    val imageCapture: ImageCapture?
    val cameraProvider: ProcessCameraProvider
    val cameraSelector: CameraSelector
    val preview: Preview

    fun initImageCapture(maxSize: Int?)
    fun initVideoCapture()
    suspend fun initCameraProvider()
    /**
     * The collimator is optional, and it is passed with the width and height of its view.
     */
    suspend fun takePhoto(
        collimator: SCCollimator?,
        collimatorViewWitdh: Int,
        collimatorViewHeight: Int
    ): Result<MediaRepo, MediaCaptureError>

    suspend fun startRecording(context: Context): Result<MediaRepo, MediaCaptureError>
    fun stopRecording()
    fun extractMedia(uri: Uri): MediaRepo
    /**
     * maxSize and targetWeight are both nullable, so a caller can leave either limit unset.
     */
    suspend fun resizeAndStore(
        source: MediaRepo,
        maxSize: Int?,
        targetWeight: Int?
    ): Result<MediaRepo, MediaCaptureError>

}
