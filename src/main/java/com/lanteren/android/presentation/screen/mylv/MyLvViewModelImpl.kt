/*
 * Backs the MyLv account screen by holding sixteen MutableStateFlows that combineToMyLvStateFlow
 * merges into one viewState, which is shared lazily in viewModelScope and starts out with
 * isLoading set to true. The init blocks start event and login-state collection, the root
 * monitoring action, feature flags, the pass eligibility check, the inbox refresh, the avatar and
 * the username load. Later, reload() and refreshOrders() restart parts of that work. Each update*
 * loader wraps its use case call in a child monitoring action, writes its result into a flow or
 * into the current MyLvCounters, and reports failures to the monitor.
 */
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
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.profile.models.ProfileUiModel
import com.lanteren.android.presentation.screen.account.editavatar.mappers.toAvatarItemUiModel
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
    internal val application: Application,
    internal val userSessionService: UserSessionService,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    internal val getProfileUseCase: GetProfileUseCase,
    private val getOngoingOrdersUseCase: GetOngoingOrdersUseCase,
    private val clearOrdersCacheUseCase: ClearOrdersCacheUseCase,
    private val getCareServiceListUseCase: GetCareServiceListUseCase,
    private val getCertificateListUseCase: GetCertificateListUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase,
    private val getOnlineStoreAppointmentListUseCase: GetOnlineStoreAppointmentListUseCase,
    internal val checkEligibilityForPassUseCase: CheckEligibilityForPassUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val getECommerceStatusUseCase: GetECommerceStatusUseCase,
    internal val getUserConsentsUseCase: GetUserConsentsUseCase,
    internal val notificationsManager: NotificationsManager,
    internal val listenProfileUseCase: ListenProfileUseCase,
    // region ContactUs
    private val contactUsDelegate: ContactUsDelegate,
    // endregion
    internal val notificationBuilder: NotificationBuilder,
    internal val getUserAvatarUseCase: GetUserAvatarUseCase,
    private val getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
    eventSender: LVEventSender,
) : ViewModel(), MyLvViewModel, ContactUsDelegate by contactUsDelegate {

    // Read once at construction, so the initial view state and the root monitoring action use the
    // same dispatch value for the whole life of the view model.
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    // Built with the default capacity, which is rendezvous, so a send suspends until a collector
    // of notification takes the item, and each item reaches only one collector.
    internal val notificationChannel = Channel<NotificationUiModel>()

    // region Flows
    internal val refreshingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val eligibilityCheckedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val selectedOrderFlow: MutableStateFlow<ProfileUiModel?> = MutableStateFlow(null)
    // Read from the cached config once at construction, so initData always uses this snapshot even
    // if the config changes later.
    private val appConfig: AppConfig = requireCachedAppConfigUseCase.getAppConfig()
    internal val textFlow = MutableStateFlow("")
    internal val selectedFlow: MutableStateFlow<String?> = MutableStateFlow(value = null)
    internal val countersFlow: MutableStateFlow<MyLvCounters> = MutableStateFlow(MyLvCounters())
    internal val eligibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val featureFlagsFlow: MutableStateFlow<MyLvFeatureFlags> = MutableStateFlow(MyLvFeatureFlags())
    internal val pendingFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    internal val ordersFlow: MutableStateFlow<List<TransactionUiModel>?> = MutableStateFlow(null)
    private val hasOngoingOrdersFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val promotionKeyFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    internal val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val avatarFlow: MutableStateFlow<AvatarItemUiModel> = MutableStateFlow(value = AvatarItemUiModel.DEFAULT)
    private val simplifyNavigationFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // endregion

    internal var isDataLoaded = false

    // region Public Properties
    override val viewState: StateFlow<MyLvViewState> = combineToMyLvStateFlow(
        arrayOf(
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
        ),
        this,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = MyLvViewState(
            inAppDispatch = inAppDispatch,
            isLoading = true
        ),
    )

    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    // Each collector gets its own coroutine, so one long-running collection never holds up the
    // other.
    init {
        viewModelScope.launch {
            collectEvents(this@MyLvViewModelImpl, eventSender)
        }
        viewModelScope.launch {
            collectLoginState(this@MyLvViewModelImpl, eventSender)
        }
    }

    // Null is allowed, and every loader below uses safe calls on it, so monitoring stays optional.
    internal val monitorAction: MonitorAction? = monitor.startRootAction(inAppDispatch, MyLvMonitoring.Action.OpenMyLV)

    init {
        viewModelScope.launch {
            // Awaited before the inbox check below, so that check reads feature flags that
            // initFeatureFlags has already set.
            initFeatureFlags()

            // Check & Update User Eligibility
            viewModelScope.launch {
                checkUserEligibilityForPass(this@MyLvViewModelImpl)
            }

            // Inbox notifications
            if (featureFlagsFlow.value.isInboxAvailable && notificationsManager.isInboxEnabled()) {
                refreshInboxNotification()
            }
        }
        viewModelScope.launch {
            retrieveUserAvatar()
        }
        viewModelScope.launch {
            loadUsername(this@MyLvViewModelImpl, eventSender)
        }

        // Runs synchronously during construction, before any of the launched coroutines are
        // guaranteed to have finished.
        contactUsDelegate.onScreenShown(ScreenType.OTHER)
        updateSimplifyNavigation()
    }

    // endregion

    // region Public Methods
    override fun reload() {
        // Re-checks only while the flag is on and the user is not yet marked eligible, so an
        // eligible user is not checked again on each reload.
        if (featureFlagsFlow.value.isUserWorldwideIdEnabled && eligibilityFlow.value.not()) {
            viewModelScope.launch {
                checkUserEligibilityForPass(this@MyLvViewModelImpl)
            }
        }

        // The session flag is a one-shot signal: it is cleared before the reload starts, so a
        // second reload() call does not trigger another full reload until the flag is set again.
        if (userSessionService.shouldRefreshUserSession) {
            userSessionService.shouldRefreshUserSession = false
            refreshingFlow.update { true }
            // Replaces the counters with a new default instance, so values from the previous
            // session do not stay on screen while the loaders run again.
            countersFlow.update { MyLvCounters() }
            initData()
        }

        // Runs on every reload, whether or not the session was refreshed.
        notificationsManager.requestPermission()

        // Uses the same guard as in init: the feature flag and the manager setting must both be
        // true.
        if (featureFlagsFlow.value.isInboxAvailable && notificationsManager.isInboxEnabled()) {
            refreshInboxNotification()
        }
        updateSimplifyNavigation()
    }

    override fun dismissNotifications() {
        // After logout nothing is unread for the signed-out user.
        pendingFlow.update { false }
    }

    // Always clears the orders cache first, so this call fetches fresh data instead of showing
    // cached orders.
    fun refreshOrders() {
        viewModelScope.launch {
            updateOngoingOrdersCount(shouldClearCache = true)
        }
    }

    override fun trackEvent(hit: MyLvTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }
    // endregion

    // region Private Methods
    internal fun initData() {
        // Unlike reload(), this checks eligibility whenever the flag is on, even if the user is
        // already marked eligible.
        if (featureFlagsFlow.value.isUserWorldwideIdEnabled) {
            viewModelScope.launch {
                checkUserEligibilityForPass(this@MyLvViewModelImpl)
            }
        }

        promotionKeyFlow.value = appConfig.cyleTraConfig.careServicePromotionKey

        viewModelScope.launch {
            loadInitialData()
        }
    }

    // Creates a RetrieveUserAvatarJob for this view model and invokes it with viewModelScope.
    internal suspend fun retrieveUserAvatar() {
        RetrieveUserAvatarJob(this)(viewModelScope)
    }

    // Reads the preference synchronously and treats any failure as false, so simplified navigation
    // stays off unless the preference is read successfully.
    private fun updateSimplifyNavigation() {
        simplifyNavigationFlow.update {
            val result = getAccessibilityValueUseCase.getAccessibilityValue(AccessibilityPreferenceType.SIMPLIFY_NAVIGATION)
            result.getOrDefault(defaultValue = false)
        }
    }

    // The child monitoring action is only created when a root action exists, and it is cleared
    // once collection ends.
    internal suspend fun updateOngoingOrdersCount(shouldClearCache: Boolean) {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(name = MyLvMonitoring.Action.LoadMyOrders)

        // Clearing the cache and setting ordersFlow to null means the screen sees no order list
        // until the collector delivers new data.
        if (shouldClearCache) {
            clearOrdersCacheUseCase.clearOrdersCache()
            ordersFlow.value = null
        }

        val result = getOngoingOrdersUseCase()

        // Set to true exactly when the result reports no cached value, before any orders are
        // collected.
        hasOngoingOrdersFlow.value = !result.hasCachedValue()

        // Suspends until the fast-then-new flow completes, so the monitoring action below is only
        // cleared after all emissions have been handled.
        result.fastThenNew().collect(OngoingOrdersCollector(this))

        dynatraceAction?.clear()
    }

    // On success the appointments counter becomes the number of ongoing appointments; for example,
    // three ongoing appointments give 3. On failure the counter keeps its previous value, and the
    // error is reported and logged.
    internal suspend fun updateAppointments() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(name = MyLvMonitoring.Action.LoadOsa)

        val onlineAppointments = getOnlineStoreAppointmentListUseCase.getOnlineStoreAppointmentList()
        // Writes into the current counters object in place rather than assigning a new value to
        // countersFlow.
        onlineAppointments.onSuccess { appointments ->
            countersFlow.value.appointmentsCounter = appointments.onGoing.size
        }
        onlineAppointments.onFailure { throwable ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadOsaError(throwable))
            logger.logSafeE(TAG, "Unable to retrieve online store appointments list", throwable)
        }

        dynatraceAction?.clear()
    }

    // On success the certificates counter is the size of the returned list. On failure it keeps
    // its previous value, and the error is reported and logged.
    internal suspend fun updateCertificates() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(name = MyLvMonitoring.Action.LoadMyCertificates)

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

    // Runs the use case and turns its result into the exclusive offers counter.
    internal suspend fun updateExclusiveSales() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(name = MyLvMonitoring.Action.LoadMyExclusiveOffers)

        val result = getUserExclusiveSalesUseCase.run()
        // A null user info or null category links both count as 0; for example, four category
        // links give 4.
        result.onSuccess { exclusiveSalesUserInfo ->
            countersFlow.value.exclusiveOfferCounter = exclusiveSalesUserInfo
                ?.categoryLinks?.size
                ?: 0
        }
        // Unlike the other loaders, a failure resets this counter to 0 and is reported without
        // being logged.
        result.onFailure { error ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadMyExclusiveOffersError(error))
            countersFlow.value.exclusiveOfferCounter = 0
        }

        dynatraceAction?.clear()
    }

    // Runs the care service use case and turns its result into the repairs counter.
    internal suspend fun updateRepairs() {
        val dynatraceAction =
            monitorAction?.toDynatraceAction(name = MyLvMonitoring.Action.LoadMyCareService)

        val result = getCareServiceListUseCase.getCareServiceList()
        // The care list is mapped with useStatusMapping set to false, so the filter below checks
        // the unmapped statuses.
        result.onSuccess { careList ->
            countersFlow.value.repairsCounter = careList.toCareServiceUiModels(useStatusMapping = false)
                .filter {
                    // Counts only services that are not in one of four excluded statuses. For
                    // example, five services with one cancelled and one delivered to the client
                    // give a counter of 3.
                    it.myLVCareStatus != RepairStatusUiModel.CANCELLED &&
                        it.myLVCareStatus != RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC &&
                        it.myLVCareStatus != RepairStatusUiModel.HISTORY &&
                        it.myLVCareStatus != RepairStatusUiModel.DELIVERED_TO_CLIENT
                }.size
        }
        // On failure the repairs counter keeps its previous value, and the error is reported and
        // logged.
        result.onFailure { throwable ->
            monitorAction?.reportError(error = MyLvMonitoring.Error.LoadMyCareServiceError(throwable))
            logger.logSafeE(TAG, "Unable to retrieve care services list", throwable)
        }

        dynatraceAction?.clear()
    }
    // endregion
}
