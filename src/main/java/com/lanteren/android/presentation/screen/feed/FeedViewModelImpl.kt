/*
 * Drives the feed screen by holding sixteen state flows and combining them into one view state,
 * which is shared lazily from the view model scope and starts from the config theme and a default
 * calendar event. Construction reads the app config and the user's dispatch once. Init then starts
 * the login and last-viewed observers, picks the opening tab, loads feature flags and the header
 * date, requests the location and fetches the contact-us state. Login changes reload ongoing
 * orders, the user name and pass eligibility. Screen callbacks refresh feeds, live cards, calendar
 * events and accessibility settings by updating single flows, and notifications go out through a
 * channel.
 */
package com.lanteren.android.presentation.screen.feed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.feed.FeedMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.CheckEligibilityForPassUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAllAccessibilityValuesUseCase
import com.lanteren.android.domain.usecase.account.order.GetOngoingOrdersUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedDiscoverUseCase
import com.lanteren.android.domain.usecase.feed.GetFeedForYouUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.products.ListenToLastViewedProductSkuListUseCase
import com.lanteren.android.domain.usecase.products.RemoveSkuFromLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.model.common.mapper.toCarouselSItemUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedFeatureFlags
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.mappers.toFeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.mappers.toFeedUiModel
import com.lanteren.android.presentation.screen.feed.models.mappers.toLiveInfoUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel
import com.lanteren.android.presentation.screen.sydavia.FeedNotification
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toPurchaseUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.android.presentation.utils.requestUserLocation
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.common.Coordinates
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.map
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.FormatStyle
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Contact-us members come from the injected delegate, and its contactUsUiModel flow is one of the
 * combined view state inputs, with null mapped to a default model.
 */
@HiltViewModel
internal class FeedViewModelImpl @Inject constructor(
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val monitor: Monitor,
    private val application: Application,
    internal val logger: Logger,
    internal val userSessionService: UserSessionService,
    internal val contactUsDelegate: ContactUsDelegate,
    private val tracker: AnalyticsTracker,
    internal val notificationBuilder: NotificationBuilder,
    internal val calendarManager: CalendarManager,
    private val getProfileUseCase: GetProfileUseCase,
    private val getAllAccessibilityValuesUseCase: GetAllAccessibilityValuesUseCase,
    private val getOngoingOrdersUseCase: GetOngoingOrdersUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val checkEligibilityForPassUseCase: CheckEligibilityForPassUseCase,
    private val getConsentForCustomisationTrackerUseCase: GetConsentForCustomisationTrackerUseCase,
    private val getFeedDiscoverUseCase: GetFeedDiscoverUseCase,
    private val getFeedForYouUseCase: GetFeedForYouUseCase,
    private val listenToLastViewedProductSkuListUseCase: ListenToLastViewedProductSkuListUseCase,
    private val getProductShortListUseCase: GetProductShortListUseCase,
    private val removeSkuFromLastViewedProductListUseCase: RemoveSkuFromLastViewedProductListUseCase,
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
) : FeedViewModel, ViewModel(),
    ContactUsDelegate by contactUsDelegate {

    // Read once at construction, so later config changes are not picked up; it feeds the initial
    // theme, the VAT flag and the name formatting.
    private val appConfig: AppConfig = requireCachedAppConfigUseCase.getAppConfig()

    // Resolved once and passed to monitoring, date formatting, order mapping and name formatting,
    // so all of them use the same dispatch for the life of this view model.
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    // region State Flows
    private val feedThemeState = MutableStateFlow(
        value = appConfig.feedConfig.theme.toFeedThemeUiModel()
    )
    // Stays null until the feature check in initFeedTab picks the opening tab; selectTab
    // overwrites it afterwards.
    internal val selectedTabState: MutableStateFlow<FeedTab?> = MutableStateFlow(null)
    internal val userLoggedInState = MutableStateFlow(false)
    private val userNameState = MutableStateFlow<String?>(null)
    private val formattedDateState = MutableStateFlow("")
    internal val discoverTabState = MutableStateFlow<FeedTabState>(FeedTabState.Loading)
    internal val forYouTabState = MutableStateFlow<FeedTabState>(FeedTabState.Loading)
    // Starts as Loading and only leaves it once the first SKU list is handled by
    // getProductListBySku.
    private val lastViewedProductsState = MutableStateFlow<LastViewedProductsState>(LastViewedProductsState.Loading)

    private val ongoingOrdersState = MutableStateFlow<List<TransactionUiModel>?>(null)
    // Set to true only after a remote orders load; cache hits, logged-out users and
    // refreshOngoingOrdersAnimationState reset it to false.
    internal val ongoingOrdersAnimationState = MutableStateFlow(false)

    internal val featureFlagsState = MutableStateFlow(FeedFeatureFlags())
    private val accessibilitySettingsState = MutableStateFlow(A11ySettings())
    // Only written when the client QR code feature is on, so otherwise it keeps false.
    internal val animationEnabledState = MutableStateFlow(false)

    // A default Channel is a rendezvous channel, so send in showNotification suspends its
    // coroutine until the screen collects the notification.
    internal val eventChannel = Channel<NotificationUiModel>()
    // receiveAsFlow hands each notification to a single collector, and a notification is not
    // replayed to later collectors.
    override val notification: Flow<NotificationUiModel> = eventChannel.receiveAsFlow()

    // Holds the event the calendar actions work on; removeEventFromCalendar passes it to the
    // calendar manager and replaces it with the returned event on success.
    internal val calendarEventState = MutableStateFlow(CalendarEventUiModel())
    // A null value means no bottom sheet is shown; onCalendarEventClick sets it and
    // removeEventFromCalendar clears it.
    internal val bottomSheetState = MutableStateFlow<FeedBottomSheet?>(null)
    // endregion

    internal var userCoordinates: Coordinates? = null

    // The combined values arrive in the order of the flows passed to combine.
    override val viewState: StateFlow<FeedViewState> = combine(
        feedThemeState,
        selectedTabState,
        discoverTabState,
        forYouTabState,
        lastViewedProductsState,
        ongoingOrdersState,
        ongoingOrdersAnimationState,
        featureFlagsState,
        accessibilitySettingsState,
        contactUsUiModel.map { it ?: ContactUsUiModel() },
        bottomSheetState,
        calendarEventState,
        animationEnabledState,
        userLoggedInState,
        userNameState,
        formattedDateState
    ) { values ->
        feedViewStateOf(values)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = FeedViewState(
            theme = appConfig.feedConfig.theme.toFeedThemeUiModel(),
            calendarEvent = CalendarEventUiModel()
        )
    )

    // Each step launches its own coroutine or callback, so the tab choice, flags, location and
    // contact-us state arrive in no fixed order relative to each other.
    init {
        // Starts the observers before the tab is chosen, so login and last-viewed updates begin
        // even while the feature check is still pending.
        initFeedTab()
        getFeatureFlags()
        getFormattedDate()
        // The location arrives through a callback into userCoordinates, so feed requests made
        // before it arrives send null coordinates.
        requestUserLocation(
            context = application,
            onReceiveUserLocationSuccess = { location ->
                userCoordinates = Coordinates(location.latitude, location.longitude)
            },
            onReceiveUserLocationError = {
                logger.logSafeD(LOG_TAG, "User location unavailable", null)
            }
        )
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
        }
    }

    // Runs in one coroutine, so the selected tab is set only after the observers are launched and
    // the suspending feature check returns.
    private fun initFeedTab() {
        viewModelScope.launch {
            startObservers()
            // Opens For You when its default-tab feature is enabled, Discover otherwise.
            selectedTabState.value = if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.FEED_FOR_YOU_DEFAULT_TAB)) {
                FeedTab.FOR_YOU
            } else {
                FeedTab.DISCOVER
            }
        }
    }

    // Builds the flags in one update, so the view state sees them switch from the defaults to the
    // loaded values at once.
    private fun getFeatureFlags() {
        viewModelScope.launch {
            featureFlagsState.update {
                FeedFeatureFlags(
                    isInboxAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.INBOX),
                    isVATIncluded = appConfig.displayVatIncludedLabel.orderReview,
                    isRecommendedForYouSectionEnabled =
                    if (inAppDispatch.isSpecialRegion()) {
                        // In a special region the recommended section follows the customisation
                        // tracker consent; everywhere else it is always enabled.
                        getConsentForCustomisationTrackerUseCase.isCustomisationTrackerConsented()
                    } else {
                        true
                    },
                    isUserWorldwideIdEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.CLIENT_QR_CODE),
                    isOngoingOrdersFeedRedesign = isFeatureAvailableUseCase
                        .checkFeaturesAvailable(Feature.ONGOING_ORDERS_FEED_DESIGN)
                )
            }
        }
    }

    // Formats today's date in the dispatch's full localized style and upper-cases only its first
    // character, so a string starting with a lowercase letter gets a capital and the rest stays as
    // formatted.
    private fun getFormattedDate() {
        formattedDateState.update {
            with(with(DateTimeUtils) { LocalDateTime.now().formatLocalizedDate(inAppDispatch, FormatStyle.FULL) }) {
                // An empty formatted string is stored unchanged, which also keeps this[0] and
                // substring(1) from failing.
                if (isEmpty()) return@with this
                val firstUpperCaseCharacter = this[0]
                val displayText = if (firstUpperCaseCharacter.isLowerCase()) {
                    // Char.uppercase returns a String, which matters for characters whose upper
                    // case is more than one character.
                    firstUpperCaseCharacter.uppercase(Locale.getDefault())
                } else {
                    firstUpperCaseCharacter.toString()
                }
                displayText + substring(1)
            }
        }
    }

    // The contract's names for the members below, as the screen's callbacks use them.
    override fun onStart() = setUserChatConsentEnabled()
    override fun onLoginClick() = refreshOngoingOrdersAnimationState()
    override fun onScrollToTop() = fetchFeedDiscover()
    override fun loadMore() = fetchFeedForYou()
    override fun onRefresh() = updateOngoingOrders()
    override fun onBack() = addEventToCalendar()
    override fun onRetry() = removeEventFromCalendar()
    override fun onItemClick(sku: String) = refreshLiveSection(LiveVideoIdUiModel(sku))

    // Looks the card up by id in whichever tabs are loaded; a tab still Loading or failed
    // contributes no card, and if neither tab has it nothing happens.
    override fun onOrderClick(sectionKey: String) {
        val discoverFeed = (discoverTabState.value as? FeedTabState.Success)?.feed
        val discoverCard = discoverFeed?.sections.findFeedCardById(sectionKey)

        val forYouFeed = (forYouTabState.value as? FeedTabState.Success)?.feed
        val forYouCard = forYouFeed?.sections.findFeedCardById(sectionKey)

        // When the id exists in both tabs the Discover card wins, which decides both the card type
        // used and which feed is reloaded.
        val targetCard = (discoverCard ?: forYouCard) ?: return

        when (val type = targetCard.type) {
            is FeedCardTypeUiModel.Event -> {
                // Event cards reload the whole feed of the tab the card was found in; live cards
                // refresh only their live info, and any other type is ignored.
                if (discoverCard != null) {
                    refreshFeedDiscover(sectionKey)
                } else {
                    refreshFeedForYou(sectionKey)
                }
            }
            is FeedCardTypeUiModel.Live -> refreshLiveSection(type.liveInfo.id)
            else -> Unit
        }
    }

    // Fetches the live video once and writes its new info into the matching live cards of both
    // tabs, so a card shown in both stays in step; a failed fetch is only logged and leaves the
    // cards as they were.
    internal fun refreshLiveSection(liveId: LiveVideoIdUiModel) {
        viewModelScope.launch {
            getLiveVideoUseCase.getLiveVideo(LiveVideoId(liveId.value))
                .fold(
                    onSuccess = { liveVideo ->
                        val newLiveInfo = liveVideo.toLiveInfoUiModel()
                        discoverTabState.update { state ->
                            if (state is FeedTabState.Success) {
                                // Tabs not in Success are returned as they are, so a tab still
                                // loading is not turned into a result here.
                                FeedTabState.Success(state.feed.replaceLiveCardInFeed(liveId, newLiveInfo))
                            } else {
                                state
                            }
                        }
                        forYouTabState.update { state ->
                            if (state is FeedTabState.Success) {
                                FeedTabState.Success(state.feed.replaceLiveCardInFeed(liveId, newLiveInfo))
                            } else {
                                state
                            }
                        }
                    },
                    onFailure = {
                        logger.logSafeD(LOG_TAG, it.message, it)
                    }
                )
        }
    }

    // Sends the already-notified tracking hit for the card and then queues the matching
    // notification.
    override fun onPdpClick(cardId: String) {
        trackFeedEvent(FeedTrackingUiModel.OnNotifyMeAlreadyNotifiedEvent(cardId))
        showNotification(notification = FeedNotification.NotificationAlreadyEnabled)
    }

    // Wraps the suspending orders load in the view model scope so a callback can start it without
    // suspending.
    internal fun updateOngoingOrders() {
        viewModelScope.launch { fetchOngoingOrders() }
    }

    internal fun refreshOngoingOrdersAnimationState() {
        viewModelScope.launch { ongoingOrdersAnimationState.update { false } }
    }

    // Reads the three accessibility preferences in one call; any missing key counts as false, and
    // a failed read falls back to default settings instead of keeping the previous ones.
    override fun onPause() {
        val a11ySettings = getAllAccessibilityValuesUseCase.getAllAccessibilityValues(
            AccessibilityPreferenceType.SIMPLIFY_NAVIGATION,
            AccessibilityPreferenceType.DISABLE_AUTOPLAY,
            AccessibilityPreferenceType.ENHANCED_CONTRAST
        ).fold(
            onSuccess = {
                A11ySettings(
                    isAutoplayDisabled = it[AccessibilityPreferenceType.DISABLE_AUTOPLAY] ?: false,
                    isContrastEnhanced = it[AccessibilityPreferenceType.ENHANCED_CONTRAST] ?: false,
                    isNavigationSimplified = it[AccessibilityPreferenceType.SIMPLIFY_NAVIGATION] ?: false,
                )
            },
            onFailure = {
                A11ySettings()
            }
        )

        accessibilitySettingsState.update { a11ySettings }
    }

    // Shows cached orders when available, otherwise falls back to the remote ones.
    internal suspend fun fetchOngoingOrders() {
        // Logged-out users get null orders, not an empty list, and no monitoring action is started
        // for them.
        if (!userLoggedInState.value) {
            ongoingOrdersState.update { null }
            ongoingOrdersAnimationState.update { false }
            return
        }

        // The monitoring action is cleared on both the cache and the remote path, and errors are
        // reported on it before clearing.
        val getOngoingOrders = monitor.startRootAction(inAppDispatch, FeedMonitoring.Action.LoadOngoingOrders)

        val strategy = getOngoingOrdersUseCase()
        val cachedOrders = strategy.cache()
        // A successful cache result returns early, so remote is only called when the cache is null
        // or failed.
        if (cachedOrders != null && cachedOrders.isSuccess) {
            val data = cachedOrders.fold(
                onSuccess = {
                    it.toPurchaseUiModel(
                        inAppDispatch = inAppDispatch,
                        applyOngoingFilter = true
                    ).purchases.flatMap(PurchasedOrderUiModel::transactions)
                },
                onFailure = { throwable ->
                    logger.logSafeE(LOG_TAG, throwable.message ?: "Unable to retrieve orders list from cache", throwable)
                    getOngoingOrders.reportError(FeedMonitoring.Error.LoadOngoingOrdersError(throwable))
                    emptyList()
                }
            )

            // Cached orders switch the animation off, while orders loaded from remote below switch
            // it on.
            ongoingOrdersState.update { data }
            ongoingOrdersAnimationState.update { false }
            getOngoingOrders.clear()
            return
        }

        val data = strategy.remote()
            .fold(
                onSuccess = {
                    it.toPurchaseUiModel(
                        inAppDispatch = inAppDispatch,
                        applyOngoingFilter = true
                    ).purchases.flatMap(PurchasedOrderUiModel::transactions)
                },
                onFailure = { throwable ->
                    logger.logSafeE(LOG_TAG, throwable.message ?: "Unable to retrieve orders list from remote", throwable)
                    getOngoingOrders.reportError(FeedMonitoring.Error.LoadOngoingOrdersError(throwable))
                    emptyList()
                }
            )

        // A failed remote load still stores an empty list, not null, so the orders state stops
        // being null while the animation is set to true.
        ongoingOrdersState.update { data }
        ongoingOrdersAnimationState.update { true }
        getOngoingOrders.clear()
    }

    override fun addCalendarEvent(data: CalendarEventData) {
        checkForSavedCalendarEvents(data)
    }

    // Delegates to an action object that receives this view model, so it can read and update the
    // internal calendar state and notify the user.
    internal fun checkForSavedCalendarEvents(eventData: CalendarEventData) {
        viewModelScope.launch { CheckForSavedCalendarEventsAction(this@FeedViewModelImpl, eventData)() }
    }

    internal fun addEventToCalendar() {
        viewModelScope.launch { AddEventToCalendarAction(this@FeedViewModelImpl)() }
    }

    // Sends a success or an error notification depending on the calendar result, then closes the
    // bottom sheet in both cases.
    internal fun removeEventFromCalendar() {
        viewModelScope.launch {
            calendarManager.removeEventFromCalendar(calendarEventState.value)
                .onSuccess { calendarEvent ->
                    calendarEventState.update { calendarEvent }
                    showNotification(FeedNotification.CalendarRemoveSuccess)
                }.onFailure {
                    showNotification(FeedNotification.CalendarRemoveError)
                }
            // Runs after either outcome, so the sheet is dismissed even when removal failed.
            onCalendarEventClick(null)
        }
    }

    // Writes the state directly, so selecting the tab already shown changes nothing in the view
    // state.
    override fun selectTab(tab: FeedTab) {
        selectedTabState.value = tab
    }

    // Each call reads the current coordinates, login flag and exclusive-offer feature at call
    // time; a failure is only logged, so the tab keeps its previous state, including Loading.
    internal fun fetchFeedDiscover() {
        viewModelScope.launch {
            getFeedDiscoverUseCase.run(userCoordinates, userSessionService.isLoggedIn, isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.EXCLUSIVE_OFFER))
                .onSuccess { feed -> discoverTabState.update { FeedTabState.Success(feed.toFeedUiModel()) } }
                .onFailure { logger.logSafeD(LOG_TAG, it.message, it) }
        }
    }

    internal fun fetchFeedForYou() {
        viewModelScope.launch {
            getFeedForYouUseCase.run(userCoordinates, userSessionService.isLoggedIn, isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.EXCLUSIVE_OFFER))
                .onSuccess { feed -> forYouTabState.update { FeedTabState.Success(feed.toFeedUiModel()) } }
                .onFailure { logger.logSafeD(LOG_TAG, it.message, it) }
        }
    }

    // Reloads the whole Discover feed with the same inputs as fetchFeedDiscover, replacing the tab
    // state on success.
    private fun refreshFeedDiscover(sectionKey: String) {
        viewModelScope.launch {
            getFeedDiscoverUseCase.run(userCoordinates, userSessionService.isLoggedIn, isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.EXCLUSIVE_OFFER))
                .onSuccess { feed -> discoverTabState.update { FeedTabState.Success(feed.toFeedUiModel()) } }
                .onFailure { logger.logSafeD(LOG_TAG, it.message, it) }
        }
    }

    // Reloads the whole For You feed with the same inputs as fetchFeedForYou, replacing the tab
    // state on success.
    private fun refreshFeedForYou(sectionKey: String) {
        viewModelScope.launch {
            getFeedForYouUseCase.run(userCoordinates, userSessionService.isLoggedIn, isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.EXCLUSIVE_OFFER))
                .onSuccess { feed -> forYouTabState.update { FeedTabState.Success(feed.toFeedUiModel()) } }
                .onFailure { logger.logSafeD(LOG_TAG, it.message, it) }
        }
    }

    // Asks the contact-us delegate to refresh, and the result reaches the view state through the
    // delegate's contactUsUiModel flow.
    internal fun setUserChatConsentEnabled() {
        viewModelScope.launch {
            contactUsDelegate.refreshContactUs()
        }
    }

    // Launches two long-lived collectors in the view model scope; both stop only when the view
    // model is cleared.
    private fun startObservers() {
        observeLoginState()
        listenToLastViewedProducts()
    }

    // Returns null for a null list or when no card has the id; non-card sections are skipped, and
    // with duplicate ids the first card wins.
    internal fun List<FeedSectionUiModel>?.findFeedCardById(id: String): FeedSectionUiModel.FeedCardUiModel? =
        this?.filterIsInstance<FeedSectionUiModel.FeedCardUiModel>()?.firstOrNull { it.id == id }

    internal fun FeedUiModel.replaceLiveCardInFeed(
        liveId: LiveVideoIdUiModel,
        newLiveInfo: LiveInfoUiModel
    ): FeedUiModel = copy(sections = sections.updateLiveCard(liveId, newLiveInfo))

    // Returns a new list the same size as the input; only live cards whose id matches are
    // replaced, and all other sections keep their instances.
    private fun List<FeedSectionUiModel>.updateLiveCard(
        liveId: LiveVideoIdUiModel,
        newLiveInfo: LiveInfoUiModel
    ): List<FeedSectionUiModel> = map { section ->
        if (section !is FeedSectionUiModel.FeedCardUiModel) return@map section // Skip if not a card

        val type = section.type
        if (type !is FeedCardTypeUiModel.Live) return@map section // Skip if not a live card

        if (type.liveInfo.id != liveId) return@map section // Not our target

        // The countdown stays on only for an upcoming live whose countdown time is still ahead;
        // with a null timestamp or one already past, or with any other status, it is false.
        val newIsFollowingNotification =
            newLiveInfo.status == LiveVideoStatusUiModel.LIVE_UPCOMING &&
                newLiveInfo.countdownTimestamp?.isAfter(Instant.now()) == true

        section.copy(
            type = type.copy(
                liveInfo = newLiveInfo,
                isOnCountdown = newIsFollowingNotification
            )
        )
    }

    // collectLatest cancels the work for a login state as soon as a newer one arrives, so a stale
    // orders or name load cannot finish after a newer login change.
    private fun observeLoginState() {
        viewModelScope.launch {
            userSessionService.loginStateFlow.collectLatest { loginState ->
                val isLoggedIn = loginState.isLoggedIn
                // Updated first because fetchOngoingOrders and getUserName both read
                // userLoggedInState.value to decide whether to load.
                userLoggedInState.update { isLoggedIn }
                fetchOngoingOrders()
                getUserName()
                // The pass eligibility (QR code in the header) is checked when the client QR code is enabled.
                if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.CLIENT_QR_CODE)) {
                    // A failed eligibility check counts as not eligible and sets false.
                    animationEnabledState.value = checkEligibilityForPassUseCase.run().getOrDefault(false)
                }
            }
        }
    }

    // Each new SKU list cancels the lookup still running for the previous list.
    private fun listenToLastViewedProducts() {
        viewModelScope.launch {
            listenToLastViewedProductSkuListUseCase().collectLatest { skuList ->
                getProductListBySku(skuList)
            }
        }
    }

    // SKUs that no longer resolve to a product are dropped from the last viewed list.
    private suspend fun getProductListBySku(skuList: List<SkuId>) {
        // One short-list request covers all SKUs, and the outcome drives both the cleanup of the
        // last viewed list and the carousel state.
        with(getProductShortListUseCase.run(ArrayList(skuList))) {
            onSuccess { productShortList ->
                val skus = skuList.subtract(productShortList.map { it.sku }.toSet())

                // Each SKU absent from the returned products is removed one by one, which can make
                // the listener above emit a new, shorter list.
                for (sku in skus) {
                    removeSkuFromLastViewedProductListUseCase.removeSkuFromLastViewedProducts(sku.id)
                }
            }

            // The state set here is overwritten just below with the same Hidden value, because
            // getOrNull is null on failure.
            onFailure {
                lastViewedProductsState.update { LastViewedProductsState.Hidden }
                logger.logSafeD(LOG_TAG, it.message)
            }

            // The carousel is shown only with at least the minimum number of products; for example
            // 2 products give Hidden and 3 give Loaded with 3 carousel items.
            val newState = getOrNull()?.takeIf { productShortList ->
                productShortList.size >= MIN_PRODUCT_SHORT_LIST_SIZE
            }?.map { productShort ->
                productShort.toCarouselSItemUiModel()
            }?.let { LastViewedProductsState.Loaded(it) }
                ?: LastViewedProductsState.Hidden

            lastViewedProductsState.update { newState }
        }
    }

    // Clears the name for logged-out users without calling the profile use case.
    private suspend fun getUserName() {
        if (!userLoggedInState.value) {
            userNameState.update { null }
            return
        }

        // A failed profile load is logged and stores null, so the header shows no name instead of
        // keeping an older one.
        val user = getProfileUseCase.run().fastest().fold(
            onSuccess = {
                it.toProfileUiModel().formatDisplayName(application, inAppDispatch, appConfig.country)
            },
            onFailure = { e ->
                logger.logSafeD(LOG_TAG, e.message)
                null
            }
        )

        userNameState.update { user }
    }

    // Maps the UI tracking model to a hit synchronously and sends it on the calling thread.
    override fun trackFeedEvent(hit: FeedTrackingUiModel) {
        tracker.sendHit(hit.toTrackingHit())
    }

    // Maps each notification kind to its string resource; the when is exhaustive, so a new kind
    // must be added here before it compiles.
    internal fun showNotification(notification: FeedNotification) {
        viewModelScope.launch {
            val message = when (notification) {
                is FeedNotification.CalendarAddingSuccess -> StringResourceUiModel.ResId(CoreR.string.feed_calendar_add_successfully)
                is FeedNotification.CalendarAddingError -> StringResourceUiModel.ResId(CoreR.string.feed_calendar_add_error)
                is FeedNotification.CalendarRemoveSuccess -> StringResourceUiModel.ResId(CoreR.string.feed_calendar_deleted_successfully)
                is FeedNotification.CalendarRemoveError -> StringResourceUiModel.ResId(CoreR.string.feed_calendar_deleted_error)
                is FeedNotification.NotificationAlreadyEnabled -> StringResourceUiModel.ResId(CoreR.string.toast_success_already_register)
                is FeedNotification.ErrorGeneric -> StringResourceUiModel.ResId(CoreR.string.error_generic)
            }
            // Only the two calendar success kinds are marked as success; every other kind,
            // including NotificationAlreadyEnabled, is built as non-success.
            val uiModel = notificationBuilder.buildNotification(
                message = message,
                success = notification is FeedNotification.CalendarAddingSuccess ||
                    notification is FeedNotification.CalendarRemoveSuccess,
            )

            // Suspends until the screen receives it, so notifications queued while nothing
            // collects wait in their own coroutines and are delivered in no guaranteed order.
            eventChannel.send(uiModel)
        }
    }

    // A null event closes the bottom sheet, and a non-null event opens it for that calendar event.
    override fun onCalendarEventClick(event: FeedBottomSheet.CalendarEvent?) {
        viewModelScope.launch { bottomSheetState.update { event } }
    }

    private companion object {
        /**
         * The smallest number of resolved products needed before the last viewed carousel is
         * shown.
         */
        private const val MIN_PRODUCT_SHORT_LIST_SIZE = 3
        private const val LOG_TAG = "FeedViewModelImpl"
    }
}
