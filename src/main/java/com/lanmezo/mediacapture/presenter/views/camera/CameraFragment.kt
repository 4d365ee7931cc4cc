/*
 * Shows a CameraX preview and forwards main-action, camera-switch and back taps to the shared
 * MediaCaptureViewModel. It then redraws its controls from the LiveData that model publishes.
 * onViewCreated wires the click listeners and observers. cameraState drives binding of the preview
 * use cases, cameraActionsState sets the main button's icon and tint and which controls are
 * visible, and timer, collimatorState and progressValue feed the overlay views. The first actions
 * state must arrive before the main button is tapped, because only onActionsStateChange assigns
 * mainAction. The screen is kept on between onResume and onPause.
 */
package com.lanmezo.mediacapture.presenter.views.camera

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ZoomState
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanmezo.mediacapture.R
import com.lanmezo.mediacapture.databinding.FragmentCameraBinding
import com.lanmezo.mediacapture.presenter.CameraAction
import com.lanmezo.mediacapture.presenter.CameraActionsState
import com.lanmezo.mediacapture.presenter.CameraState
import com.lanmezo.mediacapture.presenter.MediaCaptureViewModel
import com.lanmezo.mediacapture.presenter.extensions.getViewModelOwner
import com.lanmezo.pratik.logs.Logger
import unnamed.SCCollimator

class CameraFragment : Fragment() {

    private lateinit var binding: FragmentCameraBinding

    /**
     * The model comes from the owner returned by getViewModelOwner, so anything using that same
     * owner gets this same instance.
     */
    private val viewModel by viewModels<MediaCaptureViewModel>(
        ownerProducer = { getViewModelOwner() },
    )

    /**
     * Copied from each CameraActionsState, and read by onMainActionClick to decide what a tap on
     * the main button means.
     */
    private lateinit var mainAction: CameraAction
    /**
     * Null when the latest actions state carries no side action.
     */
    private var sideAction: CameraAction? = null

    /**
     * Held in a field so the observer lambda can unregister itself after its first value.
     */
    private lateinit var zoomStateObserver: Observer<ZoomState>

    /**
     * These getters read the binding on each access, so they work only after onCreateView has
     * assigned it.
     */
    private val backButton
        get() = binding.back
    private val cameraPreview
        get() = binding.cameraPreview
    private val circularProgressIndicator
        get() = binding.circularProgressIndicator
    private val mainActionButton
        get() = binding.mainAction
    private val switchActionButton
        get() = binding.switchCamera
    private val timer
        get() = binding.timer

    /**
     * The handlers take the fragment as an explicit argument rather than relying on an implicit
     * receiver.
     */
    @SuppressLint("ClickableViewAccessibility")
    companion object {
        @JvmStatic
        private fun onMainActionClick(fragment: CameraFragment, view: View) {
            // Starting a photo or a video locks the current orientation so the activity does not
            // rotate mid-capture. Other actions, such as STOP_RECORDING, leave the orientation as
            // it is, and onStop later restores portrait.
            when (fragment.mainAction) {
                CameraAction.TAKE_PHOTO -> {
                    fragment.requireActivity()
                        .requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }

                CameraAction.RECORD_VIDEO -> {
                    fragment.requireActivity()
                        .requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }

                else -> Unit
            }

            // The collimator view is nullable in the binding. When it exists, its size is sent
            // before the main action, so the model has the overlay dimensions when it handles the
            // press.
            fragment.binding.collimatorView?.let { collimatorView ->
                fragment.viewModel.updateCollimatorView(
                    collimatorView.width,
                    collimatorView.height,
                )
            }

            fragment.viewModel.onCameraMainActionPressed(
                fragment.mainAction,
                fragment.requireContext(),
            )
        }

        @JvmStatic
        private fun onSwitchCameraClick(fragment: CameraFragment, view: View) {
            // The model receives the current facing and picks the opposite lens itself.
            val isUsingFrontCamera =
                fragment.viewModel.cameraSelector.lensFacing == CameraSelector.LENS_FACING_FRONT

            fragment.viewModel.switchCamera(isUsingFrontCamera)
        }

        @JvmStatic
        private fun onBackClick(fragment: CameraFragment, view: View) {
            fragment.viewModel.onBackPressed()
        }

        @JvmStatic
        private fun onZoomTouch(
            scaleGestureDetector: ScaleGestureDetector,
            view: View,
            event: MotionEvent,
        ): Boolean {
            // The detector turns pinch gestures into zoom changes. performClick keeps the touch
            // listener accessible, and returning true consumes every touch on the preview.
            scaleGestureDetector.onTouchEvent(event)

            view.performClick()

            return true
        }
    }

    private fun enableCameraZoom(camera: Camera) {
        // Sets up pinch-to-zoom once the first zoom state arrives, then stops observing
        zoomStateObserver = Observer<ZoomState> { zoomState ->
            val scaleGestureDetector = ScaleGestureDetector(
                requireContext(),
                ZoomManager(camera, zoomState),
            )

            // The detector is built around the first ZoomState received. Each call to
            // enableCameraZoom replaces the preview's touch listener with one bound to the new
            // camera.
            cameraPreview.setOnTouchListener { view, event ->
                onZoomTouch(scaleGestureDetector, view, event)
            }

            // Unregistering after the first value means later zoom changes do not rebuild the
            // detector. ZoomManager keeps working from the state and camera it was given.
            camera.cameraInfo.zoomState.removeObserver(zoomStateObserver)
        }

        camera.cameraInfo.zoomState.observe(viewLifecycleOwner, zoomStateObserver)
    }

    private fun getActionDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(requireContext(), id)
    }

    private fun getColorState(id: Int): ColorStateList? {
        return ContextCompat.getColorStateList(requireContext(), id)
    }

    internal fun onActionsStateChange(actionsState: CameraActionsState) {
        this.mainAction = actionsState.mainAction
        this.sideAction = actionsState.sideAction

        // The main button always becomes visible, while each branch below sets the other controls
        // for that action.
        mainActionButton.visibility = View.VISIBLE

        when (actionsState.mainAction) {
            CameraAction.STOP_RECORDING -> {
                mainActionButton.icon = getActionDrawable(R.drawable.ic_stop_recording)
                mainActionButton.backgroundTintList =
                    getColorState(com.lanmezo.mediacapture.R.color.button_background_recording)
                switchActionButton.visibility = View.GONE
                backButton.visibility = View.GONE

                // While recording, the switch and back buttons are hidden so the capture can only
                // be stopped. In every branch, the progress ring appears only when the state
                // reports a maximum duration.
                circularProgressIndicator.visibility =
                    if (actionsState.isMaxDuration) View.VISIBLE else View.GONE
            }

            CameraAction.TAKE_PHOTO -> {
                mainActionButton.icon = getActionDrawable(R.drawable.ic_photo_camera)
                mainActionButton.backgroundTintList =
                    getColorState(com.lanmezo.mediacapture.R.color.button_background_default)
                switchActionButton.visibility = View.VISIBLE
                backButton.visibility = View.VISIBLE

                circularProgressIndicator.visibility =
                    if (actionsState.isMaxDuration) View.VISIBLE else View.GONE
            }

            CameraAction.RECORD_VIDEO -> {
                mainActionButton.icon = getActionDrawable(R.drawable.ic_video_camera)
                mainActionButton.backgroundTintList =
                    getColorState(com.lanmezo.mediacapture.R.color.button_background_default)
                switchActionButton.visibility = View.VISIBLE
                backButton.visibility = View.VISIBLE

                circularProgressIndicator.visibility =
                    if (actionsState.isMaxDuration) View.VISIBLE else View.GONE
            }

            else -> Unit
        }

        // The timer follows isRecoding alone, whatever the main action is.
        timer.visibility = if (actionsState.isRecoding) View.VISIBLE else View.GONE
    }

    internal fun onFrameCapture(collimator: SCCollimator?) {
        // A null collimator leaves whatever overlay is already shown untouched.
        if (collimator != null) {
            binding.collimatorView?.collimator = collimator
            binding.collimatorView?.visibility = View.VISIBLE
        }
    }

    private fun onPendingState() {
        // The preview stays hidden until the model publishes a Ready state.
        cameraPreview.visibility = View.GONE
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun onReadyState(cameraState: CameraState.Ready) {
        cameraPreview.visibility = View.VISIBLE

        try {
            // The surface provider is attached before binding so frames reach this preview.
            // unbindAll drops earlier bindings, such as those from the other lens after a switch.
            // Binding to viewLifecycleOwner makes CameraX release the camera when the view is
            // destroyed.
            cameraState.preview.setSurfaceProvider(cameraPreview.surfaceProvider)
            cameraState.cameraProvider.unbindAll()

            val camera = cameraState.cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraState.cameraSelector,
                cameraState.useCaseGroup,
            )

            enableCameraZoom(camera)
        } catch (e: Exception) {
            // Any failure during binding is logged and reported to the model, and the preview
            // stays visible.
            Logger.wtf("Failed to start camera", e)

            viewModel.onStartCameraError()
        }
    }

    internal fun onStateChange(cameraState: CameraState) {
        // The when covers both CameraState types; Pending hides the preview and Ready binds the
        // camera.
        when (cameraState) {
            CameraState.Pending -> onPendingState()
            is CameraState.Ready -> onReadyState(cameraState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCameraBinding.inflate(inflater)

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        // Clearing the flag before super.onPause stops the fragment from holding the screen awake
        // while it is not in the foreground.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()

        // Restores portrait after the lock applied when a capture was started.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Anonymous functions are used here, so this refers to the fragment and is passed to the
        // static handlers.
        mainActionButton.setOnClickListener(fun(view: View) {
            onMainActionClick(this, view)
        })

        backButton.setOnClickListener(fun(view: View) {
            onBackClick(this, view)
        })

        switchActionButton.setOnClickListener(fun(view: View) {
            onSwitchCameraClick(this, view)
        })

        // All observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.cameraState.observe(viewLifecycleOwner) { cameraState ->
            onStateChange(cameraState)
        }

        viewModel.cameraActionsState.observe(viewLifecycleOwner) { cameraActionsState ->
            onActionsStateChange(cameraActionsState)
        }

        viewModel.timer.observe(viewLifecycleOwner) { counter ->
            timer.text = counter
        }

        viewModel.collimatorState.observe(viewLifecycleOwner) { collimatorState ->
            onFrameCapture(collimatorState)
        }

        // Values from the model are written to the progress ring directly, without range checks.
        viewModel.progressValue.observe(viewLifecycleOwner) { progressValue ->
            circularProgressIndicator.progress = progressValue
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
