/*
 * Acts as the state holder behind the main activity. Three boolean StateFlows (splash, bar and
 * loading flags) are combined with the cached app config and feature flags into one view state.
 * One-off commands such as navigation, bottom sheets or the notification permission prompt travel
 * through a conflated side-effect channel, and cart counts travel through a second conflated
 * channel. Construction starts several jobs: the connected-object lookup, the notification
 * permission check, Contact Us loading and AppsFlyer start-up. The activity's lifecycle callbacks
 * then toggle these flags and run session and link clean-up.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.domain.repository.ConsentRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.batch.android.Batch
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.ResetLoginDetailsUseCase
import com.lanteren.android.domain.usecase.analytics.tools.appsflyer.ListenAppsFlyerDeeplinkUseCase
import com.lanteren.android.domain.usecase.analytics.tools.appsflyer.StartAppsFlyerUseCase
import com.lanteren.android.domain.usecase.applink.ClearValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.applink.UpdateLocaleUseCase
import com.lanteren.android.domain.usecase.cart.GetCartSizeUseCase
import com.lanteren.android.domain.usecase.config.GetECommerceStatusUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.domain.usecase.permissions.ShouldRequestNotificationsPermissionUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.android.presentation.applink.toHit
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.link.parsing.AppLinkPatterns
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.main.models.MainActivityFeatureFlags
import com.lanteren.android.presentation.screen.main.models.MainActivitySideEffect
import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.availability.ECommerceStatus
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class MainActivityViewModelImpl @Inject constructor(
    application: Application,
    listenAppsFlyerDeeplinkUseCase: ListenAppsFlyerDeeplinkUseCase,
    startAppsFlyerUseCase: StartAppsFlyerUseCase,
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val userSessionService: UserSessionService,
    private val getConnectedObjectListUseCase: GetConnectedObjectListUseCase,
    private val getLightUpObjectsUseCase: GetLightUpObjectsUseCase,
    private val resetLoginDetailsUseCase: ResetLoginDetailsUseCase,
    private val updateLocaleUseCase: UpdateLocaleUseCase,
    private val clearValmeFenToLaunchUseCase: ClearValmeFenToLaunchUseCase,
    private val getCartSizeUseCase: GetCartSizeUseCase,
    shouldRequestNotificationsPermissionUseCase: ShouldRequestNotificationsPermissionUseCase,
    private val isStoreModeStillValidUseCase: IsStoreModeStillValidUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getECommerceStatusUseCase: GetECommerceStatusUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val consentRepository: ConsentRepository,
) : AndroidViewModel(application), MainActivityViewModel, ContactUsDelegate by contactUsDelegate {

    // region Internal state holders

    private val _sideEffectChannel = Channel<MainActivitySideEffect>(Channel.CONFLATED)
    /**
     * Conflated and received as a flow, so each side effect reaches only one collector, and only
     * the newest unreceived one is kept. For example, if the permission request from init is still
     * uncollected when a navigation event is sent, the navigation event replaces it.
     */
    private val _sideEffect: Flow<MainActivitySideEffect> = _sideEffectChannel.receiveAsFlow()

    /**
     * Conflated: a second count sent before the first is collected replaces it, so only the
     * latest count is kept.
     */
    private val _navCartCount = Channel<Int>(Channel.CONFLATED)
    /**
     * Being received from a channel, each count goes to a single collector rather than being
     * broadcast to all of them.
     */
    private val _cartCount: Flow<Int> = _navCartCount.receiveAsFlow()

    /**
     * Starts true and is set to false only in onResume. No code here sets it back to true.
     */
    private val _splashVisible = MutableStateFlow(true)
    /**
     * Written only by setBottomBarVisible. In the view state it becomes shouldShowNavigationBar.
     */
    private val _bannerVisible = MutableStateFlow(true)
    /**
     * Written only by setLoading. In the view state it becomes shouldShowBottomBar.
     */
    private val _initialLoadingVisible = MutableStateFlow(true)

    private val _appsFlyerDeeplink: Flow<String> = listenAppsFlyerDeeplinkUseCase.run()

    /**
     * With replay 0, a collector that subscribes late never sees an earlier restart. If no
     * collector is subscribed when emit runs, the value is simply dropped.
     */
    private val _restartApp = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    /**
     * Null means no tab has been forced. Only selectFeedTab writes it, and never back to null.
     */
    private val _feedTabOverride = MutableStateFlow<FeedTab?>(null)

    // endregion

    // region Public StateFlows (implements interface contract)

    override val appsFlyerDeeplink: Flow<String> = _appsFlyerDeeplink
    override val cartCount: Flow<Int> = _cartCount
    override val restartApp: SharedFlow<Unit> = _restartApp.asSharedFlow()
    override val feedTabOverride: StateFlow<FeedTab?> = _feedTabOverride.asStateFlow()
    override val sideEffect: Flow<MainActivitySideEffect> = _sideEffect

    /**
     * All three sources are StateFlows, so combine emits as soon as it is collected. It then emits
     * again on every flag change. Each emission reads the app config again and runs the blocking
     * feature-flag checks again. Lazily starts sharing on the first subscriber and never stops.
     * The initialValue is built while the object is being constructed, so those blocking checks
     * also run at construction time.
     */
    override val viewState: StateFlow<MainActivityViewState> = combine(
        _splashVisible,
        _bannerVisible,
        _initialLoadingVisible,
    ) { isShowingSplash, shouldHideBottomBar, shouldHideInitialLoading ->
        MainActivityViewState(
            isFadingOut = isShowingSplash,
            cartUrl = requireCachedAppConfigUseCase.getAppConfig().cartUrl,
            confirmationPageUrl = requireCachedAppConfigUseCase.getAppConfig().confirmationPageUrl,
            shouldShowNavigationBar = shouldHideBottomBar,
            shouldShowBottomBar = shouldHideInitialLoading,
            mainActivityFeatureFlags = getActivityFeaturesFlags(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = MainActivityViewState(
            mainActivityFeatureFlags = getActivityFeaturesFlags(),
        ),
    )

    // endregion

    init {
        // If not logged in, fallback to light-up objects
        getConnectedObjects()

        // check if notification permissions have been already requested
        if (shouldRequestNotificationsPermissionUseCase.shouldRequest(
                NotificationUtils.areNotificationsEnabled(getApplication()),
                false,
            )
        ) {
            // The channel is conflated, so trySend succeeds even before any collector is attached.
            // The request then waits in the channel until it is collected or replaced.
            _sideEffectChannel.trySend(MainActivitySideEffect.RequestNotificationPermission)
        }

        // prepare Contact Us delegate
        viewModelScope.launch {
            // Both calls share one coroutine, so onScreenShown runs only after fetchContactUsState
            // returns.
            contactUsDelegate.fetchContactUsState()
            contactUsDelegate.onScreenShown(null)
        }

        // Runs in its own coroutine. Nothing orders it against the fetch above or the chat
        // notification load below once any of them suspends.
        viewModelScope.launch {
            contactUsDelegate.refreshContactUs()
        }

        viewModelScope.launch {
            contactUsDelegate.loadChatNotification()
        }

        // Blocking feature check on the constructing thread. AppsFlyer starts only when the
        // feature is available.
        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.APPSFLYER)) {
            startAppsFlyerUseCase.run()
        }
    }

    // region Init helpers

    private fun getActivityFeaturesFlags(): MainActivityFeatureFlags = MainActivityFeatureFlags(
        isMeltaLinEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TRUNK_SPEAKER),
        isNativeCartEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.NATIVE_CART,
        ),
        isStoreModeEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.STORE_MODE),
        isECommerceEnabled = getECommerceStatusUseCase.execute() == ECommerceStatus.Enabled,
        isFeedV3Enabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.FEED_V3,
        ),
        isTabBarWishlistEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.TAB_BAR_WISHLIST,
        ),
    )

    /**
     * Login state is read once, when the coroutine starts. Logged-out users get light-up objects
     * only, while logged-in users get the server list, which also includes light-up objects.
     */
    private fun getConnectedObjects() {
        viewModelScope.launch {
            val connectedObjects = if (!userSessionService.isLoggedIn) {
                getLightUpObjectsUseCase.run()
            } else {
                getConnectedObjectListUseCase.run(
                    GetConnectedObjectListUseCase.Params(
                        withLightUp = true,
                        fromServer = true,
                    ),
                )
            }

            // The flag is true if the list holds at least one Watch. For example, one Watch among
            // three objects gives true, and an empty list gives false. The flag is stored as a
            // Batch profile attribute and saved right away.
            connectedObjects.filterIsInstance<Watch>().isNotEmpty().also { hasWatch ->
                Batch.Profile.editor()
                    .setAttribute("has_paired_watch", hasWatch)
                    .save()
            }
        }
    }

    // endregion

    // region MainActivityViewModel implementation

    override fun onStart() {
        // Runs on the IO dispatcher, so starting the activity is not held up by the reset.
        viewModelScope.launch(Dispatchers.IO) {
            resetLoginDetailsUseCase.run(true)
        }
    }

    override fun onStop() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the job is cancelled if the ViewModel is cleared first.
            clearValmeFenToLaunchUseCase.run()
        }
    }

    override fun onResume() {
        // Setting false changes the view state's isFadingOut through the combine above.
        _splashVisible.value = false
    }

    override fun fetchGdprStateBlocking() {
        // Calls the repository directly on the caller's thread, with no coroutine.
        consentRepository.fetchConsents()
    }

    override fun onCreateSession() {
        // Only raises the flag on the session service; no refresh is done here.
        userSessionService.shouldRefreshUserSession = true
    }

    override fun trackAppLink(hit: AppLinkTrackingUiModel) {
        // Converts the UI model to a hit before passing it to the tracker.
        tracker.sendHit(hit.toHit())
    }

    override fun handleDeeplink(deeplink: String) {
        viewModelScope.launch {
            // The locale sheet passes the chosen dispatch's locale key.
            updateLocaleUseCase.updateLocale(deeplink)
            // Emitted only after updateLocale returns, so anything restarting sees the updated
            // locale. The emission is dropped if nothing is collecting restartApp.
            _restartApp.emit(Unit)
        }
    }

    override fun getCartSize() {
        viewModelScope.launch {
            // On success the count goes through selectTab into the cart channel. On failure it is
            // only logged, so collectors keep the last count they received.
            getCartSizeUseCase.getCartSize()
                .onSuccess { selectTab(it) }
                .onFailure {
                    logger.logSafeE(CLASS_TAG, "Cart item count API error")
                }
        }
    }

    override fun selectFeedTab(tab: FeedTab) {
        // Because this is a StateFlow, setting the same tab twice emits once.
        _feedTabOverride.value = tab
    }

    /**
     * Returns whatever the store-mode validity use case returns, invoked as a function.
     */
    override fun isFeedTabVisible(): Boolean = isStoreModeStillValidUseCase()

    override fun setBottomBarVisible(visible: Boolean) {
        // Feeds shouldShowNavigationBar in the combined view state.
        _bannerVisible.value = visible
    }

    override fun setLoading(loading: Boolean) {
        // Feeds shouldShowBottomBar in the combined view state.
        _initialLoadingVisible.value = loading
    }

    override fun selectTab(cartSize: Int) {
        viewModelScope.launch {
            // trySend on a conflated channel does not suspend. If two sizes, such as 2 and then 5,
            // arrive before collection, only 5 is delivered.
            _navCartCount.trySend(cartSize)
        }
    }

    override fun onUiEvent(event: MainActivityUiEvent) {
        // Each branch becomes exactly one side effect. Because the channel is conflated, an
        // uncollected earlier effect is replaced by the newer one.
        when (event) {
            is MainActivityUiEvent.NavigateToTopLevelDestination -> {
                _sideEffectChannel.trySend(
                    MainActivitySideEffect.Navigation.NavigateTo(
                        destination = event.topLevelDestination,
                        catalog = event.catalogRoute,
                    ),
                )
            }
            is MainActivityUiEvent.ShowAlreadySignedBottomSheet -> {
                _sideEffectChannel.trySend(MainActivitySideEffect.ShowAlreadySignedBottomSheet)
            }
            is MainActivityUiEvent.NavigateToDeepLink -> {
                _sideEffectChannel.trySend(
                    MainActivitySideEffect.Navigation.NavigateToDeepLink(
                        destination = event.destination,
                        uri = event.uri,
                    ),
                )
            }
            is MainActivityUiEvent.NavigateToAppLink -> {
                // Check if it's a video call URL before navigating
                if (AppLinkPatterns.isVideoCallUrl(event.url)) {
                    // It's a video call URL, show bottom sheet instead
                    _sideEffectChannel.trySend(
                        MainActivitySideEffect.ShowLanmeZoBottomSheet(event.url),
                    )
                } else {
                    // Reached only when the URL does not match the video-call pattern, in which
                    // case the destination and URL are forwarded unchanged.
                    _sideEffectChannel.trySend(
                        MainActivitySideEffect.Navigation.NavigateToAppLink(
                            destination = event.destination,
                            url = event.url,
                        ),
                    )
                }
            }
        }
    }

    // endregion

    companion object {
        /**
         * Used as the log tag for the cart count failure.
         */
        private const val CLASS_TAG = "MainActivityViewModelImpl"
    }
}
