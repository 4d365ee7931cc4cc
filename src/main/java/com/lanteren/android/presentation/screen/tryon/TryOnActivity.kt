/*
 * Shows a try-on screen where a renderer view model draws accessories onto a SurfaceView, and lets
 * the user take a photo or record a video of that view and share it. onCreate binds and starts the
 * SessionController, and its onModelReady callback supplies a model file. The file's parent
 * directory goes to loadViewModels either at once or after the camera permission is granted. When
 * a non-empty inventory arrives, its first item is applied and the capture controls are bound. A
 * tap copies the surface pixels into a cached JPEG, while a long press mirrors the renderer into a
 * MediaRecorder surface until release; the latest capture is kept in capturedResult for sharing.
 */
package com.lanteren.android.presentation.screen.tryon

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanteren.android.R
import io.dorvilin.vykingtracker.DorvilinInventoryViewModel
import io.dorvilin.vykingtracker.DorvilinRendererViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.BaseActivity
import unnamed.Logger
import unnamed.SessionController
import unnamed.ShareIntents
import unnamed.TryOnModel
import unnamed.TryOnTracker
import unnamed.TryOnView
import unnamed.ViewModelHelper
import unnamed.appScope
import unnamed.hide
import unnamed.loadImage
import unnamed.show
import unnamed.showToast

class TryOnActivity : BaseActivity(), TryOnView {
    private val sessionController by lazy { SessionController(appScope.dataComponent().tryOnRepository()) }

    /**
     * Holds the model file's parent directory while the camera permission dialog is open, so
     * onRequestPermissionsResult can pass it on to loadViewModels.
     */
    private var pendingCameraDirectory: String? = null
    /**
     * Null until loadViewModels succeeds; the lifecycle and recording calls use safe calls, so
     * they do nothing before then.
     */
    private var rendererViewModel: DorvilinRendererViewModel? = null
    /**
     * Inventory ids gathered in onModelReady and handed to loadInventoryAsync.
     */
    private val pendingItems = mutableListOf<String>()
    /**
     * True only between a successful mediaRecorder.start() and stopRecording; it keeps repeated
     * long presses or releases from starting or stopping twice.
     */
    private var recording: Boolean = false
    /**
     * Assigned in setupRecordingAnimation, so the recording indicator methods throw if they run
     * before bindClickListeners.
     */
    private lateinit var videoRecordFacadeAnim: ObjectAnimator

    /**
     * Latest photo or video, replaced on each successful capture; shareLastCapture does nothing
     * while it is null.
     */
    private var capturedResult: CaptureResult? = null
    private var sku: String? = null

    /**
     * One recorder is reused for every recording; reset() after each stop or failure returns it to
     * the idle state that configureRecorder expects.
     */
    private val mediaRecorder by lazy { MediaRecorder() }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(this, GestureListener(this))
    }

    /**
     * Called from onInventoryLoaded each time a non-empty inventory arrives, and it builds the
     * recording animation before any gesture can need it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindClickListeners() {
        setupRecordingAnimation()

        // Releasing the touch ends a running video recording
        findViewById<FrameLayout>(R.id.capture_button).setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) stopRecording()
            // The detector's result is returned so the button keeps getting the rest of the
            // gesture; GestureListener.onDown returns true for exactly that. stopRecording returns
            // at once when nothing is recording, so a plain tap's ACTION_UP is harmless.
            return@setOnTouchListener gestureDetector.onTouchEvent(motionEvent)
        }
        findViewById<SurfaceView>(R.id.surfaceView).setOnClickListener { toggleControls() }
        findViewById<ImageView>(R.id.share).setOnClickListener { shareLastCapture() }
        // The closing event carries the sku before the activity finishes.
        findViewById<FloatingActionButton>(R.id.close_button).setOnClickListener { TryOnTracker.tryOnClosed(this, sku); finish() }
    }

    /**
     * The renderer needs the application and camera directory, so it is built through a factory;
     * the inventory model uses the default one. Any exception here is only logged, which leaves
     * the screen without a renderer.
     */
    private fun loadViewModels(cameraDirectory: String) {
        try {
            val rendererViewModel = ViewModelProvider(this, ViewModelHelper.factory {
                DorvilinRendererViewModel(application, cameraDirectory)
            }).get(DorvilinRendererViewModel::class.java).apply {
                attachToSurface(findViewById(R.id.surfaceView))
                accessoriesAreLoading.observe(this@TryOnActivity, Observer { onAccessoriesLoading(it) })
                error.observe(this@TryOnActivity, Observer { logRendererMessage(it) })
            }
            // Stored only after attaching and observing succeed, so a failure above leaves the
            // field null.
            this.rendererViewModel = rendererViewModel

            ViewModelProvider(this).get(DorvilinInventoryViewModel::class.java).apply {
                inventory.observe(this@TryOnActivity, Observer { onInventoryLoaded(it) })
                inventoryIsLoading.observe(this@TryOnActivity, Observer { onInventoryLoading(it) })
                error.observe(this@TryOnActivity, Observer { logInventoryMessage(it) })
                // Results arrive through the inventory observer, which applies the first item.
                loadInventoryAsync(pendingItems)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Error loading view models: $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_try_on)
        // Keeps the display awake during the try-on session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The activity is bound as the TryOnView before the session starts, then unbound in
        // onDestroy.
        sessionController.apply {
            bind(this@TryOnActivity)
            start()
        }

        // The sku may be null and is passed to every tracker call as it is.
        sku = intent.getStringExtra(EXTRA_SKU)
        TryOnTracker.tryOnStarted(this, sku)
    }

    /**
     * The screen stays open after a failure; only the spinner is hidden and a generic error shown.
     */
    override fun onLoadFailed(throwable : Throwable) {
        findViewById<ProgressBar>(R.id.progressBar).hide()
        showToast(R.string.error_generic)
    }

    /**
     * Nothing happens when the model has no asset. Otherwise its inventory id is queued, and the
     * renderer loads now if the camera is permitted, or after the permission result.
     */
    override fun onModelReady(file: File) {
        (intent.getSerializableExtra(EXTRA_TRY_ON) as TryOnModel).apply {
            asset?.let {
                pendingItems.add(ViewModelHelper.inventoryId(this@TryOnActivity, it))
                val permissionStatus = ContextCompat.checkSelfPermission(
                    this@TryOnActivity, Manifest.permission.CAMERA
                )
                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    loadViewModels(file.parent!!)

                } else {
                    pendingCameraDirectory = file.parent
                    ActivityCompat.requestPermissions(
                        this@TryOnActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION_CODE
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        sessionController.unbind()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        TryOnTracker.tryOnClosed(this, sku)
    }

    override fun onPause() {
        super.onPause()
        rendererViewModel?.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            // Only one permission is requested, so only the first result is checked; an empty
            // result, as when the dialog is dismissed, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadViewModels(pendingCameraDirectory!!)
            } else {
                Toast.makeText(this, "Camera permission is required (hardcoded)", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rendererViewModel?.resume()
    }

    private fun onInventoryLoading(isLoading: Boolean) {
        setLoadingVisible(isLoading)
    }

    private fun onAccessoriesLoading(isLoading: Boolean) {
        setLoadingVisible(isLoading)
    }

    /**
     * The inventory and accessory loaders share this one spinner. Each "not loading" report hides
     * it and resumes the renderer. For example, the inventory finishing hides it, then accessories
     * loading shows it again, and their finishing hides it and resumes once more.
     */
    @Synchronized
    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.progressBar).show()
        } else {
            findViewById<ProgressBar>(R.id.progressBar).hide()
            rendererViewModel?.resume()
        }
    }

    /**
     * Only the first item is applied and any others are ignored; an empty list is only logged.
     */
    private fun onInventoryLoaded(inventory: List<DorvilinInventoryViewModel.Item>) {
        if (inventory.isNotEmpty()) {
            rendererViewModel?.replaceAccessoriesAsync(inventory[0])
            bindClickListeners()
        } else {
            logInventoryMessage("Empty inventory (hardcoded)")
        }
    }

    /**
     * Every photo is written to the same name, so each capture overwrites the last, at JPEG
     * quality 90. On IOException it returns null and the caller keeps the previous capture.
     */
    private fun saveBitmapToCache(image: Bitmap): File? {
        val imagesDir = File(cacheDir, "tryon")
        try {
            imagesDir.mkdirs()
            val file = File(imagesDir, "try_on_picture.jpg")
            FileOutputStream(file).use { fOut ->
                image.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
                fOut.flush()
            }
            return file
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * The sealed CaptureResult makes the when exhaustive, choosing the MIME type by subtype. A
     * null share intent ends the action without feedback.
     */
    private fun shareLastCapture() {
        capturedResult?.let {
            val (path, mimeType) = when (it) {
                is TryOnActivity.PhotoCapture -> {
                    Pair(it.file.absolutePath, "image/jpg")
                }
                is TryOnActivity.VideoCapture -> {
                    Pair(it.file.absolutePath, "video/mp4")
                }
            }
            val intent = ShareIntents.createShareIntent(path, mimeType, this, packageName)
            if (intent != null) {
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    /**
     * Fades the flash overlay to full opacity over 50 ms, showing it when the animation starts and
     * hiding it at the end.
     */
    private fun showPreviewFlash() {
        findViewById<FrameLayout>(R.id.flash_layout).animate()
            .alpha(1.0f)
            .setDuration(50L)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<FrameLayout>(R.id.flash_layout).hide()
                }

                override fun onAnimationStart(animation: Animator) {
                    findViewById<FrameLayout>(R.id.flash_layout).show()
                    super.onAnimationStart(animation)
                }
            })
    }

    private fun showRecordingIndicator() {
        findViewById<View>(R.id.video_record).show()
        videoRecordFacadeAnim.start()
    }

    private fun hideRecordingIndicator() {
        findViewById<View>(R.id.video_record).hide()
        videoRecordFacadeAnim.cancel()
    }

    /**
     * Pulses the recording dot from its current scale to 1.4 and back, 1200 ms each way, repeating
     * until hideRecordingIndicator cancels it.
     */
    private fun setupRecordingAnimation() {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f)
        videoRecordFacadeAnim = ObjectAnimator.ofPropertyValuesHolder(findViewById<View>(
            R.id.video_record), scaleX, scaleY)
        videoRecordFacadeAnim.apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 1_200
        }
    }

    /**
     * The current visibility picks the direction of a 300 ms fade. The layout is hidden after
     * fading out and shown before fading in, so invisible controls don't take touches.
     */
    private fun toggleControls() {
        if (findViewById<View>(R.id.controls_layout).visibility == View.VISIBLE) {
            findViewById<View>(R.id.controls_layout).animate()
                ?.alpha(0.0f)
                ?.setDuration(300)
                ?.setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        findViewById<View>(R.id.controls_layout).hide()
                    }
                })
        } else {
            findViewById<View>(R.id.controls_layout).animate()
                ?.alpha(1.0f)
                ?.setDuration(300)
                ?.setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        findViewById<View>(R.id.controls_layout).show()
                        super.onAnimationStart(animation)
                    }
                })
        }
    }

    /**
     * The bitmap matches the surface size. PixelCopy calls back on the new HandlerThread, so the
     * JPEG is saved off the main thread and the view updates are posted through runOnUiThread. A
     * failed copy is ignored.
     */
    private fun capturePhoto() {
        val bitmap = Bitmap.createBitmap(findViewById<SurfaceView>(R.id.surfaceView).width, findViewById<SurfaceView>(R.id.surfaceView).height, Bitmap.Config.ARGB_8888)
        val handlerThread = HandlerThread("PixelCopy")
        handlerThread.start()

        PixelCopy.request(findViewById<SurfaceView>(R.id.surfaceView), bitmap, {
            if (it == PixelCopy.SUCCESS) {
                val file = saveBitmapToCache(bitmap)
                // capturedResult changes only when the file was saved.
                file?.let {
                    capturedResult = PhotoCapture(it)
                }

                this@TryOnActivity.runOnUiThread {
                    showPreviewFlash()
                    findViewById<ImageView>(R.id.share).loadImage(
                        bitmap, RequestOptions.circleCropTransform())
                    TryOnTracker.tryOnPhotoTaken(this, sku)
                }
            }
        }, Handler(handlerThread.looper))
    }

    private fun logInventoryMessage(message: String) {
        Logger.e(TAG, message)
    }

    private fun logRendererMessage(message: String) {
        Logger.e(TAG, message)
    }

    /**
     * Starts from the device's 1080p profile and forces portrait 1080x1920 at 30 fps with a third
     * of its bit rate, using integer division; for example, 17,000,000 becomes 5,666,666.
     */
    private fun createRecordingProfile(): CamcorderProfile {
        val profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P)
        profile.videoFrameWidth = 1_080
        profile.videoFrameHeight = 1_920
        profile.videoFrameRate = 30
        profile.videoBitRate /= 3
        return profile
    }

    /**
     * MediaRecorder needs this order: source, then output format, then file, encoder and size
     * settings, then prepare(). The SURFACE source means frames come only from what the renderer
     * mirrors into getSurface().
     */
    private fun configureRecorder(mediaRecorder: MediaRecorder, profile: CamcorderProfile, path: File) {
        mediaRecorder.apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(path.absolutePath)
            setVideoEncodingBitRate(profile.videoBitRate)
            setVideoFrameRate(profile.videoFrameRate)
            setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight)
            setVideoEncoder(profile.videoCodec)
            prepare()
        }
    }

    /**
     * Mirroring stops before stop() so the renderer no longer draws into the recorder's surface.
     * reset() readies the recorder for the next startRecording.
     */
    private fun stopRecording() {
        if (!recording) {
            return
        }

        rendererViewModel?.stopMirroringToSurface(mediaRecorder.surface)
        mediaRecorder.apply {
            stop()
            reset()
        }

        val imagesDir = File(cacheDir, "tryon")
        val videoFile = File(imagesDir, "try_on_video.mp4")
        var thumbnail: Bitmap? = null
        // Below API 29 the path-based MINI_KIND call is used; from API 29 the File overload asks
        // for a 96x96 thumbnail. A null thumbnail leaves the share icon unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            thumbnail = ThumbnailUtils.createVideoThumbnail(videoFile.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND)
        } else {
            thumbnail = ThumbnailUtils.createVideoThumbnail(videoFile, Size(96, 96), CancellationSignal())
        }
        if (thumbnail != null) {
            findViewById<ImageView>(R.id.share).loadImage(
                thumbnail,
                RequestOptions.circleCropTransform()
            )
        }

        capturedResult = VideoCapture(videoFile)
        hideRecordingIndicator()
        recording = false
        TryOnTracker.tryOnVideoTaken(this, sku)
    }

    /**
     * The latest capture, kept as a photo or a video so sharing can pick the file and MIME type.
     */
    private sealed class CaptureResult
    private class PhotoCapture(val file: File): CaptureResult()
    private class VideoCapture(val file: File): CaptureResult()

    /**
     * The renderer mirrors into the recorder's surface at origin 0,0 with the profile's frame
     * size, and this must happen after prepare() and before start().
     */
    private fun startRecording() {
        if (recording) {
            return
        }

        // Set once prepare() has passed, since getSurface throws before that.
        var mirroredSurface: Surface? = null
        try {
            val imagesDir = File(cacheDir, "tryon")
            imagesDir.mkdirs()
            val videoFile = File(imagesDir, "try_on_video.mp4")

            val profile = createRecordingProfile()
            configureRecorder(mediaRecorder, profile, videoFile)
            mirroredSurface = mediaRecorder.surface
            rendererViewModel?.startMirroringToSurface(mediaRecorder.surface, 0, 0, profile.videoFrameWidth, profile.videoFrameHeight)
            mediaRecorder.start()

            showRecordingIndicator()
            recording = true

        } catch (e: Exception) {
            mirroredSurface?.let { rendererViewModel?.stopMirroringToSurface(it) }
            // The recorder never started, so stop() would throw; reset() alone returns it to its
            // idle state.
            mediaRecorder.reset()
            hideRecordingIndicator()
            recording = false
        }
    }

    /**
     * A tap takes a photo and a long press starts recording; the release is handled by the capture
     * button's touch listener.
     */
    private inner class GestureListener(val activity: TryOnActivity) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            activity.capturePhoto()
            return true
        }

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            activity.startRecording()
        }
    }

    companion object {
        /**
         * onModelReady reads the model back with getSerializableExtra, and the sku may be null.
         */
        fun createIntent(context: Context, tryOn: TryOnModel, sku: String?): Intent {
            return Intent(context, TryOnActivity::class.java).apply {
                putExtra(EXTRA_TRY_ON, tryOn)
                putExtra(EXTRA_SKU, sku)
            }
        }

        private val TAG = TryOnActivity::class.java.canonicalName

        private const val EXTRA_TRY_ON = "EXTRA_TRY_ON"
        private const val EXTRA_SKU = "EXTRA_SKU"
        /**
         * Matched in onRequestPermissionsResult to recognise the camera permission reply.
         */
        private const val REQUEST_CAMERA_PERMISSION_CODE = 1_113
    }
}
