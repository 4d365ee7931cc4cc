/*
 * Drives the store-appointment booking form: the user resolves a location, the stores near it are
 * loaded, then available dates, then per-store time slots for a chosen date, and finally an
 * appointment type and slot are picked and prebooked. Each piece of form state lives in its own
 * MutableStateFlow, and all of them are merged into one OsaLocationFormViewState for the screen.
 * One-shot outcomes such as prebook results, notifications and error messages go out through
 * Channels exposed as flows. A separate path prefills stores from existing appointments, either to
 * modify an appointment or for virtual studio mode. Selection methods clear dependent choices so
 * that prebooking only becomes possible after a type and a slot are both chosen for the same
 * store.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.consent.PatchUserConsentsUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreAvailabilityListUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreTimeSlotListUseCase
import com.lanteren.android.domain.usecase.appointment.PrebookAppointmentUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.osa.GetLocatedStoreListUseCase
import com.lanteren.android.domain.usecase.osa.GetStoreListByCodesUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.location.toPlaceGeocoding
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.model.storelocator.toStoreUiModel
import com.lanteren.android.presentation.common.AppAssetsVideoId
import com.lanteren.android.presentation.model.common.toLiveVideoUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.toTrackingHit
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toStoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.StoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaLocationFeatureFlags
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.models.toAppointmentType
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.osa.tracking.toAnalyticsHit
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.OSAStore
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OsaLocationFormViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getLocatedStoreListUseCase: GetLocatedStoreListUseCase,
    private val getStoreTimeSlotListUseCase: GetStoreTimeSlotListUseCase,
    private val prebookAppointmentUseCase: PrebookAppointmentUseCase,
    private val getStoreAvailabilityListUseCase: GetStoreAvailabilityListUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val patchUserConsentsUseCase: PatchUserConsentsUseCase,
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
    private val getStoreListByCodesUseCase: GetStoreListByCodesUseCase,
    private val userSessionService: UserSessionService,
    private val tracker: AnalyticsTracker,
    internal val notificationBuilder: NotificationBuilder,
    private val environmentProvider: EnvironmentProvider,
) : ViewModel(), OsaLocationFormViewModel {

    /**
     * Set only by selectStore. It is read only on the modification branch of onNextClicked, which
     * runs only when _isAppointmentModification is true, and selectStore sets that flag in the
     * same call.
     */
    private lateinit var modifyAppointmentId: String
    /**
     * Keeps the last successful prebook result. It is written after the result is built and before
     * the result is sent to events.
     */
    private var prebookResult: OsaPrebookResult? = null
    /**
     * Codes given to updateStoreCodes. When not null, they are the source that
     * initVirtualStudioPrefillIfNeeded loads stores from.
     */
    private var virtualStudioStoreCodes: List<String>? = null

    /**
     * Worked out once at construction and reused for every view state, date format and analytics
     * hit in this class.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until a collector of
     * events receives the value.
     */
    private val _events = Channel<OsaPrebookResult>()
    override val events = _events.receiveAsFlow()

    internal val _notification = Channel<NotificationUiModel>()
    override val notification = _notification.receiveAsFlow()

    private val _errorNotification = Channel<String>()
    override val errorNotification = _errorNotification.receiveAsFlow()

    private val _loginAsset = MutableStateFlow(AssetVideoUiModel())
    private val _displayFallbackLoginImage = MutableStateFlow(false)

    private val _isLoading = MutableStateFlow(false)
    private val _isError = MutableStateFlow(false)
    private val _availableDateList = MutableStateFlow<List<LocalDate>>(emptyList())
    private val _userGeocodedLocation = MutableStateFlow<PlaceGeocodingUiModel?>(null)
    private val _locatedStoreList = MutableStateFlow<List<StoreUiModel>>(emptyList())
    private val _storeTimeSlotList = MutableStateFlow<List<StoreSlotsUiModel>>(emptyList())
    private val _appointmentList = MutableStateFlow<List<OsaFormItemUiModel>>(emptyList())
    private val _selectedDate = MutableStateFlow<LocalDate?>(null)
    private val _selectedDateFormatted = MutableStateFlow<String?>(null)
    private val _selectedStoreId = MutableStateFlow<String?>(null)
    private val _selectedAppointmentType = MutableStateFlow<AppointmentTypeUiModel?>(null)
    private val _selectedTimeSlot = MutableStateFlow<TimeSlotUiModel?>(null)
    private val _selectedStoreAppointment = MutableStateFlow<OsaFormItemUiModel?>(null)
    private val _canPrebook = MutableStateFlow(false)
    /**
     * _isGuestUser is a getter with no backing field, so using it here is valid even though it is
     * declared further down. This gives the session state at construction, and init reads it
     * again.
     */
    private val _isGuestUserState = MutableStateFlow(_isGuestUser)
    private val _osaLocationFeatureFlags = MutableStateFlow(OsaLocationFeatureFlags())
    private val _isAppointmentModification = MutableStateFlow(false)
    private val _isAcceptKisaLoading = MutableStateFlow(false)
    private val _isVirtualStudioMode = MutableStateFlow(false)

    /**
     * Uses the vararg combine form because there are 21 flows, which is more than the typed
     * overloads accept. The lambda gets an Array in argument order, so array[n] must match the
     * n-th flow listed here. Adding, removing or reordering a flow means updating every index
     * below.
     */
    override val viewState = combine(
        _isLoading, _isError, _availableDateList,
        _userGeocodedLocation, _locatedStoreList, _storeTimeSlotList,
        _appointmentList, _selectedDate, _selectedDateFormatted,
        _selectedStoreId, _selectedAppointmentType, _selectedTimeSlot,
        _selectedStoreAppointment, _canPrebook, _isGuestUserState,
        _osaLocationFeatureFlags, _isAppointmentModification, _isAcceptKisaLoading,
        _loginAsset, _displayFallbackLoginImage, _isVirtualStudioMode,
    ) { array ->
        OsaLocationFormViewState(
            inAppDispatch = inAppDispatch,
            isLoading = array[0] as Boolean,
            isError = array[1] as Boolean,
            availableDateList = array[2] as List<LocalDate>,
            userGeocodedLocation = array[3] as PlaceGeocodingUiModel?,
            locatedStoreList = array[4] as List<StoreUiModel>,
            storeTimeSlotList = array[5] as List<StoreSlotsUiModel>,
            appointmentList = array[6] as List<OsaFormItemUiModel>,
            selectedDate = array[7] as LocalDate?,
            selectedDateFormatted = array[8] as String?,
            selectedStoreId = array[9] as String?,
            selectedAppointmentType = array[10] as AppointmentTypeUiModel?,
            selectedTimeSlot = array[11] as TimeSlotUiModel?,
            selectedStoreAppointment = array[12] as OsaFormItemUiModel?,
            canPrebook = array[13] as Boolean,
            isGuestUser = array[14] as Boolean,
            osaLocationFeatureFlags = array[15] as OsaLocationFeatureFlags,
            isAppointmentModification = array[16] as Boolean,
            isAcceptKisaLoading = array[17] as Boolean,
            loginAsset = array[18] as AssetVideoUiModel,
            displayFallbackLoginImage = array[19] as Boolean,
            isVirtualStudioMode = array[20] as Boolean,
        )
    }
        .stateIn(
            scope = viewModelScope,
            initialValue = OsaLocationFormViewState(inAppDispatch = inAppDispatch),
            started = SharingStarted.Lazily
        )

    /**
     * The feature checks use blocking calls, so they run on the thread that builds the ViewModel.
     * Login CTAs are shown only when HIDE_LOGIN is not available.
     */
    private val _welcomeViewState = MutableStateFlow(
        WelcomeViewState(
            loginContext = LoginContext.SERVICE,
            displayLoginCTAs = isFeatureAvailableUseCase.isAnyAvailableBlocking(
                Feature.HIDE_LOGIN,
            ).not(),
            displayGuestCta = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.OSA_GUEST)
        )
    )

    override val welcomeViewState: MutableStateFlow<WelcomeViewState>
        get() = _welcomeViewState

    init {
        getLoginVideoUrl()

        // Reads the session again in a coroutine, so a login status that changed after the field
        // was built ends up in the view state.
        viewModelScope.launch { _isGuestUserState.value = _isGuestUser }
        val isOsaGuestFeatureAvailable =
            isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.OSA_GUEST)
        val isOsaReasonsFeatureAvailable =
            isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.OSA_REASONS)
        val canDisplayLoginCTA =
            isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.HIDE_LOGIN).not()
        // Built in the same way as the welcome state: the HIDE_LOGIN flag is inverted to become
        // displayLoginCTAs.
        _osaLocationFeatureFlags.value = OsaLocationFeatureFlags(
            isGuestUserAvailable = isOsaGuestFeatureAvailable,
            isReasonsEnabled = isOsaReasonsFeatureAvailable,
            displayLoginCTAs = canDisplayLoginCTA,
        )
    }

    private val _isGuestUser: Boolean
        get() = userSessionService.isLoggedIn.not()

    /**
     * Picks the sandbox or production video id. On success it publishes the video model. On any
     * failure it only turns on the fallback image flag, so the login asset keeps its default
     * value.
     */
    private fun getLoginVideoUrl() {
        viewModelScope.launch {
            val loginVideoId = if (environmentProvider.isSandboxEnabled()) {
                LiveVideoId(AppAssetsVideoId.LoginVideoId.noProdId)
            } else {
                LiveVideoId(AppAssetsVideoId.LoginVideoId.prodId)
            }
            getLiveVideoUseCase.getLiveVideo(loginVideoId)
                .onSuccess { _loginAsset.value = it.toLiveVideoUiModel() }
                .onFailure { _displayFallbackLoginImage.value = true }
        }
    }

    /**
     * Sends inside a launched coroutine because send on this rendezvous channel suspends until the
     * screen collects, and callers here are not suspending. An empty string is sent when a failure
     * has no message.
     */
    private fun showErrorNotification(message: String) {
        viewModelScope.launch {
            _errorNotification.send(message)
        }
    }

    /**
     * Choosing a type on another store moves the selection to that store and drops the previous
     * store's slot choice. On every call, the slot and prebook readiness are cleared. For example,
     * if a slot is picked on store A and then a type is chosen on A, the slot is cleared and
     * canPrebook is false until selectTimeSlot is called again.
     */
    override fun selectAppointmentType(storeId: String, type: AppointmentTypeUiModel) {
        if (storeId != _selectedStoreId.value) {
            _selectedStoreId.value = storeId
            _selectedStoreAppointment.value = null
        }
        _canPrebook.value = false
        _selectedTimeSlot.value = null
        _selectedAppointmentType.value = type
    }

    override fun selectDate(date: LocalDate) {
        _selectedDate.value = date
        // The formatted date is shown on screen. It is derived from the ISO form that
        // LocalDate.toString produces, using the SHORT style.
        _selectedDateFormatted.value =
            DateTimeUtils.parseRepairsDeliveryDate(inAppDispatch, date.toString(), FormatStyle.SHORT)
        _canPrebook.value = false
        _selectedTimeSlot.value = null
        trackEvent(
            OsaTrackingUiModel.BookAppointmentDateSelectionSelectedClickedEvent(
                myPrebookAppointmentDate = date,
                isAppointmentModification = _isAppointmentModification.value,
            )
        )
        // Fetches slots for whichever stores are located at the moment of the call. If no stores
        // are loaded yet, the request goes out with an empty store list.
        getStoreTimeSlotList(date)
    }

    /**
     * Fetches slots for every located store on one date and then rebuilds the appointment list
     * from those slots. The loading flag is cleared after either outcome, because onSuccess and
     * onFailure both return without throwing out of the launch.
     */
    private fun getStoreTimeSlotList(date: LocalDate) {
        viewModelScope.launch {
            _isLoading.value = true
            getStoreTimeSlotListUseCase.getStoreTimeSlotList(
                availabilitiesCaller = AvailabilitiesCaller.APPOINTMENT,
                stores = _locatedStoreList.value.map { OSAStore(it.id) },
                date = date.toString(),
            )
                .onSuccess { storeSlots ->
                    _storeTimeSlotList.value = storeSlots.map { it.toStoreSlotsUiModel() }
                    // Reads back the slot list set on the line above, so both lists come from the
                    // same response.
                    _appointmentList.value = generateAppointmentList(_locatedStoreList.value, _storeTimeSlotList.value)
                }
                .onFailure { showErrorNotification(it.message.orEmpty()) }
            _isLoading.value = false
        }
    }

    /**
     * Shows a loading flag around the consent patch so the screen can display progress. The
     * consent object sets only its second KISA field to true and leaves the rest null.
     */
    override suspend fun acceptKisaConsent() {
        trackEvent(OsaTrackingUiModel.KisaConsentConfirmEvent)
        _isAcceptKisaLoading.update { true }
        val consents = UserConsents(KisaConsents(null, true, null, null, null, null, null, null), null)
        patchUserConsentsUseCase.run(userConsents = consents, forFutureEvents = false)
        _isAcceptKisaLoading.update { false }
    }

    /**
     * Clears the stores, appointments and slot choices from the previous location before the new
     * search. The selected date, appointment type and available dates are kept.
     */
    override fun onLocationResolved(placeGeocoding: PlaceGeocodingUiModel) {
        resetSlots()
        _userGeocodedLocation.value = placeGeocoding
        trackEvent(
            OsaTrackingUiModel.BookAppointmentLocationSelectionClickedEvent(
                typedSearch = placeGeocoding.address,
                isAppointmentModification = _isAppointmentModification.value,
            )
        )
        getLocatedStoreList(placeGeocoding)
    }

    private fun getLocatedStoreList(placeGeocoding: PlaceGeocodingUiModel) {
        viewModelScope.launch {
            fetchLocatedStoreList(placeGeocoding)
        }
    }

    /**
     * Shared by the fire-and-forget path and the suspending loadStores. mapCatching turns an
     * exception thrown while mapping a store into a failure, so the error notification is shown
     * instead of the coroutine crashing.
     */
    private suspend fun fetchLocatedStoreList(placeGeocoding: PlaceGeocodingUiModel) {
        _isLoading.value = true
        getLocatedStoreListUseCase.getLocatedStoreList(placeGeocoding.toPlaceGeocoding())
            .mapCatching { stores -> stores.map { it.toStoreUiModel(fullDayNames = false) } }
            .onSuccess { _locatedStoreList.value = it }
            .onFailure { showErrorNotification(it.message.orEmpty()) }
        _isLoading.value = false
    }

    /**
     * Does nothing when no location has been resolved yet or after refresh has cleared it.
     */
    override suspend fun loadStores() {
        _userGeocodedLocation.value?.let { fetchLocatedStoreList(it) }
    }

    /**
     * A null item is ignored. Otherwise the form switches to modifying the given appointment.
     * Virtual studio mode is only turned on here, never turned off; onStart is what clears it.
     */
    override fun selectStore(osaItemUiModel: OsaItemUiModel?) {
        osaItemUiModel ?: return
        _isAppointmentModification.value = true
        modifyAppointmentId = osaItemUiModel.id
        if (osaItemUiModel.isVirtualStudioAppointment) {
            _isVirtualStudioMode.value = true
        }
        initAppointmentToModify(osaItemUiModel)
    }

    private fun initAppointmentToModify(osaItemUiModel: OsaItemUiModel) {
        viewModelScope.launch {
            // listOfNotNull gives an empty code list when the item has no store information. The
            // located stores are then replaced by whatever the use case returns for that list.
            getStoreListByCodesUseCase.getStoreListByCodes(listOfNotNull(osaItemUiModel.storeInformation?.id))
                .mapCatching { stores -> stores.map { it.toStoreUiModel(fullDayNames = false) } }
                .onSuccess { _locatedStoreList.value = it }
                .onFailure { showErrorNotification(it.message.orEmpty()) }
        }
    }

    /**
     * Clears the location along with all store and slot data. Stores come back only once a new
     * location is resolved.
     */
    override fun refresh() {
        _userGeocodedLocation.value = null
        resetSlots()
    }

    override fun trackAuthentication(hit: AuthenticationTrackingUiModel) {
        // Authentication hits are sent only while the user is a guest, judged by the last value
        // put into _isGuestUserState.
        if (_isGuestUserState.value.not()) return
        tracker.sendHit(hit.toTrackingHit("MyLV"))
    }

    override fun trackEvent(hit: OsaTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit(inAppDispatch))
    }

    /**
     * Starts loading dates without suspending the caller. loadAvailableDates is the suspending
     * version of the same work.
     */
    override fun getAvailableDates() {
        getAvailabilities()
    }

    private fun getAvailabilities() {
        viewModelScope.launch {
            loadAvailableDates()
        }
    }

    /**
     * Asks for availability across all located stores, then parses each returned string with
     * LocalDate.parse as an ISO date and sorts the dates from earliest to latest. On failure the
     * old date list is left in place and isError is set. The loading flag is cleared on both
     * branches.
     */
    override suspend fun loadAvailableDates() {
            _isLoading.value = true
            _isError.value = false
            getStoreAvailabilityListUseCase.getStoreAvailabilityList(
                availabilitiesCaller = AvailabilitiesCaller.APPOINTMENT,
                stores = _locatedStoreList.value.map { OSAStore(it.id) },
            )
                .fold(
                    onSuccess = { osaDateList ->
                        val availableDateList = osaDateList
                            .map { LocalDate.parse(it) }
                            .sorted()
                        _availableDateList.value = availableDateList
                        _isLoading.value = false
                    },
                    onFailure = {
                        showErrorNotification(it.message.orEmpty())
                        _isError.value = true
                        _isLoading.value = false
                    }
                )
    }

    /**
     * A slot picked on the already-selected store makes prebooking possible only if a type has
     * been chosen. A slot picked on another store moves the selection to that store and clears the
     * type, because the type belonged to the previous store. For example, with type T chosen on
     * store A, picking a slot on A sets canPrebook true, while picking one on B sets it false and
     * clears T.
     */
    override fun selectTimeSlot(
        timeSlot: TimeSlotUiModel,
        storeAppointment: OsaFormItemUiModel,
    ) {
        if (_selectedStoreId.value == storeAppointment.storeId) {
            _canPrebook.value = _selectedAppointmentType.value != null
        } else {
            _selectedStoreId.value = storeAppointment.storeId
            _selectedAppointmentType.value = null
            _canPrebook.value = false
        }
        _selectedStoreAppointment.value = storeAppointment
        _selectedTimeSlot.value = timeSlot
    }

    /**
     * Resets the selection, the search and the modification and virtual studio modes. It leaves
     * loading and error flags, guest state, feature flags and the login asset untouched, and it
     * does not clear the stored virtual studio codes or the modification id.
     */
    override fun onStart() {
        _availableDateList.value = emptyList()
        _userGeocodedLocation.value = null
        _locatedStoreList.value = emptyList()
        _storeTimeSlotList.value = emptyList()
        _appointmentList.value = emptyList()
        _selectedDate.value = null
        _selectedDateFormatted.value = null
        _selectedStoreId.value = null
        _selectedAppointmentType.value = null
        _selectedTimeSlot.value = null
        _selectedStoreAppointment.value = null
        _canPrebook.value = false
        _isVirtualStudioMode.value = false
        _isAppointmentModification.value = false
    }

    /**
     * Unlike onStart, this keeps the selected date, store id and appointment type, so those
     * selections survive a new location search.
     */
    private fun resetSlots() {
        _canPrebook.value = false
        _selectedTimeSlot.value = null
        _selectedStoreAppointment.value = null
        _locatedStoreList.value = emptyList()
        _appointmentList.value = emptyList()
        _selectedDateFormatted.value = null
    }

    /**
     * The hit is sent only when a slot, a type and a store appointment are all selected. Otherwise
     * it returns without tracking.
     */
    private fun trackNextClicked() {
        val timeSlot = _selectedTimeSlot.value ?: return
        val appointmentType = _selectedAppointmentType.value ?: return
        val storeAppointment = _selectedStoreAppointment.value ?: return
        trackEvent(
            OsaTrackingUiModel.BookAppointmentNextClickedEvent(
                timeSlot = timeSlot,
                appointment = storeAppointment,
                appointmentType = appointmentType,
                isAppointmentModification = _isAppointmentModification.value,
            )
        )
    }

    /**
     * The tracking hit is sent first and on both paths. When modifying, no new prebook call is
     * made: the existing appointment id and the chosen slot are sent to events directly.
     */
    override fun onNextClicked() {
        trackNextClicked()
        if (_isAppointmentModification.value) {
            // If the slot or type is null, requireNotNull's exception is kept in the Result, so
            // mapCatching skips the send. CancellationException is rethrown so cancellation still
            // spreads.
            runCatching {
                requireNotNull(_selectedTimeSlot.value) {
                    "Selected time slot cannot be null"
                } to requireNotNull(_selectedAppointmentType.value) {
                    "Selected appointment type cannot be null"
                }
            }.onFailure {
                if (it is CancellationException) throw it
            }.mapCatching { (timeSlot, appointmentType) ->
                _events.trySend(
                    OsaPrebookResult(
                        storeAppointment = _selectedStoreAppointment.value!!,
                        appointmentType = appointmentType,
                        appointmentId = modifyAppointmentId,
                        modifyTimeSlot = timeSlot,
                    )
                )
            }
        } else {
            // New bookings go through the prebook use case, which gets a fresh appointment id.
            prebookAppointment()
        }
    }

    /**
     * Returns early if the slot, type or store appointment is missing, so no request is made and
     * the loading flag stays unchanged. Prebooking uses the slot's availabilityId, and guest
     * status is taken from the current session rather than the view-state flow.
     */
    private fun prebookAppointment() {
        viewModelScope.launch {
            val timeSlot = _selectedTimeSlot.value ?: return@launch
            val appointmentType = _selectedAppointmentType.value ?: return@launch
            val storeAppointment = _selectedStoreAppointment.value ?: return@launch
            _isLoading.value = true
            prebookAppointmentUseCase.prebookAppointment(
                appointmentId = timeSlot.availabilityId,
                appointmentType = appointmentType.toAppointmentType(),
                guest = _isGuestUser,
                prebookContext = PrebookContext.ONLINE_STORE_APPOINTMENT,
            )
                .onSuccess { appointmentId ->
                    // The slot keeps the appointment it is prebooked as, which the contact form
                    // looks it up by.
                    timeSlot.appointmentId = appointmentId
                    // The id returned by the use case becomes the result's appointmentId, which is
                    // the same value just written onto the slot.
                    val result = OsaPrebookResult(
                        storeAppointment = storeAppointment,
                        appointmentType = appointmentType,
                        appointmentId = appointmentId,
                        modifyTimeSlot = timeSlot,
                    )
                    prebookResult = result
                    // This send suspends until the screen collects, so the loading flag below is
                    // cleared only after the result has been delivered.
                    _events.send(result)
                }
                .onFailure { showErrorNotification(it.message.orEmpty()) }
            // Also reached after a failure, because onFailure only launches the notification and
            // returns.
            _isLoading.value = false
        }
    }

    /**
     * On a successful profile load, the screen is shown only when the personal-data flag is
     * exactly false, not null, and OSA_KISA_V2 is available. If the profile cannot be loaded, the
     * feature flag decides on its own.
     */
    override suspend fun shouldShowKisaConsentScreen(): Boolean =
        getProfileUseCase.run()
            .fastest()
            .fold(
                onSuccess = { profile ->
                    profile.kisaStoreAppointmentPersonalData == false &&
                        isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.OSA_KISA_V2)
                },
                onFailure = {
                    isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.OSA_KISA_V2)
                }
            )

    /**
     * Items without store information are dropped, so their codes are not requested.
     */
    override fun updateStores(stores: List<OsaItemUiModel>) {
        updateStoreCodes(stores.mapNotNull { it.storeInformation?.id })
    }

    /**
     * Turns on virtual studio mode even when the list is empty, then starts the store fetch for
     * these codes.
     */
    override fun updateStoreCodes(storeCodes: List<String>) {
        virtualStudioStoreCodes = storeCodes
        _isVirtualStudioMode.value = true

        initVirtualStudioPrefillIfNeeded()
    }

    /**
     * Called only right after the codes are assigned, so the null check passes in the shown flow.
     * A successful fetch replaces the located stores entirely.
     */
    private fun initVirtualStudioPrefillIfNeeded() {
        virtualStudioStoreCodes?.let { codes ->
            viewModelScope.launch {
                getStoreListByCodesUseCase.getStoreListByCodes(codes)
                    .mapCatching { stores -> stores.map { it.toStoreUiModel(fullDayNames = false) } }
                    .onSuccess { _locatedStoreList.value = it }
                    .onFailure { showErrorNotification(it.message.orEmpty()) }
            }
        }
    }

    /**
     * Keeps only the stores that have an entry in the slot response, in store-list order, and
     * pairs each one with the first slot entry for its id. A store missing from the response does
     * not appear in the form.
     */
    private fun generateAppointmentList(
        storeList: List<StoreUiModel>,
        storeSlotList: List<StoreSlotsUiModel>,
    ): List<OsaFormItemUiModel> =
        storeList.filter { store ->
            storeSlotList.any { it.storeId == store.id }
        }.map { store ->
            val storeSlot = storeSlotList.first { it.storeId == store.id }
            // The second address line joins city and country and skips blank parts. For example,
            // "Lyon" and "France" give "Lyon, France", while "Lyon" with a blank country gives
            // just "Lyon". The slot lists are copied into mutable lists for the form item.
            OsaFormItemUiModel(
                store.id,
                store.name,
                store.address.street,
                listOf(store.address.city, store.address.country).filter { it.isNotBlank() }.joinToString(", "),
                store.phone,
                store.imageUrl,
                storeSlot.inStoreSlots.toMutableList(),
                storeSlot.distantSlots.toMutableList(),
                storeSlot.storeTimeZone
            )
        }
}
