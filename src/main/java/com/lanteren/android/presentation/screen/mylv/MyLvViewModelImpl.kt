package com.lanteren.android.presentation.screen.mylv

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.CheckEligibilityForPassUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.account.consent.GetUserConsentsUseCase
import com.lanteren.android.domain.usecase.account.order.ClearOrdersCacheUseCase
import com.lanteren.android.domain.usecase.account.order.GetOngoingOrdersUseCase
import com.lanteren.android.domain.usecase.account.profile.ListenProfileUseCase
import com.lanteren.android.domain.usecase.avatar.GetUserAvatarUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListUseCase
import com.lanteren.android.domain.usecase.config.GetECommerceStatusUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.legacy.violation.domain.usecase.certificate.GetCertificateListUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvCounters
import com.lanteren.android.presentation.screen.mylv.models.MyLvFeatureFlags
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState
import com.lanteren.android.presentation.screen.mylv.models.toHit
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceUiModels
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "MyLvViewModelImpl"

@HiltViewModel
internal class MyLvViewModelImpl @Inject constructor(
    monitor: Monitor,
    // region Dependencies
    internal val logger: Logger,
    private val application: Application,
    private val userSessionService: UserSessionService,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getOngoingOrdersUseCase: GetOngoingOrdersUseCase,
    private val clearOrdersCacheUseCase: ClearOrdersCacheUseCase,
    private val getCareServiceListUseCase: GetCareServiceListUseCase,
    private val getCertificateListUseCase: GetCertificateListUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase,
    private val getOnlineStoreAppointmentListUseCase: GetOnlineStoreAppointmentListUseCase,
    internal val checkEligibilityForPassUseCase: CheckEligibilityForPassUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getECommerceStatusUseCase: GetECommerceStatusUseCase,
    private val getUserConsentsUseCase: GetUserConsentsUseCase,
    internal val notificationsManager: NotificationsManager,
    private val listenProfileUseCase: ListenProfileUseCase,
    // region ContactUs
    private val contactUsDelegate: ContactUsDelegate,
    // endregion
    private val notificationBuilder: NotificationBuilder,
    private val getUserAvatarUseCase: GetUserAvatarUseCase,
    private val getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
    eventSender: LVEventSender,
) : ViewModel(), MyLvViewModel, ContactUsDelegate by contactUsDelegate {

    // Read once at construction; later dispatch changes are not reflected in viewState.
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase.inAppDispatchRepository.getInAppDispatch()

    // Rendezvous channel: refreshInboxNotification suspends until the UI collects the
    // notification, and each value goes to one collector only.
    private val notificationChannel = Channel<NotificationUiModel>()

    // region Flows
    private val refreshingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val eligibilityCheckedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val selectedOrderFlow: MutableStateFlow<AccountProfileOrderUiModel?> = MutableStateFlow(null)
    // Also read once; config changes after creation do not affect this screen instance.
    private val appConfig: AppConfig = requireCachedAppConfigUseCase.getAppConfig()
    private val textFlow = MutableStateFlow("")
    private val selectedFlow: MutableStateFlow<String?> = MutableStateFlow(value = null)
    private val countersFlow: MutableStateFlow<MyLvCounters> = MutableStateFlow(MyLvCounters())
    internal val eligibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val featureFlagsFlow: MutableStateFlow<MyLvFeatureFlags> = MutableStateFlow(MyLvFeatureFlags())
    internal val pendingFlow: MutableStateFlow<MyLvPendingUiModel?> = MutableStateFlow(null)
    private val ordersFlow: MutableStateFlow<List<AccountProfileOrderUiModel>?> = MutableStateFlow(null)
    private val hasOngoingOrdersFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val promotionKeyFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val avatarFlow: MutableStateFlow<AvatarItemUiModel> = MutableStateFlow(value = AvatarItemUiModel.DEFAULT)
    private val simplifyNavigationFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // endregion

    private var isDataLoaded = false

    // region Public Properties
    override val viewState: StateFlow<MyLvViewState> = combine(
        refreshingFlow,
        loadingFlow,
        eligibilityCheckedFlow,
        selectedOrderFlow,
        textFlow,
        selectedFlow,
        countersFlow,
        eligibilityFlow,
        featureFlagsFlow,
        pendingFlow,
        ordersFlow,
        hasOngoingOrdersFlow,
        promotionKeyFlow,
        isLoadingFlow,
        avatarFlow,
        simplifyNavigationFlow,
    ) { array ->
        val isRefreshing = array[0] as Boolean
        val isLoading = array[1] as Boolean
        val isEligibilityChecked = array[2] as Boolean
        // Index order must match the argument order of combine above; moving a source flow without
        // moving its cast here silently mislabels fields or throws ClassCastException.
        val selectedOrder = array[3] as? AccountProfileOrderUiModel
        val userNumber = array[4] as String
        // Index 5 reads selectedFlow, which nothing in this class writes, so this stays null
        // unless set elsewhere.
        val isFavorite = array[5] as String?
        val counters = array[6] as MyLvCounters
        val isPassUserEligible = array[7] as Boolean
        val featureFlags = array[8] as MyLvFeatureFlags
        val pending = array[9] as? MyLvPendingUiModel
        val orders = array[10] as List<AccountProfileOrderUiModel>?
        val hasOngoingOrders = array[11] as Boolean
        val careServiceId = array[12] as String?
        val isOrdersLoading = array[13] as Boolean
        val avatar = array[14] as AvatarItemUiModel
        val simplifyNavigation = array[15] as Boolean

        buildViewState(
            simplifyNavigation = simplifyNavigation,
            refreshing = isRefreshing,
            loading = isLoading,
            eligibilityChecked = isEligibilityChecked,
            selectedOrder = selectedOrder,
            userNumber = userNumber,
            isFavorite = isFavorite,
            counters = counters,
            isPassUserEligible = isPassUserEligible,
            inAppDispatch = inAppDispatch,
            featureFlags = featureFlags,
            isOsaEnabled = appConfig.onlineAppointmentConfig?.show ?: false,
            careServiceId = careServiceId,
            isOrdersEnabled = appConfig.orderConfig.enabled,
            orders = orders.takeIf { appConfig.orderConfig.enabled },
            pending = pending,
            hasOngoingOrders = hasOngoingOrders,
            isOrdersLoading = isOrdersLoading,
            avatar = avatar,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = MyLvViewState(
            inAppDispatch = inAppDispatch,
            isBootstrapping = true
        ),
    )

    override val contactUsUiModel: Flow<ContactUsUiModel>
        get() = contactUsDelegate.contactUsUiModel

    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            collectEvents(eventSender)
        }
        viewModelScope.launch {
            collectStates(eventSender)
        }
    }

    // Declared after the first init block, so collectEvents and collectStates are launched before
    // this property is assigned; a synchronous read of it from those coroutines would see null.
    internal val monitorAction: MonitorAction? = monitor.startRootAction(inAppDispatch, MyLvMonitoring.Action.OpenMyLV)

    init {
        viewModelScope.launch {
            initFeatureFlags()
        }
        viewModelScope.launch {
            retrieveUserAvatar()
        }
        viewModelScope.launch {
            collectProfileUpdates(eventSender)
        }

        contactUsDelegate.setScreen(ScreenType.OTHER)
        updateSimplifyNavigation()
    }

    // endregion

    // region Public Methods
    override fun reload() {
        // Eligibility is rechecked on every reload while the user is not yet eligible; once true
        // it is not checked again here.
        if (featureFlagsFlow.value.isUserWorldwideIdEnabled && eligibilityFlow.value.not()) {
            viewModelScope.launch {
                checkUserEligibilityForPass()
            }
        }

        // The flag is cleared before reloading so a second reload while loading does not start
        // another full load.
        if (userSessionService.shouldRefreshUserSession) {
            userSessionService.shouldRefreshUserSession = false
            refreshingFlow.update { true }
            // Counters are reset so stale values are not shown while data is reloaded.
            countersFlow.update { MyLvCounters() }
            // initData is only reached from here, so full data loading happens only when the
            // session asks for a refresh.
            initData()
        }

        // Requested on every reload; the notifications manager decides whether a prompt is
        // actually shown.
        notificationsManager.requestPermission()

        // Uses the flags currently held; before initFeatureFlags completes, isInboxAvailable is
        // still its default.
        if (featureFlagsFlow.value.isInboxAvailable && notificationsManager.isInboxEnabled()) {
            viewModelScope.launch {
                refreshInboxNotification()
            }
        }
        updateSimplifyNavigation()
    }

    override fun refreshOrders() {
        viewModelScope.launch {
            updateOngoingOrdersCount(shouldClearCache = true)
        }
    }

    override fun trackEvent(hit: MyLvTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }
    // endregion

    // region Private Methods
    private fun initData() {
        if (featureFlagsFlow.value.isUserWorldwideIdEnabled) {
            viewModelScope.launch {
                checkUserEligibilityForPass()
            }
        }

        // Set on every reload from cached config; careServiceId in viewState comes from this.
        promotionKeyFlow.value = appConfig.cyleTraConfig.careServicePromotionKey

        viewModelScope.launch {
            loadInitialData()
        }
    }

    private suspend fun initFeatureFlags() {
        // Set before the suspending calls, so the flag is true even if loading fails later.
        isDataLoaded = true
        val myProductListResult = getUserConsentsUseCase.getUserConsents<MyProductsConsentsModel>()
        val objectToKClassKey = MyProductsConsentsModel.objectToKClassKey(MyProductsConsentsModel)
        val myProductList = myProductListResult.getOrNull()
            ?.let { it.getValue(objectToKClassKey) as? AuthenticatedConsentState }
            ?.consentValue?.consent ?: false

        val notificationIsEnabledResult = notificationsManager.getPushNotificationsEnabled()
        // Failures to read push settings count as disabled.
        val notificationsIsEnabled = notificationIsEnabledResult.getOrDefault(false)

        val ecommerceStatusResult = getECommerceStatusUseCase.getECommerceStatus()
        // A failed e-commerce status lookup is treated as disabled without an error.
        val ecommerceStatus = ecommerceStatusResult.getOrDefault(
            ECommerceStatusModel.disabled(error = null)
        )

        val newValue = MyLvFeatureFlags(
            isTradeInEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.TRADE_IN),
            isCyleTraEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.DISTANT_REPAIRS),
            isUserWorldwideIdEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.USER_WWID),
            isScanEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.SCAN),
            isOnlineStoreEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.ONLINE_STORE),
            isAvatarAvailable = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.AVATAR),
            isMyProductListEnabled = myProductList,
            isPushNotificationsEnabled = notificationsIsEnabled,
            isECommerceEnabled = ecommerceStatus.isEnabled,
            isExclusiveEnabled = isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.EXCLUSIVE),
            isInboxAvailable = FeatureFlags.PushNotifications.isInboxAvailable &&
                isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.INBOX),
            isRecoveryAssistanceAvailable =
                isFeatureAvailableUseCase.isFeatureAvailable(FeatureAvailabilityType.RECOVERY_ASSISTANCE)
        )
        // Both branches yield newValue, so this always stores the fresh flags; StateFlow already
        // skips emission when the value is equal.
        featureFlagsFlow.update { value -> value.takeIf { it != newValue } ?: newValue }

        // Check & Update User Eligibility
        viewModelScope.launch {
            checkUserEligibilityForPass()
        }

        // Inbox notifications
        if (newValue.isInboxAvailable && notificationsManager.isInboxEnabled()) {
            viewModelScope.launch {
                refreshInboxNotification()
            }
        }
    }

    private suspend fun retrieveUserAvatar() {
        getUserAvatarUseCase().onSuccess { avatar ->
            avatarFlow.value = AvatarItemUiModel.fromAvatar(avatar)
        }
    }

    private suspend fun refreshInboxNotification() {
        // No notification is sent when the builder returns null.
        val notification = notificationBuilder.buildInboxNotification(application) ?: return
        notificationChannel.send(notification)
    }

    private suspend fun loadInitialData() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadMyLVData)

        isLoadingFlow.update { true }

        // coroutineScope waits for every launched loader, so refreshing and loading flags below
        // reset only once all enabled sections finished or failed.
        coroutineScope {
            // Feature Flags
            initFeatureFlags()

            if (appConfig.cyleTraConfig.isFullActive) {
                launch { updateRepairs() }
            }

            if (appConfig.accessoryExclusiveSalesConfig.enabled) {
                launch { updateExclusiveSales() }
            }

            if (appConfig.onlineAppointmentConfig?.show == true) {
                launch { updateAppointments() }
            }

            if (appConfig.certificateHistoryConfig.enabled) {
                launch { updateCertificates() }
            }

            if (appConfig.orderConfig.enabled) {
                launch { updateOngoingOrdersCount(shouldClearCache = false) }
            }
        }

        refreshingFlow.update { false }
        isLoadingFlow.update { false }

        dynatraceAction?.clear()
    }

    private suspend fun checkUserEligibilityForPass() {
        val isUserEligible = checkEligibilityForPassUseCase.run()
        val isUserEligibleForPass = isUserEligible.getOrDefault(false)

        // Both branches resolve to isUserEligibleForPass, so this is a plain assignment with
        // equality-based deduplication left to StateFlow.
        eligibilityFlow.update { value -> isUserEligibleForPass.takeIf { it != value } ?: value }
        // Always ends as false, so eligibilityChecked is reset after each eligibility check rather
        // than set.
        eligibilityCheckedFlow.update { value -> false.takeIf { it != value } ?: value }
    }

    private fun updateSimplifyNavigation() {
        simplifyNavigationFlow.update {
            // Evaluated inside update, so the use case may run more than once if the update
            // retries under contention.
            val result = getAccessibilityValueUseCase(AccessibilityPreferenceType.SIMPLIFY_NAVIGATION)
            result.getOrDefault(defaultValue = false)
        }
    }

    internal suspend fun updateOngoingOrdersCount(shouldClearCache: Boolean) {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadMyOrders)

        // Clearing the cache and nulling ordersFlow first makes the screen drop the old list and
        // forces a non-cached fetch.
        if (shouldClearCache) {
            clearOrdersCacheUseCase.clearOrdersCache()
            ordersFlow.value = null
        }

        val repository = getOngoingOrdersUseCase.getOngoingOrdersRepository()
        val result = repository.getOngoingOrders()

        // Ongoing orders are flagged only when the first result did not come from cache, so a
        // cached response reports false.
        hasOngoingOrdersFlow.value = !result.isCacheHit()

        // The fast (cached) value is emitted first, then the fresh one; collection suspends until
        // that flow completes, so the monitoring action below is cleared only after the last
        // emission.
        result.fastThenNewFlow().collect { orders -> ordersFlow.value = orders }

        dynatraceAction?.clear()
    }

    internal suspend fun updateAppointments() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadOsa)

        val onlineAppointments = getOnlineStoreAppointmentListUseCase.getOnlineStoreAppointmentList()
        onlineAppointments.onSuccess { appointments ->
            countersFlow.value.appointmentsCounter = appointments.onGoing.size
        }
        onlineAppointments.onFailure { throwable ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadOsaError(throwable))
            logger.logSafeE(TAG, "Unable to retrieve online store appointments list", throwable)
        }

        dynatraceAction?.clear()
    }

    internal suspend fun updateCertificates() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadMyCertificates)

        // An empty modification date is passed as is to the certificate use case.
        val certificatesResult = getCertificateListUseCase.getCertificateList(modificationDate = "")
        certificatesResult.onSuccess { certificates ->
            countersFlow.value.certificatesCounter = certificates.size
        }
        certificatesResult.onFailure { throwable ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadMyCertificatesError(throwable))
            logger.logSafeE(TAG, "Unable to retrieve certificates list", throwable)
        }

        dynatraceAction?.clear()
    }

    internal suspend fun updateExclusiveSales() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadMyExclusiveOffers)

        val result = getUserExclusiveSalesUseCase.getUserExclusiveSales()
        result.onSuccess { exclusiveSalesUserInfo ->
            countersFlow.value.exclusiveOfferCounter = exclusiveSalesUserInfo
                ?.categoryLinks?.size
                ?: 0
        }
        result.onFailure { error ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadMyExclusiveOffersError(error))
            // Unlike the other loaders, a failure here resets the counter to zero and is not
            // logged.
            countersFlow.value.exclusiveOfferCounter = 0
        }

        dynatraceAction?.clear()
    }

    internal suspend fun updateRepairs() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(action = MyLvMonitoring.Action.LoadMyCareService)

        val result = getCareServiceListUseCase.getCareServiceList()
        result.onSuccess { careList ->
            countersFlow.value.repairsCounter = careList.toCareServiceUiModels(isRetailer = false)
                .filter {
                    // Terminal or dismissed repair statuses are excluded so the counter reflects
                    // only repairs still in progress.
                    it.myLVCareStatus != RepairStatusUiModel.CANCELLED &&
                        it.myLVCareStatus != RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC &&
                        it.myLVCareStatus != RepairStatusUiModel.HISTORY &&
                        it.myLVCareStatus != RepairStatusUiModel.DELIVERED_TO_CLIENT
                }.size
        }
        result.onFailure { throwable ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadMyCareServiceError(throwable))
            logger.logSafeE(TAG, "Unable to retrieve care services list", throwable)
        }

        dynatraceAction?.clear()
    }
    // endregion
}
