/*
 * Backs the legacy feed screen with a set of MutableStateFlows that the package's extension
 * functions read and write through internal members. viewState combines eight of them into one
 * SydaViaScreenViewState. lastViewedProductListToDisplay gates the last viewed products by their
 * flag, and both flows start eagerly in viewModelScope. One-time events leave through three
 * channels exposed as flows: notifications, the ValmeFen to launch and navigation destinations.
 * load starts the long-running listeners once and fetches the feed on every call. refresh and
 * onRetry fetch again, and contact-us calls are forwarded to contactUsDelegate by Kotlin
 * delegation.
 */
package com.lanteren.android.presentation.screen.sydavia

import android.app.Application
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.sydavia.removeEventFromCalendar as removeSavedCalendarEvent
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.feed.SydaViaMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.applink.GetValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.calendar.GetCalendarEventsUseCase
import com.lanteren.android.domain.usecase.calendar.RemoveCalendarEventUseCase
import com.lanteren.android.domain.usecase.calendar.UpdateCalendarEventsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.products.ListenToLastViewedProductSkuListUseCase
import com.lanteren.android.domain.usecase.products.RemoveSkuFromLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.sydavia.GetRecommendedSourceUseCase
import com.lanteren.android.domain.usecase.sydavia.GetSydaViaUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.common.mapper.toCarouselSItemUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.sydavia.models.LastViewedProductLegacyUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaLiveVideoUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaUiModel
import com.lanteren.android.presentation.screen.sydavia.models.toTrackingHit
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.utils.requestUserLocation
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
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

/**
 * Legacy feed screen. The feed is fetched by [loadFeed]; the other jobs (calendar, last viewed
 * and recommended products, contribution links) live in the extension functions of this package.
 */
@HiltViewModel
class SydaViaViewModelImpl @Inject constructor(
    internal val application: Application,
    internal val logger: Logger,
    private val monitor: Monitor,
    private val tracker: AnalyticsTracker,
    internal val contactUsDelegate: ContactUsDelegate,
    internal val notificationBuilder: NotificationBuilder,
    internal val feedUseCase: GetSydaViaUseCase,
    internal val featureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val liveVideoUseCase: GetLiveVideoUseCase,
    internal val calendarEventsUseCase: GetCalendarEventsUseCase,
    internal val updateCalendarEventsUseCase: UpdateCalendarEventsUseCase,
    internal val removeCalendarEventUseCase: RemoveCalendarEventUseCase,
    internal val valmeFenUseCase: GetValmeFenToLaunchUseCase,
    internal val lastViewedSkuListUseCase: ListenToLastViewedProductSkuListUseCase,
    private val removeSkuFromLastViewedProductListUseCase: RemoveSkuFromLastViewedProductListUseCase,
    private val getProductShortListUseCase: GetProductShortListUseCase,
    internal val recommendedSourceUseCase: GetRecommendedSourceUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val profileUseCase: GetProfileUseCase,
    internal val userSessionService: UserSessionService,
    internal val notificationsManager: NotificationsManager,
) : ViewModel(), SydaViaViewModel, ContactUsDelegate by contactUsDelegate {

    internal val _feedState = MutableStateFlow(SydaViaUiModel())
    /**
     * Returns the same MutableStateFlow, not a read-only view, so writes through feedState reach
     * viewState too.
     */
    internal val feedState: MutableStateFlow<SydaViaUiModel> get() = _feedState

    // _isReady is the first-load flag, _isSaving the failed-load flag.
    internal val _isReady = MutableStateFlow(false)
    /**
     * Set through setRefreshing and shown as isSwipeToRefreshLoading.
     */
    internal val _isRefreshing = MutableStateFlow(false)
    internal val _isSaving = MutableStateFlow(false)
    /**
     * While false, lastViewedProductListToDisplay is empty, whatever _lastViewedProducts holds.
     */
    internal val _isLastViewedEnabled = MutableStateFlow(false)
    internal val _isRecommendedEnabled = MutableStateFlow(false)
    internal val _isNotifyMeEnabled = MutableStateFlow(false)
    /**
     * Null for a guest, as refreshUserName sets it.
     */
    internal val _userName = MutableStateFlow<String?>(null)
    internal val _isChatConsentEnabled = MutableStateFlow(false)
    /**
     * Set in load from the INBOX feature check, before the login observer starts.
     */
    internal val isInboxEnabled = MutableStateFlow(false)
    /**
     * Read by refreshUserName to choose between loading the profile name and clearing it.
     */
    internal var isLoggedIn = false
    // Read when the user name is formatted, once a profile has loaded.
    internal val appConfig by lazy { requireCachedAppConfigUseCase.getAppConfig() }
    /**
     * Lazy: the dispatch is read on first access, not at construction, and that first result is
     * reused afterwards.
     */
    internal val inAppDispatch by lazy { requireUserInAppDispatchUseCase() }
    internal val _calendarEvent = MutableStateFlow(CalendarEventUiModel())
    /**
     * Same object as _calendarEvent, just as feedState is for _feedState.
     */
    internal val calendarEvent: MutableStateFlow<CalendarEventUiModel> get() = _calendarEvent
    /**
     * Null means no bottom sheet; reset and onBack set it back to null.
     */
    internal val _bottomSheet = MutableStateFlow<SydaViaBottomSheet?>(null)

    internal val _lastViewedProducts = MutableStateFlow<List<LastViewedProductLegacyUiModel>>(emptyList())
    /**
     * Read-only view of the same flow, so values set on _lastViewedProducts show here at once;
     * recommendedForYouSkus below is likewise the same object as recommendedSkus.
     */
    internal val lastViewedProducts: StateFlow<List<LastViewedProductLegacyUiModel>> = _lastViewedProducts
    internal val recommendedSkus = MutableStateFlow<List<SkuId>>(emptyList())
    internal val recommendedForYouSkus: StateFlow<List<SkuId>> = recommendedSkus

    /**
     * Rendezvous channel: a send waits until a collector takes the value. Through receiveAsFlow
     * each notification reaches only one collector, and nothing is replayed.
     */
    internal val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    /**
     * Conflated: only the latest undelivered value is kept, and that value may be null.
     */
    internal val valmeFenChannel = Channel<ValmeFenUiModel?>(Channel.CONFLATED)
    override val valmeFenToLaunch: Flow<ValmeFenUiModel?> = valmeFenChannel.receiveAsFlow()

    /**
     * Buffered with the default capacity; openProduct uses trySend, which never suspends and drops
     * the destination when the buffer is full.
     */
    internal val destinationChannel = Channel<SydaViaDestinations>(Channel.BUFFERED)
    val destinations: Flow<SydaViaDestinations> = destinationChannel.receiveAsFlow()

    internal var location: Location? = null
    /**
     * True once any location has been stored through updateLocation; nothing in this class clears
     * it.
     */
    internal val isNearbyEnabled: Boolean get() = location != null
    /**
     * Holds the monitor action of the latest fetchFeed; a fetch started before the previous one
     * ends replaces it.
     */
    internal var loadFeedMonitor: DynatraceMonitorAction? = null
    /**
     * Guards the one-time listeners in load; it is never reset here, so they start at most once
     * per view model.
     */
    private var isStarted = false

    /**
     * Example: three products with the flag false give an empty list; turning the flag on shows
     * all three without a new fetch.
     */
    override val lastViewedProductListToDisplay: StateFlow<List<LastViewedProductLegacyUiModel>> =
        combine(_lastViewedProducts, _isLastViewedEnabled) { products, enabled ->
            if (enabled) products else emptyList()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The array form of combine passes values by position, so the order of the eight flows must
     * match the indices below. _isReady feeds isLoading and _isSaving feeds isError. A null
     * contact model becomes a default ContactUsUiModel.
     */
    override val viewState: StateFlow<SydaViaScreenViewState> = combine(
        _feedState,
        contactUsDelegate.contactUsUiModel,
        _userName,
        _calendarEvent,
        _bottomSheet,
        _isReady,
        _isRefreshing,
        _isSaving,
    ) { values ->
        SydaViaScreenViewState(
            feed = values[0] as SydaViaUiModel,
            contactUsUiModel = values[1] as ContactUsUiModel? ?: ContactUsUiModel(),
            userName = values[2] as String?,
            calendarEvent = values[3] as CalendarEventUiModel,
            currentBottomSheet = values[4] as SydaViaBottomSheet?,
            isLoading = values[5] as Boolean,
            isSwipeToRefreshLoading = values[6] as Boolean,
            isError = values[7] as Boolean,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SydaViaScreenViewState(calendarEvent = CalendarEventUiModel()))

    override fun load() {
        if (!isStarted) {
            isStarted = true
            // Each listener runs in its own coroutine, so a suspended one does not hold up the
            // rest; all of them end when viewModelScope is cancelled.
            viewModelScope.launch { listenToLastViewedProducts() }
            viewModelScope.launch { lastViewedProductsChecker(this@SydaViaViewModelImpl) }
            viewModelScope.launch { listenToRecommendedForYouProducts() }
            viewModelScope.launch { recommendedProductsChecker(this@SydaViaViewModelImpl) }
            viewModelScope.launch { checkIfValmeFenToOpenExist() }
            viewModelScope.launch { contactUsRequester(this@SydaViaViewModelImpl) }
            viewModelScope.launch {
                // Both steps run in order in one coroutine, so the inbox flag is set before
                // loginStateObserver starts.
                isInboxEnabled.update { featureAvailableUseCase.checkFeaturesAvailable(Feature.INBOX) }
                loginStateObserver(userSessionService, this@SydaViaViewModelImpl)
            }
        }
        // Outside the isStarted check, so every load call fetches the feed while the listeners
        // start only on the first call.
        viewModelScope.launch { fetchFeed(forceRefresh = false) }
    }

    override fun refresh() {
        // forceRefresh is true only here; load and onRetry pass false.
        viewModelScope.launch { fetchFeed(forceRefresh = true) }
    }

    override fun onRetry() {
        viewModelScope.launch { fetchFeed(forceRefresh = false) }
    }

    internal suspend fun fetchFeed(forceRefresh: Boolean) {
        // The root action is stored before loadFeed runs, so loadFeed can find it in
        // loadFeedMonitor.
        loadFeedMonitor = monitor.startRootAction(null, SydaViaMonitoring.Action.LoadFeed)
        loadFeed(forceRefresh)
    }

    /** A signed-in user is greeted by the profile's name, a guest by none. */
    internal fun refreshUserName() {
        // A guest's name is cleared at once; a signed-in user's name is loaded in the background
        // by getUserName.
        if (isLoggedIn) viewModelScope.launch { getUserName() } else _userName.update { null }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        _isRefreshing.update { isRefreshing }
    }

    override fun trackEvent(feedUiModel: SydaViaTrackingUiModel) {
        // Converts the tracking model with toTrackingHit and sends the hit.
        tracker.sendHit(feedUiModel.toTrackingHit())
    }

    override fun updateLocation(location: Location) {
        this.location = location
    }

    override fun requestLocation() {
        // On success the location is stored through updateLocation; when none is available only a
        // debug line is logged, and location keeps its previous value.
        requestUserLocation(application, ::updateLocation) {
            logger.logSafeD(LOG_TAG, "User location unavailable")
        }
    }

    override fun removeProduct(productId: String) {
        // Returns at once; the removal runs in viewModelScope.
        viewModelScope.launch {
            removeSkuFromLastViewedProductListUseCase.removeSkuFromLastViewedProducts(productId)
        }
    }

    override fun openProduct(productId: String) {
        // The product id is wrapped as a SkuIdUiModel for the product page destination.
        destinationChannel.trySend(SydaViaDestinations.ToPdpPage(SkuIdUiModel(productId)))
    }

    override fun addCalendarEvent(calendarEvent: SydaViaCalendarEventData) {
        viewModelScope.launch { checkForSavedCalendarEvents(calendarEvent) }
    }

    override fun addEventToCalendar() {
        // Because this call passes an argument, it resolves to the package-level
        // addEventToCalendar rather than to this member, which takes none.
        viewModelScope.launch { addEventToCalendar(this@SydaViaViewModelImpl) }
    }

    override fun removeEventFromCalendar() {
        // The alias names the package-level function; a plain call by the shared name would
        // resolve to this member, because members take priority.
        viewModelScope.launch { removeSavedCalendarEvent() }
    }

    override fun reset() {
        // reset clears both the event and the sheet, while onBack clears only the sheet and keeps
        // the event.
        _calendarEvent.update { CalendarEventUiModel() }
        _bottomSheet.update { null }
    }

    override fun onBack() {
        _bottomSheet.update { null }
    }

    /** Keeps the calendar event the bottom sheet works on; an event starts one hour long. */
    internal fun saveCalendarEvent(eventId: Long?, key: String, eventStartTimeInUTC: Instant, title: String): Result<Unit> =
        runCatching {
            // Worked example: begin 1,000 ms gives end 1,000 + 3,600,000 = 3,601,000 ms.
            // runCatching turns any exception thrown while building the model into a failed Result
            // instead of throwing.
            val begin = eventStartTimeInUTC.toEpochMilli()
            _calendarEvent.update {
                // key fills both key and name, and title fills both title and calendarTitle. The
                // local start time uses the device's default zone, and a non-null event id marks
                // the event as already in the calendar.
                CalendarEventUiModel(
                    key = key,
                    eventId = eventId,
                    name = key,
                    title = title,
                    calendarTitle = title,
                    eventStartTimeInUserTimeZone = LocalDateTime.ofInstant(eventStartTimeInUTC, ZoneId.systemDefault()),
                    isAlreadyInCalendar = eventId != null,
                    beginTime = begin,
                    endTime = begin + EVENT_DURATION_MS,
                )
            }
        }

    /** Upcoming: not live yet and starting later than now. */
    internal fun isUpcomingSection(section: SydaViaSectionUiModel): Boolean = when (section) {
        is SydaViaSectionUiModel.SydaViaCardLiveUiModel ->
            section.liveVideo.liveVideoStatus != LiveVideoStatusUiModel.LIVE &&
                section.liveVideo.eventStartTimeInUTC?.isAfter(Instant.now()) == true
        is SydaViaSectionUiModel.SydaViaCardEventUiModel -> section.eventStartTimeInUTC?.isAfter(Instant.now()) == true
        else -> false
    }

    /** A live video is shown inside its card while it is live. */
    internal fun isEmbedded(model: SydaViaLiveVideoUiModel): Boolean =
        model.liveVideoStatus == LiveVideoStatusUiModel.LIVE

    internal suspend fun refreshLastViewedProducts(skuIds: List<SkuId>) {
        // The SKUs are passed as a new ArrayList. On success every last viewed section gets the
        // new products with isLoading cleared, and other sections are kept as they are. On failure
        // only the message is logged and the feed is left unchanged.
        getProductShortListUseCase.run(ArrayList(skuIds)).onSuccess { products ->
            val items = products.map { it.toCarouselSItemUiModel() }
            _feedState.update { feed ->
                feed.copy(sections = feed.sections.map {
                    if (it is SydaViaSectionUiModel.SydaViaLastViewProductUiModel) it.copy(productList = items, isLoading = false) else it
                })
            }
        }.onFailure { logger.logSafeD(LOG_TAG, it.message) }
    }

    internal suspend fun loadRecommendedForYouProducts(skus: List<SkuId>) {
        val recommendedMonitor = monitor.startRootAction(null, SydaViaMonitoring.Action.RecommendedProducts)
        // Same replacement as refreshLastViewedProducts but for recommended sections; a failure is
        // reported to the monitor action instead of being logged.
        getProductShortListUseCase.run(ArrayList(skus)).onSuccess { products ->
            val items = products.map { it.toCarouselSItemUiModel() }
            _feedState.update { feed ->
                feed.copy(sections = feed.sections.map {
                    if (it is SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel) it.copy(productList = items, isLoading = false) else it
                })
            }
        }.onFailure { recommendedMonitor.reportError(SydaViaMonitoring.Error.RecommendedProductsError(it)) }
        // Runs after both branches, so the action is cleared on success and failure alike.
        recommendedMonitor.clear()
    }

    private companion object {
        const val LOG_TAG = "SydaViaViewModelImpl"
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, one hour; the L suffix makes the product a Long.
         */
        const val EVENT_DURATION_MS = 60 * 60 * 1000L
    }
}
