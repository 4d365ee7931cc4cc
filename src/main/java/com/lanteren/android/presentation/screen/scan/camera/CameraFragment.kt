/*
 * Shows a camera preview that either scans QR codes or takes pictures, and passes captured or
 * picked image files to a CameraPresenter through three PublishSubjects. Arguments written by
 * newInstance fix the mode, scan filters, tracking strings and an optional luggage code. In
 * onViewCreated, setupControls runs before the presenter attaches; the presenter then drives the
 * screen through render. In QR code mode, render starts a one-second poll that captures a frame on
 * each tick; picture mode uses the capture button, the recent-images gallery or the system picker
 * instead. Each camera capture is rotated, center-cropped to the viewfinder's aspect ratio and
 * written to one fixed file before that file is emitted.
 */
package com.lanteren.android.presentation.screen.scan.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.clicks
import com.lanteren.android.R
import com.lanteren.android.domain.model.QRCode
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.back
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.front
import io.fotoapparat.selector.highestQuality
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.lowestResolution
import io.fotoapparat.selector.off
import io.fotoapparat.selector.standardRatio
import io.fotoapparat.selector.torch
import io.fotoapparat.selector.wideRatio
import io.fotoapparat.view.CameraView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import unnamed.BitmapUtils
import unnamed.CameraAnalytics
import unnamed.CameraPresenterView
import unnamed.CameraRouter
import unnamed.DependencyGraph
import unnamed.ImageQueries
import unnamed.ToolbarHelper
import unnamed.slideIn
import unnamed.slideOut
import java.io.File
import java.util.concurrent.TimeUnit

class CameraFragment : Fragment(), CameraPresenterView {

    /**
     * Pairs a lens selector with a configuration. Both lenses use the default configuration: flash
     * off, highest JPEG quality, the lowest wide-ratio picture resolution (falling back to
     * standard ratio) and the highest wide-ratio preview resolution (same fallback).
     */
    private sealed class CameraLens(
            val selector: LensSelector,
            val configuration: CameraConfiguration = CameraConfiguration(
                    flashMode = off(),
                    jpegQuality = highestQuality(),
                    pictureResolution = firstAvailable(
                            wideRatio(lowestResolution()),
                            standardRatio(lowestResolution())
                    ),
                    previewResolution = firstAvailable(
                            wideRatio(highestResolution()),
                            standardRatio(highestResolution())
                    )
            )
    ) {
        object BackCamera : CameraLens(back())
        object FrontCamera : CameraLens(front())
    }

    /**
     * Subclassing TypeToken keeps the generic type List<QRCode.Type>, which erasure would
     * otherwise lose, so Gson can deserialize the scan_filters JSON into the right element type.
     */
    private class ScanFiltersType : TypeToken<List<QRCode.Type>>()

    enum class Mode {
        QRCODE, PICTURE
    }

    companion object {

        @JvmField
        val TAG: String = CameraFragment::class.java.simpleName

        /**
         * Used only by the three-argument newInstance; the other overload stores the caller's own
         * list.
         */
        private val defaultFilters = listOf(QRCode.Type.GEOMODULE, QRCode.Type.LUGGAGE, QRCode.Type.WATCH)

        /**
         * The argument keys written here must match the ones the lazy properties read back. This
         * overload uses defaultFilters and never stores a luggage code.
         */
        @JvmStatic
        fun newInstance(mode: Mode, trackingPageName: String, trackingPosition: String): CameraFragment {
            val fragment = CameraFragment()
            val args = Bundle()

            args.putSerializable("key_mode", mode)

            // Filters travel as a JSON string in the Bundle and are parsed back by scanFilters
            // using ScanFiltersType.
            val scanFiltersJson = Gson().toJson(defaultFilters)
            args.putString("scan_filters", scanFiltersJson)

            args.putString("tracking_pagename", trackingPageName)
            args.putString("tracking_position", trackingPosition)

            fragment.arguments = args
            return fragment
        }

        /**
         * luggage_code is stored only when non-null, so luggageCode reads back null when none was
         * given.
         */
        @JvmStatic
        fun newInstance(mode: Mode, scanFilters: List<QRCode.Type>, luggageCode: String?, trackingPageName: String, trackingPosition: String): CameraFragment {
            val fragment = CameraFragment()
            val args = Bundle()

            args.putSerializable("key_mode", mode)

            val scanFiltersJson = Gson().toJson(scanFilters)
            args.putString("scan_filters", scanFiltersJson)

            args.putString("tracking_pagename", trackingPageName)
            args.putString("tracking_position", trackingPosition)

            if (luggageCode != null) args.putString("luggage_code", luggageCode)

            fragment.arguments = args
            return fragment
        }

    }

    /**
     * These lazy reads throw if the fragment was created without arguments, so instances must come
     * from newInstance.
     */
    private val mode by lazy { arguments!!.getSerializable("key_mode") as Mode }
    private val scanFilters by lazy {
        val json = arguments!!.getString("scan_filters")!!
        Gson().fromJson<List<QRCode.Type>>(json, ScanFiltersType().type)
    }
    private val luggageCode by lazy { arguments!!.getString("luggage_code") }
    private val trackingPageName by lazy { arguments!!.getString("tracking_pagename") }
    private val trackingPosition by lazy { arguments!!.getString("tracking_position") }
    /**
     * One fixed path in app-private storage. Every capture overwrites it, so a File emitted
     * earlier points at whatever was saved last.
     */
    private val file by lazy {
        val dir = context!!.filesDir
        File(dir, "tmp_camera.png")
    }
    /**
     * The first callback turns a tapped image's path into a File and emits it exactly as a camera
     * capture. The second callback asks the presenter to open the system picker.
     */
    private val adapter: GalleryImageAdapter by lazy {
        GalleryImageAdapter(
                {
                    imageCaptureSubject.onNext(File(it))
                    CameraAnalytics.trackImagePicked()
                },
                { openImagePickerSubject.onNext(Unit) }
        )
    }
    /**
     * Built on first access, which is presenter.attach in onViewCreated, so the filters and
     * tracking arguments are parsed at that point.
     */
    private val presenter: CameraPresenter by lazy {
        CameraPresenter(
                DependencyGraph.of(this).component().scanRepository(),
                DependencyGraph.of(this).component().imageRepository(),
                DependencyGraph.of(this).component().qrCodeRepository(),
                DependencyGraph.of(this).component().tutorialRepository(),
                DependencyGraph.of(this).component().schedulers(),
                scanFilters,
                // Request code 2 is the image picker result
                CameraRouter(this, 2, luggageCode, trackingPageName, trackingPosition)
        )
    }

    /**
     * The presenter reads these through the view interface methods below. Being PublishSubjects,
     * they drop any value emitted while nobody is subscribed.
     */
    private val imageCaptureSubject = PublishSubject.create<File>()
    private val openImagePickerSubject = PublishSubject.create<Unit>()
    private val dismissTutorialSubject = PublishSubject.create<Unit>()


    private var titleView: TextView? = null
    /**
     * True while the torch is on. It is forced to false whenever the front lens is chosen or QR
     * code mode renders.
     */
    private var flashEnabled = false
    /**
     * Stays null until camera permission is known to be granted, so most calls use ?. and the
     * capture path checks for null first.
     */
    private var fotoapparat: Fotoapparat? = null
    /**
     * Non-null while QR code mode is active. onPause disposes it but keeps the reference, which
     * tells onResume to start polling again.
     */
    private var pollSubscription: Disposable? = null
    private var hasCameraPermission: Boolean = false
    private var hasStoragePermission: Boolean = false

    // Use back lens by default
    private var lensState: CameraLens = CameraLens.BackCamera
    /**
     * Counts tutorial taps: 1 shows the first card, and any higher value dismisses the tutorial.
     */
    private var tutorialStep = 1

    /**
     * Needs the inflated view, because createFotoapparat reads view. It wires every control,
     * creates the camera if onAttach found permission already granted, and requests whatever
     * permissions are still missing.
     */
    private fun setupControls(view: View) {

        // Get the title view and set it to it's initial state
        titleView = view.findViewById(R.id.camera_title)

        // Set title
        when (mode) {
            Mode.QRCODE -> titleView?.text = getString(R.string.camera_title)
            Mode.PICTURE -> titleView?.text = getString(R.string.camera_title_image)
        }

        // Setup gallery button click
        view.findViewById<ImageView>(R.id.camera_gallery_button).setOnClickListener {
            view.findViewById<RecyclerView>(R.id.camera_gallery).apply {
                // If gallery non-visible, show it
                if (visibility == View.INVISIBLE) {
                    CameraAnalytics.trackGalleryOpened()

                    // Show gallery at initial "down" position
                    view.findViewById<RecyclerView>(R.id.camera_gallery).let {
                        it.slideIn(it.height * 2f)
                    }

                    // Populate images
                    val resolver = activity!!.contentResolver
                    // Reloads the recent images (limit 10) on every opening, replacing the
                    // adapter's previous list.
                    this@CameraFragment.adapter.images = ImageQueries.recent(resolver, 10).toMutableList()

                    // Attach the adapter
                    view.findViewById<RecyclerView>(R.id.camera_gallery).let {
                        it.adapter = this@CameraFragment.adapter
                    }
                } else {
                    // Slide the gallery down and hide it
                    view.findViewById<RecyclerView>(R.id.camera_gallery).let {
                        it.slideOut(it.height * 2f)
                    }
                }
            }
        }

        // Setup front camera switch button click
        view.findViewById<ImageView>(R.id.camer_switch_button).setOnClickListener {
            // The lens is checked before toggleFlashMode flips it, so FrontCamera here means the
            // switch is about to return to the back lens.
            if (lensState == CameraLens.FrontCamera) {
                // we're about to toggle to back camera, re-enable flash control & reset colour
                view.findViewById<ImageView>(R.id.camera_flash_button).colorFilter = null
            } else {
                // we're about to toggle to front camera, disable flash & fade out the controller
                flashEnabled = false
                // The tint marks the flash button as unavailable. The flash listener below already
                // ignores taps while the front lens is active.
                context?.let {
                    view.findViewById<ImageView>(R.id.camera_flash_button)
                            .setColorFilter(ContextCompat.getColor(it, R.color.transparent_white))
                }
            }

            // Flips the lens, reapplies the flash mode and switches the running camera.
            toggleFlashMode()
        }

        // Setup flash button click
        view.findViewById<ImageView>(R.id.camera_flash_button).setOnClickListener {
            // Only the back lens toggles, alternating between torch and off.
            if (lensState == CameraLens.BackCamera) {
                flashEnabled = !flashEnabled
                fotoapparat!!.updateConfiguration(
                        UpdateConfiguration(flashMode = if (flashEnabled) {
                            torch()
                        } else {
                            off()
                        })
                )
            }
        }

        // Setup capture button
        // Capture process:
        // 1. Capture image to File object
        // 2. Emit image to subscribers
        view.findViewById<FrameLayout>(R.id.camera_capture_button)
                .clicks()
                .doOnNext { CameraAnalytics.trackCapture() }
                .switchMapSingle {
                    // switchMapSingle disposes any capture still pending when a new click arrives.
                    // CaptureOnSubscribe checks isDisposed, so only the latest tap's file reaches
                    // imageCaptureSubject.
                    captureImageSingle()
                }
                .subscribe(imageCaptureSubject)

        // Without permission here, the camera is created later in onRequestPermissionsResult.
        if (hasCameraPermission) {
            context?.let {
                fotoapparat = createFotoapparat(it)
            }
        }

        // Check permissions
        when {
            // Branch order matters. Picture mode missing both permissions asks for both at once.
            // Otherwise a missing camera permission is requested alone, and storage is requested
            // only in picture mode after the camera is granted. For example, picture mode with
            // camera granted and storage denied reaches the third branch, while QR code mode never
            // asks for storage.
            mode == Mode.PICTURE && !hasCameraPermission && !hasStoragePermission -> requestPermissions(
                    arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    1622
            )

            !hasCameraPermission -> requestPermissions(
                    arrayOf(
                            android.Manifest.permission.CAMERA
                    ),
                    1622
            )

            mode == Mode.PICTURE && !hasStoragePermission -> requestPermissions(
                    arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    1622
            )
        }
    }

    /**
     * Builds the camera on the current CameraView using the current lensState, so a camera
     * recreated after a permission grant keeps the chosen lens. Camera errors appear as a long
     * toast.
     */
    private fun createFotoapparat(context: Context): Fotoapparat {
        // Create Fotoapparat
        return view!!.findViewById<CameraView>(R.id.camera_view).let {
            Fotoapparat(
                    context = context,
                    view = it,
                    lensPosition = lensState.selector,
                    cameraConfiguration = lensState.configuration,
                    cameraErrorCallback = {
                        Toast.makeText(context, it.toString(), Toast.LENGTH_LONG).show()
                    }
            )
        }
    }

    /**
     * Flips between the back and front lenses, forcing the flash off on the front one. The flash
     * mode is applied to the running camera first, then switchTo moves it to the new lens with
     * that lens's configuration.
     */
    private fun toggleFlashMode() {
        lensState = if (lensState == CameraLens.FrontCamera) {
            CameraLens.BackCamera
        } else {
            CameraLens.FrontCamera
        }

        if (lensState == CameraLens.FrontCamera) {
            flashEnabled = false
        }

        fotoapparat?.updateConfiguration(
                UpdateConfiguration(flashMode = if (flashEnabled) {
                    torch()
                } else {
                    off()
                })
        )

        fotoapparat?.switchTo(
                lensPosition = lensState.selector,
                cameraConfiguration = lensState.configuration
        )
    }

    //region Capture controller

    /**
     * Initiate a photo capture using the current camera.
     * Returns a Single that starts the capture when subscribed.
     */
    private fun captureImageSingle(): Single<File> {
        return Single.create(CaptureOnSubscribe(this))
    }

    /**
     * Holds the fragment so the camera, view and output file are read at subscription time, not
     * when the Single is built.
     */
    private class CaptureOnSubscribe(private val fragment: CameraFragment) : SingleOnSubscribe<File> {
        override fun subscribe(e: SingleEmitter<File>) {
            // When there is nothing to capture from, it returns without emitting anything. That
            // Single then never yields a file, and the click or poll tick produces nothing.
            if (e.isDisposed || !fragment.isVisible || fragment.fotoapparat == null) return

            fragment.fotoapparat!!.takePicture()
                    .toBitmap()
                    .transform {
                        // Skips rotating, cropping and saving once the subscriber is gone. If the
                        // CameraView is no longer available, the viewfinder ratio (width / height)
                        // can't be computed and the lambda returns before saving.
                        if (!e.isDisposed) {
                            // Crop photo to match viewfinder size
                            val ratio = (fragment.view?.findViewById<CameraView>(R.id.camera_view)
                                    ?.let { it.width.toFloat() / it.height }
                                    ?: return@transform)
                            // Rotates by -rotationDegrees before cropping, so the crop math below
                            // uses the rotated frame's width and height.
                            val bitmap = BitmapUtils.rotate(it.bitmap, -it.rotationDegrees)

                            val resultWidth: Int
                            val resultHeight: Int
                            val startX: Int
                            val startY: Int

                            // Calculate center crop
                            if ((bitmap.height * ratio).toInt() > bitmap.width) {
                                // The frame is relatively taller than the viewfinder, so it keeps
                                // full width and trims top and bottom equally. Example: a
                                // 1080x1920 frame with ratio 0.75 gives 1920*0.75=1440 > 1080, so
                                // height becomes 1080/0.75=1440 and startY=(1920-1440)/2=240.
                                startX = 0
                                resultWidth = bitmap.width
                                resultHeight = (bitmap.width * (1 / ratio)).toInt()
                                startY = (bitmap.height - resultHeight) / 2
                            } else {
                                // The frame is relatively wider, so it keeps full height and trims
                                // both sides equally. Example: a 1080x1920 frame with ratio 0.5
                                // gives 960, not above 1080, so width becomes 960 and
                                // startX=(1080-960)/2=60.
                                startY = 0
                                startX = ((bitmap.width - (bitmap.height * ratio).toInt()) / 2f).toInt()
                                resultWidth = (bitmap.height * ratio).toInt()
                                resultHeight = bitmap.height
                            }

                            // Perform crop
                            val result = Bitmap.createBitmap(
                                    bitmap,
                                    startX,
                                    startY,
                                    resultWidth,
                                    resultHeight,
                                    Matrix(),
                                    true
                            )

                            // Overwrites the single fixed file with the cropped bitmap.
                            BitmapUtils.saveTo(result, fragment.file.absolutePath)
                        }
                    }.whenAvailable {
                        // Runs after the transform, so success is signalled only once the save
                        // step has run. A disposed emitter receives nothing.
                        if (!e.isDisposed) {
                            e.onSuccess(fragment.file)
                        }
                    }
        }
    }
    //endregion

    private val cameraPollObservable = Observable
            .interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { captureImageSingle() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext { imageCaptureSubject.onNext(it) }

    //region Tutorial
    private fun showTutorialStep() {
        // Step 1 fades in one card chosen by mode: step1 for picture mode, step2 for QR code mode.
        // Any later step hides the whole tutorial and tells the presenter it was dismissed.
        if (tutorialStep == 1) {
            // First step
            val step = if (mode == Mode.PICTURE) {
                R.id.camera_tutorial_step1
            } else {
                R.id.camera_tutorial_step2
            }

            view!!.findViewById<LinearLayout>(step).animate().alpha(1f)
        } else {
            view!!.findViewById<FrameLayout>(R.id.camera_tutorial).visibility = View.GONE
            dismissTutorialSubject.onNext(Unit)
        }
    }
    //endregion

    //region View interface
    override fun observeMode(): Observable<CameraViewModel.Mode> {
        // Emits a single value and completes, mapping the fixed argument mode to the view model's
        // mode.
        return Observable.just(
                when (mode) {
                    Mode.QRCODE -> CameraViewModel.Mode.QR_CODE
                    Mode.PICTURE -> CameraViewModel.Mode.PICTURE
                }
        )
    }

    /**
     * Applies the presenter's view model. Each mode shows its own controls and overlay; QR code
     * mode also forces the back lens with flash off and starts polling.
     */
    override fun render(viewModel: CameraViewModel) {
        when (viewModel.mode) {
            CameraViewModel.Mode.QR_CODE -> {
                titleView?.text = getString(R.string.camera_title)

                // Disable flash
                flashEnabled = false

                // Switch to the back camera in QR code mode
                if (lensState == CameraLens.FrontCamera) {
                    // On the front lens, toggleFlashMode moves to the back lens and applies the
                    // flash-off just set. On the back lens, the flash mode is reapplied directly
                    // instead.
                    toggleFlashMode()
                } else {
                    fotoapparat?.updateConfiguration(
                            UpdateConfiguration(flashMode = if (flashEnabled) {
                                torch()
                            } else {
                                off()
                            })
                    )
                }

                CameraAnalytics.trackCameraMode(trackingPageName, trackingPosition)

                // Hide UI elements
                view!!.findViewById<ImageView>(R.id.camera_gallery_button).visibility = View.INVISIBLE
                view!!.findViewById<RecyclerView>(R.id.camera_gallery).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.camera_flash_button).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.camer_switch_button).visibility = View.INVISIBLE
                view!!.findViewById<FrameLayout>(R.id.camera_capture_button).visibility = View.INVISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.camera_overlay).visibility = View.INVISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.camera_qr_overlay).visibility = View.VISIBLE

                // Start polling observable
                if (pollSubscription == null) {
                    // The null check keeps repeated renders from stacking polls. The subscription
                    // has no consumer of its own: each polled file reaches the presenter through
                    // the observable's doOnNext into imageCaptureSubject.
                    pollSubscription = cameraPollObservable.subscribe()
                }
            }

            CameraViewModel.Mode.PICTURE -> {
                titleView?.text = getString(R.string.camera_title_image)

                // Show UI elements
                view!!.findViewById<ImageView>(R.id.camera_gallery_button).visibility =
                        if (hasStoragePermission) View.VISIBLE else View.INVISIBLE
                // Picture controls follow the current permission flags. onRequestPermissionsResult
                // updates the same views when a grant arrives later.
                view!!.findViewById<ImageView>(R.id.camera_flash_button).visibility =
                        if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.camer_switch_button).visibility =
                        if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                view!!.findViewById<FrameLayout>(R.id.camera_capture_button).visibility =
                        if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.camera_overlay).visibility = View.VISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.camera_qr_overlay).visibility = View.INVISIBLE
                // Disposing and clearing the reference also stops onResume from restarting the
                // poll.
                pollSubscription?.dispose()
                pollSubscription = null
            }
        }

        // Show tutorial if needed
        view!!.findViewById<FrameLayout>(R.id.camera_tutorial).visibility =
                if (viewModel.displayTutorial) {
                    // Shows the current tutorial step on every render that asks for the tutorial.
                    showTutorialStep()

                    // Each tap advances tutorialStep. Setting the listener again on a later render
                    // replaces the previous one.
                    view!!.findViewById<FrameLayout>(R.id.camera_tutorial).setOnClickListener {
                        tutorialStep++
                        showTutorialStep()
                    }

                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    /**
     * The presenter subscribes to these three streams to receive tutorial dismissals, captured or
     * picked files, and picker requests.
     */
    override fun dismissTutorialIntents(): Observable<Unit> {
        return dismissTutorialSubject
    }

    override fun imageCaptureIntents(): Observable<File> {
        return imageCaptureSubject
    }

    override fun openImagePickerIntents(): Observable<Unit> {
        return openImagePickerSubject
    }
    //endregion

    fun handleBackPressed() {
        // An open gallery is closed first; back finishes the activity only when the gallery is not
        // visible.
        view!!.findViewById<RecyclerView>(R.id.camera_gallery).apply {
            if (visibility == View.VISIBLE) {
                slideOut(height * 2f)
            } else {
                activity?.finish()
            }
        }

    }

    //region Activity lifecycle
    override fun onAttach(context: Context?) {
        // Permission flags are read here, before onViewCreated, so setupControls knows whether to
        // create the camera or request permissions.
        super.onAttach(context)

        if (context != null) {
            hasCameraPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            hasStoragePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera, container, false).apply {
            // Setup toolbar
            ToolbarHelper.setup(this@CameraFragment, findViewById(R.id.toolbar))

            CameraAnalytics.trackScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Controls and the camera are set up before the presenter attaches, so they are ready for
        // any render it sends.
        setupControls(view)
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches along with the view, because render and the capture path read view!!.
        presenter.detach()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's home arrow behaves like back, closing an open gallery first.
        if (item?.itemId == android.R.id.home) {
            handleBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 matches the one passed to CameraRouter. A picked image's URI is resolved
        // to a file path and emitted like a camera capture.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            CameraAnalytics.trackImagePicked()

            if (context != null) {
                val resolver = context!!.contentResolver
                val uri = data.data
                val path = ImageQueries.pathFromUri(resolver, uri)
                imageCaptureSubject.onNext(File(path))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Grants are matched by permission name, not request code, and denials are ignored, so the
        // flags only ever change from false to true here.
        for ((index, result) in grantResults.withIndex()) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                when (permissions[index]) {
                    android.Manifest.permission.CAMERA -> {
                        // Creates the camera when permission arrives after setup. In picture mode
                        // it also reveals the camera controls that render hid without permission.
                        hasCameraPermission = true

                        context?.let {
                            fotoapparat = createFotoapparat(it)
                        }

                        if (mode == Mode.PICTURE) {
                            view!!.findViewById<ImageView>(R.id.camera_flash_button).visibility =
                                    if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                            view!!.findViewById<ImageView>(R.id.camer_switch_button).visibility =
                                    if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                            view!!.findViewById<FrameLayout>(R.id.camera_capture_button).visibility =
                                    if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
                        }
                    }

                    android.Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        hasStoragePermission = true

                        if (mode == Mode.PICTURE) {
                            view!!.findViewById<ImageView>(R.id.camera_gallery_button).visibility =
                                    if (hasStoragePermission) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the camera each time the fragment resumes; onPause stops it.
     */
    override fun onResume() {
        super.onResume()

        // Start the camera
        fotoapparat?.start()

        // If using QR code mode, resume poll
        if (pollSubscription != null) {
            // A non-null reference, even one already disposed by onPause, means QR code mode was
            // polling, so a fresh interval subscription replaces it.
            pollSubscription = cameraPollObservable.subscribe()
        }
    }

    override fun onPause() {
        // The poll is disposed, but its reference is kept as the marker onResume checks.
        super.onPause()

        // Dispose of poll subscription
        pollSubscription?.dispose()

        // Stop the camera
        fotoapparat?.stop()
    }
    //endregion
}
