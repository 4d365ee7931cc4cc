/*
 * Backs the call screen: it holds the current session, switches the local user between guest and
 * attendee, relays media capture results to observers, and runs a GPS location window whose
 * results go out as GEOLOCATION_RESPONSE messages. A remote geolocation request is parsed by
 * updateDataInBandFromGeoLocationRequest, and its request id is attached to every geolocation
 * response sent afterwards, so it should be set before startLocationService runs.
 * startLocationService checks the GPS feature and permission, then collects fixes on the IO
 * dispatcher; the first fix arms a one-minute timer task that stops GPS and sends the most
 * accurate fix seen. onCleared stops GPS and cancels the timer thread.
 */
package com.lanmezo.universal.internal.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.Gson
import com.lanmezo.capabilities.SwitchRequest
import com.lanmezo.common.DataChannelAction
import com.lanmezo.common.IgnoreAndFilterInBandDataChannel
import com.lanmezo.gpslocation.GpsRepository
import com.lanmezo.gpslocation.NoProviderFoundException
import com.lanmezo.gpslocation.rtcc.locationResponseStatus
import com.lanmezo.gpslocation.rtcc.model.GeoLocationRequest
import com.lanmezo.gpslocation.rtcc.model.GeolocationStatus
import com.lanmezo.gpslocation.rtcc.toGeolocationResponse
import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.presenter.item.MediaCaptureError
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.extensions.JsonException
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.misc.doNothing
import com.lanmezo.session.ReferenceUpdate
import com.lanmezo.session.SessionRepository
import com.lanmezo.universal.extensions.getSession
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapperImpl
import com.lanmezo.universal.model.Session
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.concurrent.schedule
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CallViewModel constructor(
    private val sessionRepository: SessionRepository,
    private val gpsRepository: GpsRepository
) : ViewModel() {

    /**
     * Read once at construction; when it is null, role switching does nothing and the startup GPS
     * and camera flags resolve to null and false.
     */
    val session: Session?
    val videoPlayerWrapper: VideoPlayerWrapper
    /**
     * Plain flag with no logic here; callers read and write it directly.
     */
    var isSDFOpened: Boolean

    init {
        session = getSession()
        videoPlayerWrapper = VideoPlayerWrapperImpl()
        isSDFOpened = false
    }

    /**
     * Null when the session or its usecase is missing; onGuestGpsOnStartupSent sets it to false
     * once the startup location has been sent.
     */
    var shouldSendGuestGpsOnStartup: Boolean? = session?.usecase?.guestGpsOnStartup()
        private set

    /**
     * Request id from the latest remote geolocation request; passed with each status and location
     * response so the remote side can match them.
     */
    var dataInBandRequestId: String? = null
        private set
    /**
     * Taken from the request's expirationTimeout; it is stored here and exposed read-only.
     */
    var dataInBandRequestTimeout: Long? = null
        private set

    /**
     * True only when the session has a config and its usecase reports camera for that user; any
     * missing piece gives false.
     */
    var shouldRestartCamera: Boolean = session?.config?.let { sessionConfiguration ->
        session?.usecase?.user(sessionConfiguration)?.camera
    } ?: false

    /**
     * Mutable backing fields; the setters use postValue, so they can be called from any thread,
     * and observers get only the latest value.
     */
    private val _mediaCaptureEventFromGallery = MutableLiveData<Result<Media, MediaCaptureError>>()
    private val _mediaCaptureEventVideoFromGallery =
        MutableLiveData<Result<Media, MediaCaptureError>>()
    private val _mediaCaptureEventFromCamera = MutableLiveData<Result<Media, MediaCaptureError>>()

    val mediaCaptureEventFromCamera: LiveData<Result<Media, MediaCaptureError>>
        get() = _mediaCaptureEventFromCamera

    val mediaCaptureEventFromGallery: LiveData<Result<Media, MediaCaptureError>>
        get() = _mediaCaptureEventFromGallery

    val mediaCaptureEventVideoFromGallery: LiveData<Result<Media, MediaCaptureError>>
        get() = _mediaCaptureEventVideoFromGallery

    /**
     * Most accurate fix of the current window; cleared at the start of each window.
     */
    private var bestAccuracyLocation: Location? = null
    /**
     * One minute, that is 60,000 ms.
     */
    private val locationServiceDuration = TimeUnit.MINUTES.toMillis(1)
    /**
     * The thread is not a daemon; it is cancelled when the ViewModel is cleared.
     */
    private val timer = Timer("LocationService", false)

    /**
     * Volatile because it is written both by the IO collector coroutine and by the timer thread
     * when the task finishes.
     */
    @Volatile
    private var locationWindowTask: TimerTask? = null

    /**
     * Stops GPS first, then cancels the timer, which also drops any pending window task, so no
     * final best-fix report is sent after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        stopLocationService()
        timer.cancel()
    }

    /**
     * Launches the resolution intent through the activity's result launcher so the user can fix
     * location settings; a SendIntentException is only printed.
     */
    private fun handleResolvableApiException(
        activity: CallActivity,
        exception: ResolvableApiException
    ) {
        try {
            exception.getResolution().let {
                val intentSenderRequest = IntentSenderRequest.Builder(it).build()
                activity.resolutionForResultLauncher.launch(intentSenderRequest)
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Replacement rules: with a best of 20 m, a 15 m fix replaces it, a 20 m fix also replaces it
     * (only a strictly larger value is rejected), a 30 m fix does not, and a fix without accuracy
     * is ignored; if the current best has no accuracy, any new fix replaces it.
     */
    private fun keepBestAccuracyLocation(currentLocation: Location) {
        val bestLocation = bestAccuracyLocation
        if (bestLocation == null) {
            bestAccuracyLocation = currentLocation
            return
        }

        if (bestLocation.hasAccuracy()) {
            if (!currentLocation.hasAccuracy()) {
                return
            }

            if (currentLocation.accuracy > bestLocation.accuracy) {
                return
            }
        }

        bestAccuracyLocation = currentLocation
    }

    /**
     * A null location sends nothing; otherwise it reports Success with the fix's own time and
     * records it as the session's last location.
     */
    private fun sendLocationToRemote(location: Location?) {
        if (location == null) {
            return
        }
        val currentTimeWhenLocationIsFound: Long = Date(location.time).time
        DataChannelAction.GEOLOCATION_RESPONSE.send(
            location.toGeolocationResponse(
                GeolocationStatus.Success,
                currentTimeWhenLocationIsFound,
                dataInBandRequestId
            )
        )
        session?.parameters?.lastLocation = location
    }

    /**
     * Clears any pending switch request and turns on the in-band data channel filter, and sets the
     * local role, all before asking the repository to switch.
     */
    private suspend fun switchToAttendee(token: AuthorizationToken): Result<ReferenceUpdate, Unit> {
        // Clear active switch request
        SwitchRequest.getInstance().clear()
        IgnoreAndFilterInBandDataChannel.value = true
        session?.config?.role(Session.Role.ATTENDEE)
        return sessionRepository.switchToAttendee(token)
    }

    /**
     * Turns the in-band filter off and sets the local role to guest before calling the repository.
     */
    private suspend fun switchToGuest(token: AuthorizationToken): Result<ReferenceUpdate, Unit> {
        IgnoreAndFilterInBandDataChannel.value = false
        session?.config?.role(Session.Role.GUEST)
        return sessionRepository.switchToGuest(token)
    }

    fun checkLocationPermission(): Boolean {
        return gpsRepository.hasPermissions
    }

    fun mediaCaptureEventFromCamera(result: Result<Media, MediaCaptureError>?) {
        _mediaCaptureEventFromCamera.postValue(result)
    }

    fun mediaCaptureEventFromGallery(result: Result<Media, MediaCaptureError>?) {
        _mediaCaptureEventFromGallery.postValue(result)
    }

    fun mediaCaptureEventVideoFromGallery(result: Result<Media, MediaCaptureError>?) {
        _mediaCaptureEventVideoFromGallery.postValue(result)
    }

    val isGPSEnabled: Boolean
        get() = gpsRepository.isGpsEnabled()

    fun onGuestGpsOnStartupSent() {
        shouldSendGuestGpsOnStartup = false
    }

    /**
     * A guest always switches to attendee; an attendee switches back to guest only when extra
     * matches the id of the pending switch request; any other case does nothing. The callback runs
     * on the main thread and only after a successful switch, after the usecase role is updated
     * with the returned reference.
     */
    @JvmOverloads
    fun onRoleSwitch(extra: String?, onRoleSwitchCompleted: () -> Unit = {/*do_nothing*/ }) {
        viewModelScope.launch {
            session ?: return@launch
            withContext(Dispatchers.IO) {
                val switchToAttendee = when {
                    session.config.role() == Session.Role.GUEST -> {
                        switchToAttendee(session.config.authorizationToken)
                    }
                    session.config.role() == Session.Role.ATTENDEE
                            && SwitchRequest.getInstance().isSameId(extra) -> {
                        switchToGuest(session.config.authorizationToken)
                    }
                    else -> {
                        null
                    }
                }
                // Holds the result of either direction despite its name.
                when (switchToAttendee) {
                    is Result.Error, null -> doNothing()
                    is Result.Success -> {
                        session.usecase.updateRole(switchToAttendee.success)
                        withContext(Dispatchers.Main) { onRoleSwitchCompleted() }
                    }
                }
            }
        }
    }

    /**
     * Sends a bare status with no position, tagged with the current request id.
     */
    fun sendLocationStatus(geolocationStatus: GeolocationStatus) {
        DataChannelAction.GEOLOCATION_RESPONSE.send(
            locationResponseStatus(
                geolocationStatus,
                dataInBandRequestId
            )
        )
    }

    /**
     * Requires CallActivity as the activity once permission or location errors need a launcher;
     * another Activity type causes a ClassCastException there.
     */
    fun startLocationService(activity: Activity) {
        if (!gpsRepository.hasGpsFeature) {
            DataChannelAction.GEOLOCATION_RESPONSE.send(
                locationResponseStatus(
                    GeolocationStatus.FirstUsagePopupDeclined,
                    dataInBandRequestId
                )
            )

            Logger.debug("GPS feature is not present on this device.")
            return
        }

        // Reports that the permission popup is shown, then asks for fine location; after the
        // grant, CallActivity is expected to call this method again.
        if (!gpsRepository.hasPermissions) {
            DataChannelAction.GEOLOCATION_RESPONSE.send(
                locationResponseStatus(
                    GeolocationStatus.FirstUsagePopupDisplayed,
                    dataInBandRequestId
                )
            )
            (activity as CallActivity).requestPermissionsLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
            return
        }

        // Cancels any running window and forgets the previous best fix so this call starts a fresh
        // one-minute window.
        locationWindowTask?.cancel()
        locationWindowTask = null
        bestAccuracyLocation = null

        // Collection runs in viewModelScope, so it ends when this ViewModel is cleared. Collection
        // starts only once the permission is there: here, or from CallActivity after the grant.
        viewModelScope.launch(Dispatchers.IO) {
            gpsRepository.locations.collect { locationResult ->
                if (locationResult is Result.Error) {
                    // Resolvable errors show the platform resolution dialog and missing providers
                    // open the location settings screen; both report FirstUsagePopupDisplayed.
                    // Other errors are only logged.
                    when (val error = locationResult.error) {
                        is ResolvableApiException -> {
                            handleResolvableApiException(activity as CallActivity, error)
                            DataChannelAction.GEOLOCATION_RESPONSE.send(
                                locationResponseStatus(
                                    GeolocationStatus.FirstUsagePopupDisplayed,
                                    dataInBandRequestId
                                )
                            )
                        }

                        is NoProviderFoundException -> {
                            Intent("android.settings.LOCATION_SOURCE_SETTINGS").let {
                                (activity as CallActivity).locationSettingsLauncher.launch(it)
                            }
                            DataChannelAction.GEOLOCATION_RESPONSE.send(
                                locationResponseStatus(
                                    GeolocationStatus.FirstUsagePopupDisplayed,
                                    dataInBandRequestId
                                )
                            )
                        }

                        else -> {
                            Logger.error("Problem with locationCompletable.")
                            Logger.error(locationResult.error.toString())
                        }
                    }
                } else if (locationResult is Result.Success) {
                    // Each fix is sent at once and also kept for comparison, so the remote side
                    // gets live updates plus the best fix at the end of the window.
                    Logger.debug("Location obtained: ${locationResult.success}\n")
                    sendLocationToRemote(locationResult.success)
                    keepBestAccuracyLocation(locationResult.success)
                    // Only the first Success of a window schedules the stop-and-report task, so
                    // it runs once, one minute after the first fix.
                    if (locationWindowTask == null) {
                        // The task runs on the timer thread; clearing the field lets the next fix
                        // after the window arm a new one.
                        locationWindowTask = timer.schedule(locationServiceDuration) {
                            // Once the location window is over, stop GPS and report the most accurate fix
                            stopLocationService()
                            sendLocationToRemote(bestAccuracyLocation)
                            locationWindowTask = null
                        }
                    }
                }
            }
        }
    }

    fun stopLocationService() {
        gpsRepository.stopGPS()
    }

    /**
     * Null data clears both the request id and the timeout; JSON that Gson cannot parse throws a
     * JsonException carrying the raw data.
     */
    fun updateDataInBandFromGeoLocationRequest(data: String?) {
        var geolocationRequest: GeoLocationRequest? = null
        if (data != null) {
            val gson = Gson()
            geolocationRequest = try {
                gson.fromJson(data, GeoLocationRequest::class.java)
            } catch (exception: Exception) {
                throw JsonException("Unable to deserialize: $data", exception)
            }
        }
        updateDataInBandGeoLocationParameters(
            geolocationRequest?.requestId,
            geolocationRequest?.expirationTimeout
        )
    }

    fun updateDataInBandGeoLocationParameters(dataInBandRequestId: String?, dataInBandRequestTimeout: Long?) {
        this.dataInBandRequestId = dataInBandRequestId
        this.dataInBandRequestTimeout = dataInBandRequestTimeout
    }

    /**
     * Ignores modelClass and always builds a CallViewModel, cast unchecked to the requested type.
     */
    class Factory @Inject constructor(
        private val sessionRepository: SessionRepository,
        private val gpsRepository: GpsRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CallViewModel(sessionRepository, gpsRepository) as T
        }
    }
}
