/*
 * Implements the media capture repository on top of CameraX: it binds image and video use cases,
 * records video and takes photos into temporary cache files, and copies or re-encodes chosen media
 * into UUID-named files in storageDir. initCameraProvider, initImageCapture and initVideoCapture
 * fill lateinit fields that the public getters, takePhoto and startRecording read, so they must
 * run first. An orientation listener pushes the device rotation into whichever capture use cases
 * exist. Imported media is described by extractMedia from EXIF or video metadata, then
 * resizeAndStore routes it by MIME type to a plain copy, a JPEG re-encode with an optional byte
 * budget, or the VideoConverter. Callback-based CameraX APIs are bridged into suspend functions
 * with suspendCoroutine.
 */
package com.lanmezo.mediacapture.repo

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.internal.utils.ImageUtil
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.util.Consumer
import androidx.exifinterface.media.ExifInterface
import com.google.common.util.concurrent.ListenableFuture
import com.lanmezo.core.lanmeZoComponent
import com.lanmezo.getmedia.MediaRepository
import com.lanmezo.mediacapture.repo.converter.VideoConverter
import com.lanmezo.mediacapture.repo.entities.MediaRepo
import com.lanmezo.mediacapture.repo.entities.ResizeResult
import com.lanmezo.mediacapture.repo.mappers.isImageMimeType
import com.lanmezo.mediacapture.repo.mappers.isVideoMimeType
import com.lanmezo.mediacapture.repo.mappers.toExtension
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.camera.getClosestSize
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.utils.calculateScaledSize
import com.lanmezo.pratik.utils.calculateScaleFactor
import com.lanmezo.pratik.utils.getSizeFromOrientation
import com.lanmezo.pratik.utils.rectThatFits
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import unnamed.SCCollimator

/**
 * Takes the camera future, selector, preview, resolver, executor and both output directories by
 * injection; cacheDir receives raw captures and storageDir receives the stored results.
 */
class MediaCaptureRepositoryImpl @Inject constructor(
    internal val context: Context,
    internal val mediaRepository: MediaRepository,
    private val dispatcher: CoroutineDispatcher,
    private val listenableFutureProcessCameraProvider: ListenableFuture<ProcessCameraProvider>,
    override val cameraSelector: CameraSelector,
    override val preview: Preview,
    private val contentResolver: ContentResolver,
    private val executor: Executor,
    private val cacheDir: File,
    private val storageDir: File,
    private val videoConverter: VideoConverter
) : MediaCaptureRepository {

    /**
     * Listens to the physical device orientation in degrees and converts it into a Surface
     * rotation constant for the capture use cases; it only does work after enable() is called in
     * an init method.
     */
    private val orientationListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN is reported when the device is flat, so the last rotation is
            // kept instead of snapping to ROTATION_0.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
            // Maps the device orientation to the target rotation of the video and image use cases
            val rotation: Int = when (orientation) {
                in 45 until 135 -> {
                    Surface.ROTATION_270
                }
                in 135 until 225 -> {
                    Surface.ROTATION_180
                }
                in 225 until 315 -> {
                    Surface.ROTATION_90
                }
                else -> {
                    Surface.ROTATION_0
                }
            }
            // The listener can fire before either init method has run, so each lateinit field is
            // checked first; reading it uninitialised would throw.
            if (::_videoCapture.isInitialized) {
                _videoCapture.targetRotation = rotation
            }
            if (::_imageCapture.isInitialized) {
                // Also turns the crop aspect ratio by the angle between the old and new rotation.
                _imageCapture.targetRotation = rotation
            }
        }
    }

    /**
     * Set by initCameraProvider; reading cameraProvider earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _cameraProvider: ProcessCameraProvider

    private lateinit var _imageCapture: ImageCapture
    private lateinit var _videoCapture: VideoCapture<Recorder>

    /**
     * Holds the active recording so stopRecording can close it; it is null until the first
     * startRecording.
     */
    private var recording: Recording? = null

    /**
     * Streams src into dst through a 1 KB buffer until read returns -1 at end of stream; neither
     * stream is closed here, callers own them.
     */
    private suspend fun copy(src: InputStream, dst: OutputStream) {
        val buf = ByteArray(1024)
        var len = src.read(buf)
        while (len > 0) {
            dst.write(buf, 0, len)
            len = src.read(buf)
        }
    }

    /**
     * Routes on the resolver's MIME type: any type containing "video" goes to extractVideos, and
     * everything else, including a null type, is treated as a photo.
     */
    override fun extractMedia(uri: Uri): MediaRepo {
        return when {
            contentResolver.getType(uri)?.contains("video") == true -> extractVideos(uri)
            else -> extractPhotos(uri)
        }
    }
    /**
     * The EXIF block is read from a stream that is closed right after parsing; the !! throws if
     * the resolver cannot open the URI.
     */
    private fun extractPhotos(uri: Uri): MediaRepo {
        val exif =
            contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
        // Missing width or length tags default to 0, and the orientation tag is passed along so
        // getSizeFromOrientation can report the size as the image is displayed.
        val size = getSizeFromOrientation(
            exif.getAttributeInt("ImageWidth", 0),
            exif.getAttributeInt("ImageLength", 0),
            exif.getAttributeInt("Orientation", 0)
        )
        return MediaRepo(
            uri,
            contentResolver.getType(uri)!!,
            size
        )
    }

    /**
     * Reads the pixel size from the video's metadata with a retriever that is released in the
     * finally block; a missing width or height makes the !! throw, and non-numeric text makes
     * toInt throw.
     */
    private fun extractVideos(uri: Uri): MediaRepo {
        val retriever = MediaMetadataRetriever()
        val size = try {
            retriever.setDataSource(lanmeZoComponent.context(), uri)
            Size(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt(),
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt(),
            )
        } finally {
            // Release happens after the metadata is read, also when a width or height is missing
            // and the !! throws.
            retriever.release()
        }
        return MediaRepo(
            uri,
            contentResolver.getType(uri)!!,
            size
        )
    }

    override val cameraProvider: ProcessCameraProvider
        get() = _cameraProvider

    override val imageCapture: ImageCapture
        get() = _imageCapture

    override val videoCapture: VideoCapture<Recorder>
        get() = _videoCapture
    /**
     * Suspends on the dispatcher until the ProcessCameraProvider future completes, then stores it
     * in _cameraProvider.
     */
    override suspend fun initCameraProvider() {
        withContext(dispatcher) {
            _cameraProvider = suspendCoroutine<ProcessCameraProvider> { continuation ->
                val future = listenableFutureProcessCameraProvider
                future.addListener({
                    // runCatching turns a failing future.get() into a failed Result, so resumeWith
                    // rethrows that exception in the caller instead of leaving the coroutine
                    // suspended.
                    continuation.resumeWith(runCatching { future.get() })
                }, executor)
            }
        }
    }

    /**
     * Builds the ImageCapture use case and enables orientation tracking; without maxSize CameraX
     * picks the resolution itself.
     */
    @SuppressLint("RestrictedApi")
    override fun initImageCapture(maxSize: Int?) {
        orientationListener.enable()
        val builder = ImageCapture.Builder()
        if (maxSize != null) {
            // Use the supported size closest to maxSize, or a maxSize square if none is found
            context.getClosestSize(maxSize = maxSize)?.let {
                // The target resolution is written straight into the builder's mutable config,
                // which is restricted CameraX API, hence the SuppressLint.
                builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, it)
            } ?: kotlin.run {
                builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, Size(maxSize, maxSize))
            }
        }
        _imageCapture = builder
            .build()
    }

    /**
     * Builds a VideoCapture whose Recorder runs callbacks on the injected executor and also
     * enables orientation tracking.
     */
    @SuppressLint("RestrictedApi")
    override fun initVideoCapture() {
        orientationListener.enable()
        // Qualities are tried from UHD down to SD; if none is supported, the fallback picks the
        // nearest lower quality, or higher than SD when nothing lower exists.
        val qualitySelector = QualitySelector.fromOrderedList(
            listOf(
                Quality.UHD,
                Quality.FHD,
                Quality.HD,
                Quality.SD,
            ),
            FallbackStrategy.lowerQualityOrHigherThan(
                Quality.SD
            )
        )
        _videoCapture = VideoCapture.withOutput(
            Recorder.Builder().setExecutor(executor).setQualitySelector(qualitySelector).build()
        )
    }

    /**
     * Skips decoding entirely when there is no weight budget and the scale factor is exactly 1f;
     * any other case goes through a JPEG re-encode, so the stored type becomes image/jpeg.
     */
    internal suspend fun resizeAndStorePhoto(
        source: MediaRepo,
        maxSize: Int?,
        targetWeight: Int?
    ): Result<MediaRepo, MediaCaptureError> {
        // A null maxSize means no scaling, expressed as a factor of 1f.
        val scaleFactor = maxSize?.let { calculateScaleFactor(source.size, it) } ?: 1f
        return if (targetWeight == null && scaleFactor == 1f) {
            noResizeAndStore(source)
        } else {
            store(
                source,
                resizePhoto(source, scaleFactor, targetWeight)
            )
        }
    }

    /**
     * Copies the video as is when no scaling is needed; otherwise the converter writes an MP4 into
     * a new storageDir file and its result is returned directly.
     */
    internal suspend fun resizeAndStoreVideo(
        source: MediaRepo,
        maxSize: Int?
    ): Result<MediaRepo, MediaCaptureError> {
        val scaleFactor = maxSize?.let { calculateScaleFactor(source.size, it) } ?: 1f
        return if(scaleFactor == 1f) {
            noResizeAndStore(source)
        } else {
            val dst = newUuidStorageFile("video/mp4")
            // maxSize cannot be null here, since a null maxSize gives a factor of 1f and takes the
            // first branch.
            videoConverter
                .process(source, maxSize!!, dst.path)
        }
    }

    /**
     * Copies the source bytes unchanged, keeping its MIME type and size; a null stream from
     * openInputStream makes store throw.
     */
    private suspend fun noResizeAndStore(
        source: MediaRepo
    ) : Result<MediaRepo, MediaCaptureError> =
        store(
            source,
            ResizeResult(
                contentResolver.openInputStream(source.uri),
                source.mimeType,
                source.size
            )
        )

    /**
     * By default, resized images are encoded at 100% JPEG quality.
     * If [targetWeight] != null and the encoded image is heavier than [targetWeight], quality is lowered from 95% down to 75%.
     */
    private suspend fun resizePhoto(
        source: MediaRepo,
        scaleFactor: Float,
        targetWeight: Int?
    ): ResizeResult {
        // The bitmap is scaled straight to the computed output size with filtering, then encoded
        // once at quality 100 to learn its weight.
        val outputSize = calculateScaledSize(source.size, scaleFactor)
        val outputStream = ByteArrayOutputStream()
        val bitmap = Bitmap.createScaledBitmap(
            mediaRepository.getBitmap(source.uri),
            outputSize.width, outputSize.height, true
        )
        // Create a default compressed image to optimize the required image weight
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // The quality search only runs when a budget is given and the quality 100 output is over
        // it; inside run, this is the budget in bytes.
        targetWeight
            ?.takeIf { weight -> outputStream.size() > weight }
            ?.run {
                var smallestImageWeight = Int.MAX_VALUE
                var smallestImageWeightQuality = 0
                var quality = 95
                // Tries quality 95, 90, 85, 80 and 75. For example, with a 200000 byte budget and
                // outputs of 300000, 250000 and 190000 bytes, the loop stops at 85 and that output
                // stays in the stream.
                for (it in quality downTo 75 step 5) {
                    outputStream.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, it, outputStream)
                    val size = outputStream.size()
                    if (size <= this) {
                        // break here if desired weight is reached
                        break
                    }
                    // The smallest output seen is remembered. A break means the budget was met,
                    // and otherwise all five qualities were recorded, so the starting quality of 0
                    // is never used for encoding.
                    if (size < smallestImageWeight) {
                        // keep the smallest image
                        smallestImageWeight = size
                        smallestImageWeightQuality = it
                    }
                }
                // When even quality 75 is over budget, the stream is re-encoded at the quality
                // that gave the smallest output seen.
                if (outputStream.size() > this) {
                    // If desired weight is not reached, then use smallest image
                    outputStream.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, smallestImageWeightQuality, outputStream)
                }
            }
        // The scaled bitmap is recycled once the bytes are in memory; the returned stream reads
        // from a copy of the buffer.
        bitmap.recycle()
        return ResizeResult(
            ByteArrayInputStream(outputStream.toByteArray()),
            "image/jpeg",
            outputSize
        )
    }

    /**
     * Writes the stream into a fresh storageDir file and returns the source record with its URI
     * and size replaced; the type stays the source's, even when the bytes were re-encoded.
     */
    private suspend fun store(
        source: MediaRepo,
        resizeResult: ResizeResult
    ): Result<MediaRepo, MediaCaptureError> {
        val (inputStream, mimeType, size) = resizeResult
        // A null input stream is thrown as an IllegalArgumentException rather than returned as a
        // Result.Error.
        if (inputStream != null) {
            val dst = newUuidStorageFile(mimeType)
            inputStream.use { input ->
                dst.outputStream().use { output -> copy(input, output) }
            }
            Logger.d("Photo=$source resized and copied to ${dst.toUri()}")
            val updatedMediaRepo = source.copy(
                uri = dst.toUri(),
                size = size
            )
            return Result.Success(updatedMediaRepo)
        } else throw IllegalArgumentException("No InputSteam found for media=${source.uri}")
    }

    /**
     * The file name is a random UUID with the extension derived from the MIME type, so repeated
     * stores of one source never overwrite each other.
     */
    private fun newUuidStorageFile(mimeType: String): File =
        File("$storageDir/${UUID.randomUUID()}.${mimeType.toExtension()}")

    /**
     * Runs resizing on the dispatcher and picks photo or video handling by MIME type; an
     * unsupported type is returned as an error, not thrown.
     */
    override suspend fun resizeAndStore(
        source: MediaRepo,
        maxSize: Int?,
        targetWeight: Int?
    ): Result<MediaRepo, MediaCaptureError> =
        withContext(dispatcher) {
            Logger.d("Resize and store media=$source")
            when {
                source.mimeType.isImageMimeType() -> resizeAndStorePhoto(source, maxSize, targetWeight)
                source.mimeType.isVideoMimeType() -> resizeAndStoreVideo(source, maxSize)
                else -> {
                    Logger.d("Unsupported mimeType=${source.mimeType}")
                    Result.Error(
                        MediaCaptureError.MediaCaptureException(
                            IllegalArgumentException("Wrong mimeType=${source.mimeType}")
                        )
                    )
                }
            }
        }

    /**
     * Records video with audio into a temp MP4 in cacheDir and suspends until the recording
     * finalizes, returning its URI, type and size.
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    override suspend fun startRecording(context: Context) =
        withContext(dispatcher) {
            suspendCoroutine<Result<MediaRepo, MediaCaptureError>> { cont ->
                val videoFile = File.createTempFile(
                    "lanmezo",
                    ".${"video/mp4".toExtension()}",
                    cacheDir
                )
                val outputFileOptions =
                    FileOutputOptions.Builder(videoFile)
                        .build()
                val videoUri = videoFile.toUri()
                // The coroutine resumes only on Finalize, with Error if it reports one. Finalize comes
                // after stopRecording closes the recording, so this call suspends until then.
                val captureListener = Consumer<VideoRecordEvent> { event ->
                    when(event) {
                        is VideoRecordEvent.Start -> {}
                        is VideoRecordEvent.Finalize -> {
                            if (event.hasError()) {
                                // A finalize event with an error code still ends the suspension,
                                // so the caller gets an Error result instead of waiting forever.
                                cont.resume(Result.Error(MediaCaptureError.MediaCaptureException(
                                    IllegalStateException("Video recording failed with error=${event.error}", event.cause)
                                )))
                            } else {
                                val videoMediaRepo = MediaRepo(
                                    videoUri,
                                    "video/mp4",
                                    mediaRepository.getVideoSize(videoUri)
                                )
                                cont.resume(Result.Success(videoMediaRepo))
                            }
                        }
                    }
                }

                // The recording is stored before any event arrives, so stopRecording can close it;
                // listener events are delivered on the main thread.
                recording = videoCapture.output
                    .prepareRecording(context, outputFileOptions)
                    .withAudioEnabled()
                    .start(
                        ContextCompat.getMainExecutor(context),
                        captureListener
                    )
            }
        }

    /**
     * Closing the recording makes CameraX finalize the file, which resumes the pending
     * startRecording call; with no recording it does nothing.
     */
    @SuppressLint("RestrictedApi")
    override fun stopRecording() {
        recording?.close()
    }

    /**
     * Captures a JPEG into a cacheDir temp file and, when a collimator is given, crops that file
     * in place before returning it.
     */
    @SuppressLint("RestrictedApi")
    override suspend fun takePhoto(
        collimator: SCCollimator?,
        collimatorViewWitdh: Int,
        collimatorViewHeight: Int
    ): Result<MediaRepo, MediaCaptureError> =
        withContext(dispatcher) {
            // The capture callbacks run on the injected executor and each one resumes the
            // coroutine exactly once, either with the error or the saved photo.
            suspendCoroutine<Result<MediaRepo, MediaCaptureError>> { cont ->
                val outputFile = File.createTempFile(
                    "lanmezo",
                    ".${"image/jpeg".toExtension()}",
                    cacheDir
                )
                val outputFileOption = ImageCapture.OutputFileOptions
                    .Builder(outputFile)
                    .build()

                val imageSavedCallback = object : ImageCapture.OnImageSavedCallback {

                    override fun onError(exc: ImageCaptureException) {
                        cont.resume( Result.Error(MediaCaptureError.MediaCaptureException(exc)) )
                    }


                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val outputUri = outputFile.toUri()
                        // The saved photo is decoded, cropped first to the part matching the
                        // view's shape and then to the rect getCollimatedRect gives for that size,
                        // then written back over the same file at quality 95.
                        collimator?.run {
                            val source = ImageDecoder.createSource(context.contentResolver, outputUri)
                            val bitmap = ImageDecoder.decodeBitmap(source)
                            /**
                             * Fit in preview view
                             *
                             */
                            rectThatFits(Rect(0, 0, collimatorViewWitdh, collimatorViewHeight), bitmap.width, bitmap.height)
                                .run { Bitmap.createBitmap(bitmap, left, top, width(), height()) }
                                .run {
                                    // The rect's float bounds are truncated with toInt, so
                                    // fractional edges are dropped rather than rounded.
                                    getCollimatedRect(width, height) // collimate bitmap, according provided collimator
                                        .let { rect ->
                                            Bitmap.createBitmap(this, rect.start.toInt(), rect.top.toInt(), rect.width.toInt(), rect.height.toInt())
                                        }
                                }
                                .run {
                                    // Opening with append false replaces the original capture, so
                                    // the returned URI points to the cropped image.
                                    FileOutputStream(outputFile, false)
                                        .use { out ->
                                            compress(Bitmap.CompressFormat.JPEG, 95, out)
                                        }
                                }
                        }
                        // The size is read back from the file on disk, so it reflects any crop
                        // that was applied.
                        val photoMediaRepo = MediaRepo(
                            outputUri,
                            "image/jpeg",
                            mediaRepository.getPhotoSize(outputUri)
                        )
                        cont.resume(Result.Success(photoMediaRepo))
                    }
                }
                // Starts the capture; the lateinit imageCapture must already be set by
                // initImageCapture.
                imageCapture.takePicture(
                    outputFileOption,
                    executor,
                    imageSavedCallback
                )
            }
        }

}
