/*
 * Runs a media capture screen that picks photos or videos from the camera or gallery and publishes
 * its state to the UI through LiveData fields. The constructor parameters decide the starting
 * source and the selector state, and they set the collimator overlay once in init. The UI requests
 * permissions and then reports the result, which starts the camera when the source is Camera.
 * Capture actions run in viewModelScope through the use case and end in an OnPreview or OnResult
 * event. While recording, a main-thread Handler refreshes the timer text and an optional
 * CountDownTimer drives the progress value until stopRecording clears both.
 */
package com.lanmezo.mediacapture.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanmezo.mediacapture.domain.MediaCaptureUseCase
import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.domain.entities.MediaType
import com.lanmezo.mediacapture.presenter.item.MediaCaptureError
import com.lanmezo.mediacapture.presenter.item.MediaCaptureParameters
import com.lanmezo.mediacapture.presenter.mappers.toMediaCaptureError
import com.lanmezo.mediacapture.presenter.mappers.toTime
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.livedata.SingleLiveEvent
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.misc.doNothing
import com.lanmezo.pratik.permission.Permission
import com.lanmezo.pratik.permission.PermissionResult
import com.lanmezo.pratik.permission.areAllPermissionsGranted
import com.lanmezo.pratik.permission.deniedPermissions
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.SCCollimator
import kotlin.math.abs

/**
 * Takes every capture option from mediaCaptureParameters, and at least one of camera, gallery
 * image or gallery video must be allowed, or construction throws in initSource.
 */
internal class MediaCaptureViewModel(
    private val useCase: MediaCaptureUseCase,
    private val mediaCaptureParameters: MediaCaptureParameters
) : ViewModel() {

    /**
     * Injected factory whose parameters are supplied later by assignment.
     */
    class Factory @Inject constructor(private val useCase: MediaCaptureUseCase) :
        ViewModelProvider.Factory {

        /**
         * Must be assigned before create is called, otherwise reading this lateinit property
         * throws UninitializedPropertyAccessException.
         */
        lateinit var mediaCaptureParameters: MediaCaptureParameters

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MediaCaptureViewModel(useCase, mediaCaptureParameters) as T
        }
    }

    private val _event = SingleLiveEvent<Event>()
    val event: LiveData<Event> = _event

    private val _state = SingleLiveEvent<MediaCaptureState>()
    val state: LiveData<MediaCaptureState> = _state

    private val _selectedCaptureState = SingleLiveEvent<SelectedCaptureState>()
    val selectedCaptureState: LiveData<SelectedCaptureState> = _selectedCaptureState

    private val _cameraState = MutableLiveData<CameraState>()
    val cameraState: LiveData<CameraState> = _cameraState

    private val _cameraActionsState = MutableLiveData<CameraActionsState>()
    val cameraActionsState: LiveData<CameraActionsState> = _cameraActionsState

    private val _previewState = MutableLiveData<PreviewState>(PreviewState.Idle)
    val previewState: LiveData<PreviewState> = _previewState

    private val _timer = MutableLiveData<String>()
    val timer: LiveData<String> = _timer

    private val _progressValue = MutableLiveData<Int>()
    val progressValue: LiveData<Int> = _progressValue

    /**
     * Declared before mediaCaptureState because initMediaCaptureState reads source, and property
     * initializers run in declaration order.
     */
    private var source = initSource(mediaCaptureParameters)
    private val isPhotoCaptureAllowed =
        mediaCaptureParameters.isCameraAllowed && mediaCaptureParameters.isPhotoAllowed
    private val isVideoCaptureAllowed =
        mediaCaptureParameters.isCameraAllowed && mediaCaptureParameters.isVideoAllowed
    private val mediaCaptureState = initMediaCaptureState()

    private var isRecording: Boolean = false
    private val timerHandler = Handler(Looper.getMainLooper())
    private var recordingStartingTime: Long = 0

    /**
     * Reposts itself every 1000 ms until a removeCallbacksAndMessages call on timerHandler. With a
     * max duration, recordingStartingTime lies in the future, so currentTime is negative and abs
     * turns it into the time left.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis() - recordingStartingTime
            val countdown = mediaCaptureParameters.maxDuration
            val formattedTime = toTime(abs(currentTime))
            _timer.value = formattedTime
            timerHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Runs for maxDuration seconds and ticks every 50 ms, but it is only started when maxDuration
     * is non-null.
     */
    private val countDownTimer =
        object : CountDownTimer(mediaCaptureParameters.maxDuration?.times(1000L) ?: 0L, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, maxDuration 10 gives 10000 ms, and 7500 ms left gives
                // 7500*100/10000 = 75. The posted progress is then 100 - 75 = 25.
                val duration = (abs(millisUntilFinished) * 100) / (mediaCaptureParameters.maxDuration?.times(1000) ?: 0)
                val percentage = (duration).toInt()
                _progressValue.postValue(100 - percentage)
            }

            // Reaching the end of the countdown stops the recording the same way as a manual stop.
            override fun onFinish() {
                mediaCaptureParameters.maxDuration?.let {
                    stopRecording()
                }
            }

        }

    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Stays null unless both safeArea and aspectRatio are given; takePhoto and the preview event
     * read it as is.
     */
    private val _collimatorState: MutableLiveData<SCCollimator?> = MutableLiveData(null)
    val collimatorState: LiveData<SCCollimator?> = _collimatorState
    /**
     * View size set by updateCollimatorView and passed to takePhoto, 0 until first reported.
     */
    private var _collimatorViewWidth: Int = 0
    private var _collimatorViewHeight: Int = 0

    init {
        _selectedCaptureState.value = mediaCaptureState
        _cameraState.value = CameraState.Pending

        // safeArea is taken as a percentage, so 80 becomes 0.8F in the collimator.
        val safeArea = mediaCaptureParameters.safeArea
        val aspectRatio = mediaCaptureParameters.aspectRatio
        if (safeArea != null && aspectRatio != null) {
            _collimatorState.value = SCCollimator(safeArea.toFloat() / 100F, aspectRatio.toFloat())
        }
    }

    /**
     * Selector is used when the camera competes with a gallery option. Otherwise the single source
     * maps to its only-state; for example, camera with photo but no gallery gives CameraOnly.
     */
    private fun initMediaCaptureState(): SelectedCaptureState =
        if (shouldShowImageSourcePopup() || shouldShowVideoSourcePopup()) {
            SelectedCaptureState.Selector
        } else {
            when (source) {
                Source.Camera -> SelectedCaptureState.CameraOnly
                Source.GalleryPhoto -> SelectedCaptureState.GalleryPhotoOnly
                Source.GalleryVideo -> SelectedCaptureState.GalleryVideoOnly
            }
        }

    /**
     * Priority is camera, then gallery image, then gallery video; the first allowed one wins.
     */
    private fun initSource(mediaCaptureParameters: MediaCaptureParameters): Source {
        return when {
            mediaCaptureParameters.isCameraAllowed -> {
                Source.Camera
            }
            mediaCaptureParameters.isGalleryImageAllowed -> {
                Source.GalleryPhoto
            }
            mediaCaptureParameters.isGalleryVideoAllowed -> {
                Source.GalleryVideo
            }
            else -> {
                throw IllegalArgumentException("Something's wrong with mediaConfig: $mediaCaptureParameters")
            }
        }
    }

    fun cancel() {
        _event.value = Event.OnCancel
    }

    fun onBackPressed() {
        _event.value = Event.OnResult(
            Result.Error(MediaCaptureError.BackPressed)
        )
    }

    fun onCameraMainActionPressed(cameraAction: CameraAction, context: Context) {
        when (cameraAction) {
            CameraAction.TAKE_PHOTO -> takePhoto()
            CameraAction.RECORD_VIDEO -> recordVideo(context)
            CameraAction.STOP_RECORDING -> stopRecording()
        }
    }

    /**
     * updateCameraActionsState only ever offers RECORD_VIDEO or null as the side action, so the
     * other two cases throw.
     */
    fun onCameraSideActionPressed(cameraAction: CameraAction?, context: Context) {
        when (cameraAction) {
            CameraAction.TAKE_PHOTO -> throw IllegalStateException("Take photo shouldn't be a side action")
            CameraAction.RECORD_VIDEO -> recordVideo(context)
            CameraAction.STOP_RECORDING -> throw IllegalStateException("Stop recording shouldn't be a side action")
            null -> doNothing()
        }
    }

    fun onMediaSelected(uri: Uri) {
        _event.value = Event.OnPreview(useCase.extractMedia(uri))
    }

    /**
     * The stored source picks the next state; only the Camera source goes on to start the camera,
     * and any denial ends the flow with PermissionDenied.
     */
    fun onRequestPermissionsResult(permissions: List<PermissionResult>) {
        if (permissions.areAllPermissionsGranted()) {
            when (source) {
                Source.Camera -> {
                    _state.value = MediaCaptureState.CameraOnly
                    startCamera()
                }
                Source.GalleryPhoto -> {
                    _state.value = MediaCaptureState.GalleryPhotoOnly
                }
                Source.GalleryVideo -> {
                    _state.value = MediaCaptureState.GalleryVideoOnly
                }
            }
        } else {
            Logger.d("permission denied: ${permissions.deniedPermissions()}")
            _event.value = Event.OnResult(Result.Error(MediaCaptureError.PermissionDenied))

        }
    }

    fun onStartCameraError() {
        _event.value = Event.OnResult(Result.Error(MediaCaptureError.Camera))
    }

    /**
     * Sets source to Camera so the following onRequestPermissionsResult call takes the camera
     * branch.
     */
    fun requestCameraPermissions() {
        _event.value =
            Event.OnRequestPermissions(requiredPermissionsForCamera())
        source = Source.Camera
    }

    /**
     * The size limit follows the media type, while the weight target is always the photo one.
     * Preview state goes Loading, then Finished once the resize result has been sent as an event.
     */
    fun send(media: Media) {
        viewModelScope.launch {
            _previewState.postValue(PreviewState.Loading)
            val resultSpec = when (media.type) {
                MediaType.Photo -> {
                    mediaCaptureParameters.photoMaxSize
                }
                MediaType.Video -> {
                    mediaCaptureParameters.videoMaxSize
                }
            }
            val targetWeightSpec = mediaCaptureParameters.photoTargetWeight

            when (val result = useCase.resizeAndSave(media, resultSpec, targetWeightSpec)) {
                is Result.Error -> {
                    _event.value = Event.OnResult(Result.Error(result.error.toMediaCaptureError()))
                }
                is Result.Success -> {
                    _event.value = Event.OnResult(Result.Success(result.success))
                }
            }
            _previewState.postValue(PreviewState.Finished)
        }

    }

    @SuppressLint("UnsafeOptInUsageError")
    fun startCamera() {
        viewModelScope.launch {
            useCase.initCamera(isPhotoCaptureAllowed, mediaCaptureParameters.photoMaxSize, isVideoCaptureAllowed)
            val useCases = mutableListOf<UseCase>()
            useCases.add(useCase.cameraPreview)
            if (isPhotoCaptureAllowed) {
                useCases.add(useCase.imageCapture)
            }
            if (isVideoCaptureAllowed) {
                useCases.add(useCase.videoCapture)
            }
            _cameraState.value = (CameraState.Ready(
                useCase.cameraProvider,
                cameraSelector,
                useCase.cameraPreview,
                UseCaseGroup.Builder().apply {
                    useCases.forEach { addUseCase(it) }
                }.build()
            ))

            updateCameraActionsState()
        }

    }

    /**
     * Does nothing before the camera is Ready; otherwise it republishes Ready with the new
     * selector and the same use case group.
     */
    fun switchCamera(isFrontFacing: Boolean) {
        val cameraStateValue = cameraState.value
        if (cameraStateValue !is CameraState.Ready) {
            return
        }

        // Switch to the lens opposite to the one currently in use
        cameraSelector = if (isFrontFacing) {
            CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
        } else {
            CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build()

        }
        _cameraState.value = (CameraState.Ready(
            useCase.cameraProvider,
            cameraSelector,
            useCase.cameraPreview,
            cameraStateValue.useCaseGroup
        ))
    }

    fun updateCollimatorView(width: Int, height: Int) {
        _collimatorViewWidth = width
        _collimatorViewHeight = height
    }

    /**
     * isRecording is set before updateCameraActionsState so the main action becomes
     * STOP_RECORDING. The coroutine waits for the recording result, while the timers start at once
     * after it is launched.
     */
    private fun recordVideo(context: Context) {
        isRecording = true
        viewModelScope.launch {
            when (val result = useCase.recordVideo(context)) {
                is Result.Error -> {
                    _event.value = Event.OnResult(Result.Error(result.error.toMediaCaptureError()))
                }
                is Result.Success -> {
                    _event.value = Event.OnPreview(result.success)
                }
            }
        }
        updateCameraActionsState()
        startTimer()
        if (mediaCaptureParameters.maxDuration != null) countDownTimer.start()
    }

    /**
     * When both photo and video are allowed, Camera appears twice in the list; video alone adds
     * Camera and RecordAudio.
     */
    private fun requiredPermissionsForCamera(): List<Permission> {
        return buildList {
            if (isPhotoCaptureAllowed) {
                add(Permission.Camera)
            }
            if (isVideoCaptureAllowed) {
                add(Permission.Camera)
                add(Permission.RecordAudio)
            }
        }
    }

    private fun shouldShowImageSourcePopup(): Boolean {
        return mediaCaptureParameters.isCameraAllowed &&
                mediaCaptureParameters.isPhotoAllowed &&
                mediaCaptureParameters.isGalleryImageAllowed
    }

    /**
     * Unlike the image check, this one does not look at isVideoAllowed.
     */
    private fun shouldShowVideoSourcePopup(): Boolean {
        return mediaCaptureParameters.isCameraAllowed &&
                mediaCaptureParameters.isGalleryVideoAllowed
    }

    /**
     * For example, maxDuration 30 sets the start to now + 30000 ms. After 5 s the runnable
     * computes -25000, shown as 25000 ms left; without a limit it shows the time elapsed.
     */
    private fun startTimer() {
        // With a max duration the start time is shifted so the timer counts down
        recordingStartingTime = mediaCaptureParameters.maxDuration?.let {
            System.currentTimeMillis() + (it * 1000)
        } ?: run { System.currentTimeMillis() }

        timerHandler.post(timerRunnable)
    }

    /**
     * The null token removes every pending timerRunnable post. The progress is reset to 0 and the
     * countdown is cancelled so that no late tick posts a value again.
     */
    private fun stopRecording() {
        timerHandler.removeCallbacksAndMessages(null)
        isRecording = false
        useCase.stopRecording()
        updateCameraActionsState()
        _progressValue.postValue(0)
        countDownTimer.cancel()
    }

    /**
     * Stops the self-reposting runnable and the countdown so neither keeps running after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        timerHandler.removeCallbacksAndMessages(null)
        countDownTimer.cancel()
        super.onCleared()
    }

    /**
     * The collimator and the last reported view size are passed to the capture. On success the
     * same collimator goes with the preview event.
     */
    private fun takePhoto() {
        viewModelScope.launch {
            when (val result =
                useCase.takePhoto(_collimatorState.value, _collimatorViewWidth, _collimatorViewHeight)) {
                is Result.Error -> {
                    _event.value = Event.OnResult(Result.Error(result.error.toMediaCaptureError()))
                }
                is Result.Success -> {
                    _event.value = Event.OnPreview(result.success, _collimatorState.value)
                }
            }
        }
    }

    /**
     * While recording there is only a stop button. Otherwise photo is the main action, with video
     * as side action when also allowed, and video is main when photo is not allowed.
     * hasMaxDuration is true only during a recording that has a limit.
     */
    private fun updateCameraActionsState() {
        val mainAction: CameraAction
        val sideAction: CameraAction?
        val hasMaxDuration = isRecording && mediaCaptureParameters.maxDuration != null

        if (isRecording) {
            mainAction = CameraAction.STOP_RECORDING
            sideAction = null
        } else {
            if (isPhotoCaptureAllowed) {
                mainAction = CameraAction.TAKE_PHOTO
                sideAction = if (isVideoCaptureAllowed) CameraAction.RECORD_VIDEO else null
            } else {
                mainAction = CameraAction.RECORD_VIDEO
                sideAction = null
            }
        }
        _cameraActionsState.value = CameraActionsState(mainAction, sideAction, isRecording, hasMaxDuration)
    }

}
