/*
 * Backs the repair (care service) screens: it loads the list of care services, loads one service's
 * detail, cancels an appointment and builds translated repair statuses. Results are written into
 * eleven private MutableStateFlows, which are combined into one StateFlow of RepairsBffViewState.
 * One-shot outputs, namely error notifications and the shipping address to confirm, go through
 * channels instead. The init block starts the feature flag, config, list and status loads in
 * separate coroutines. Contact-us behaviour is forwarded to the injected delegate.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.domain.usecase.careservices.CancelCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceDetailBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListBffUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.repairs.GetRepairStatusMapUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatusTranslationUiModels
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.toDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.toCareServiceShortUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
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
 * Members of ContactUsDelegate that are not overridden here are forwarded to contactUsDelegate by
 * Kotlin interface delegation, so the view model and the delegate share that delegate's state.
 */
@HiltViewModel
@Suppress("TooManyFunctions")
internal class RepairBffViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val monitor: Monitor,
    private val eventSender: LVEventSender,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getCareServiceListUseCase: GetCareServiceListBffUseCase,
    private val getCareServiceDetailUseCase: GetCareServiceDetailBffUseCase,
    private val cancelCareServiceBffUseCase: CancelCareServiceBffUseCase,
    private val getRepairStatusMapUseCase: GetRepairStatusMapUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(),
    ContactUsDelegate by contactUsDelegate,
    RepairBffViewModel {

    /**
     * Read once from the saved state under the key "CARE_SERVICE". It is only used to decide
     * whether the first list load is monitored.
     */
    private val deepLinkedService: CareServiceShortUiModel? =
        savedStateHandle.get<CareServiceShortUiModel>("CARE_SERVICE")

    /**
     * Both values are read once at construction. inAppDispatch is passed to monitoring, the view
     * state and the detail mapping.
     */
    private val appConfig = requireCachedAppConfigUseCase.getAppConfig()
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    // region Events
    private val repairDetailAddressIds = Channel<Pair<AddressId, String>>()
    /**
     * Set to true when a load or cancel starts and back to false when it ends; setLoading can also
     * set it from outside.
     */
    private val isLoading = MutableStateFlow(false)
    private val isDetailError = MutableStateFlow(false)
    /**
     * Feeds isRepairCancelled in the view state and is set to true only after a successful
     * cancellation.
     */
    private val isAppointmentPending = MutableStateFlow(false)
    private val ongoingRepairs = MutableStateFlow(emptyList<CareServiceShortUiModel>())
    private val historyRepairs = MutableStateFlow(emptyList<CareServiceShortUiModel>())
    private val repairStatuses = MutableStateFlow(emptyList<RepairStatusTranslationUiModel>())
    private val lastRepairId = MutableStateFlow("")
    private val careServiceDetail = MutableStateFlow<CareServiceDetailUiModel?>(null)
    /**
     * Stays null until the first detail is applied; after that it is never null, because
     * applyCareServiceDetail maps a missing URL to an empty string.
     */
    private val payByLinkUrl = MutableStateFlow<String?>(null)
    /**
     * Starts from the defaults in RepairFeatureFlags() and is replaced once initFeatureFlags has
     * finished its checks.
     */
    private val featureFlags = MutableStateFlow(RepairFeatureFlags())
    private val cyleTraConfig = MutableStateFlow(CyleTraConfigUiModel())
    /**
     * Like repairDetailAddressIds, this is a rendezvous Channel. trySend only delivers when a
     * collector is already waiting for it, so an event sent with no collector is dropped.
     */
    private val notificationEvents = Channel<NotificationUiModel>()
    // endregion

    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel
    /**
     * receiveAsFlow hands each event to exactly one collector, so several collectors split the
     * events between them rather than each receiving all of them.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationEvents.receiveAsFlow()
    override val repairDetailAddressId: Flow<Pair<AddressId, String>>
        get() = repairDetailAddressIds.receiveAsFlow()

    /**
     * The combine lambda gets the latest values as an array in the order listed, so each index
     * must match its source: for example index 2 is isAppointmentPending and index 8 is
     * payByLinkUrl. Reordering the sources without changing the indices would break the casts or
     * swap fields.
     */
    override val viewState: StateFlow<RepairsBffViewState> = combine(
        isLoading,
        isDetailError,
        isAppointmentPending,
        ongoingRepairs,
        historyRepairs,
        repairStatuses,
        lastRepairId,
        careServiceDetail,
        payByLinkUrl,
        featureFlags,
        cyleTraConfig,
    ) { array ->
        RepairsBffViewState(
            inAppDispatch = inAppDispatch,
            isLoading = array[0] as Boolean,
            isDetailError = array[1] as Boolean,
            repairsOnGoing = array[3] as List<CareServiceShortUiModel>,
            repairsHistory = array[4] as List<CareServiceShortUiModel>,
            repairStatus = array[5] as List<RepairStatusTranslationUiModel>,
            repairDetailUiModel = array[7] as CareServiceDetailUiModel?,
            isRepairCancelled = array[2] as Boolean,
            repairPayByLinkUrl = array[8] as String?,
            featureFlags = array[9] as RepairFeatureFlags,
            cyleTraConfig = array[10] as CyleTraConfigUiModel,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = RepairsBffViewState(inAppDispatch, isLoading = true),
    )

    /**
     * The two launches and the two load methods each start their own coroutine, so their results
     * can arrive in any order; each one only touches its own flows.
     */
    init {
        // Runs in its own coroutine because the checks suspend, so they do not hold up the loads
        // that follow.
        viewModelScope.launch { initFeatureFlags() }
        viewModelScope.launch {
            // failures are ignored, only cancellation is propagated
            runCatching {
                // Maps the cached app config into the UI model; any failure leaves the default
                // CyleTraConfigUiModel in place.
                cyleTraConfig.update { appConfig.cyleTraConfig.toCyleTraConfigUiModel() }
            }.onFailure { if (it is CancellationException) throw it }
        }
        // A monitoring action is started only when the screen was not opened with a deep-linked
        // service. For example, when "CARE_SERVICE" is present, shouldTrack is false and every
        // action call is skipped.
        getRepairs(deepLinkedService == null)

        getRepairStatus()
        // Sets the contact-us mode before reporting the screen as shown.
        contactUsDelegate.setMode(ContactUsMode.DISTANT_CARE)
        contactUsDelegate.onScreenShown(ScreenType.DISTANT_CARE)
    }

    /**
     * Selecting a repair and clicking a notification both load the detail through the same
     * monitored path.
     */
    override fun onRepairIdSelected(repairId: String) = getRepairDetail(repairId)

    override fun onNotificationClicked(id: String) = getRepairDetail(id)

    /**
     * The address-confirmation path does not start a monitoring action and does not set
     * isDetailError on failure.
     */
    override fun onAddressSelected(id: String) = getRepairDetailConfirmAddress(id)

    /**
     * A retry reloads without starting a monitoring action.
     */
    override fun onRetry() = getRepairs(false)

    override fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    /**
     * With shouldTrack true, the lookup is wrapped in an OpenMyCareServices root action; with
     * false, action is null and the ?. calls do nothing.
     */
    fun getRepairs(shouldTrack: Boolean) {
        viewModelScope.launch {
            val action = if (shouldTrack) {
                monitor.startRootAction(
                    dispatch = inAppDispatch,
                    name = CareServicesMonitoring.Action.OpenMyCareServices,
                )
            } else null
            // isLoading is cleared after both the success and the failure branch of the Result.
            isLoading.update { true }
            // Exactly one of the four show flags is true, and only when the action matches one of
            // the four listed actions; any other action leaves all four false.
            getCareServiceListUseCase.getCareServiceListBff()
                .mapCatching { careServiceShorts ->
                    careServiceShorts.map { careServiceShort ->
                        careServiceShort.toCareServiceShortUiModel().copy(
                            shouldShowPbl = careServiceShort.action == CareServiceAction.AwaitingPayment,
                            shouldShowTrackShipment = careServiceShort.action == CareServiceAction.TrackMyShipment,
                            shouldShowConfirmAddress = careServiceShort.action == CareServiceAction.ConfirmAddress,
                            shouldShowAcceptAssessment = careServiceShort.action == CareServiceAction.ConfirmEstimate,
                        )
                    }
                }
                .onSuccess { careServiceUiShorts ->
                    historyRepairs.update {
                        // Items are split by category. An item whose category is neither History
                        // nor OnGoing appears in neither list.
                        careServiceUiShorts.filter { it.category == CareServiceCategory.History }
                    }
                    ongoingRepairs.update {
                        careServiceUiShorts.filter { it.category == CareServiceCategory.OnGoing }
                    }
                    // The counts are read back from the flows just updated. For example, three
                    // history items and one ongoing item report 3 and 1.
                    action?.process(historyRepairs.value.size, "historyRepairNumber")
                    action?.process(ongoingRepairs.value.size, "ongoingRepairNumber")
                }.onFailure {
                    // A failed load leaves both lists as they were before the call.
                    action?.reportError(CareServicesMonitoring.Error.OpenMyCareServicesError(it))
                    logger.logSafeE(TAG, "Unable to get care services", it)
                }
            isLoading.update { false }
            // The action is cleared whether the load succeeded or failed.
            action?.clear()
        }
    }

    /**
     * This path loads the detail like getRepairDetail and then also emits the shipping address so
     * it can be confirmed.
     */
    fun getRepairDetailConfirmAddress(id: String) {
        viewModelScope.launch {
            isLoading.update { true }
            // The id is validated before the lookup is made.
            CareServiceIdUiModel.validateForDomain(CareServiceIdUiModel(id))
            getCareServiceDetailUseCase.getCareServiceDetail(id).fold(
                onSuccess = { careServiceDetail ->
                    applyCareServiceDetail(careServiceDetail)
                    // emit the shipping address so that it can be confirmed
                    careServiceDetail.preliminaryAssessmentInformation?.shippingAddress
                        ?.identifier
                        ?.let { addressId ->
                            repairDetailAddressIds.trySend(
                                Pair(
                                    addressId,
                                    careServiceDetail.preliminaryAssessmentInformation
                                        ?.shippingAddress?.addressLine1 ?: "",
                                ),
                            )
                        }
                },
                onFailure = {
                    logger.logSafeE(TAG, "Unable to get care detail", it)
                },
            )
            // Runs after either fold branch, so the loading flag never stays set after a Result
            // failure.
            isLoading.update { false }
        }
    }

    /**
     * Every detail load starts an OpenRepairDetails root action, which records the repair id and
     * current step on success or reports the error on failure.
     */
    fun getRepairDetail(id: String) {
        viewModelScope.launch {
            val action = monitor.startRootAction(
                dispatch = inAppDispatch,
                name = CareServicesMonitoring.Action.OpenRepairDetails,
            )
            isLoading.update { true }
            // The id is validated before the lookup is made.
            CareServiceIdUiModel.validateForDomain(CareServiceIdUiModel(id))
            // The current step is the first step whose status is CURRENT; if none is, an empty
            // string is recorded as the status.
            getCareServiceDetailUseCase.getCareServiceDetail(id).fold(
                onSuccess = { careServiceDetail ->
                    action.process(careServiceDetail.id, "repairId")
                    val currentStep =
                        careServiceDetail.steps.find { it.status == CareServiceDetail.StepStatus.CURRENT }
                    action.process(currentStep?.identifier ?: "", "repairStatus")
                    applyCareServiceDetail(careServiceDetail)
                },
                onFailure = {
                    isDetailError.update { true }
                    action.reportError(CareServicesMonitoring.Error.OpenRepairDetailError(it))
                    logger.logSafeE(TAG, "Unable to get care detail", it)
                },
            )
            // Clearing the loading flag and the action happens after both branches.
            isLoading.update { false }
            action.clear()
        }
    }

    /**
     * The tracking hit is sent before checking for a loaded detail, so it is recorded even when
     * nothing gets cancelled.
     */
    override fun cancelAppointment(id: String?) {
        // The cancel targets the care service in careServiceDetail; the parameter id is passed as
        // the second argument, with null sent as an empty string.
        onTrackingUpdated(DistantRepairTrackingUiModel.RepairDetailsCancelAppointmentEvent)
        viewModelScope.launch {
            isLoading.update { true }
            // isLoading is set to true before this check, so when no detail has been loaded it is
            // reset before the coroutine returns.
            val careServiceDetail = careServiceDetail.value ?: run {
                isLoading.update { false }
                return@launch
            }
            // The id is validated before the cancel request.
            CareServiceIdUiModel.validateForDomain(careServiceDetail.id)
            cancelCareServiceBffUseCase.run(careServiceDetail.id.value, id.orEmpty())
                .onSuccess {
                    // On success, the other screens are asked to refresh their repairs before this
                    // screen is marked as cancelled.
                    eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                    isAppointmentPending.update { true }
                    isLoading.update { false }
                }
                .onFailure { exception ->
                    logger.logSafeE(TAG, "Unable to cancel appointment", exception)
                    isLoading.update { false }
                    // Any failure shows the generic error message; the second argument is false
                    // for every notification built here.
                    val buildNotification = notificationBuilder.buildNotification(
                        StringResourceUiModel.ResId(
                            resId = CoreR.string.P12_errormessage_erroroccuredgeneric,
                        ),
                        false,
                    )
                    // The notification is shown only if a collector is waiting on the channel at
                    // that moment.
                    notificationEvents.trySend(buildNotification)
                }
        }
    }

    override fun onTrackingUpdated(tracking: DistantRepairTrackingUiModel) {
        // Converts the UI tracking model into an analytics hit and sends it at once.
        tracker.sendHit(tracking.toAnalyticsHit())
    }

    override fun setUserChatConsentEnabled() {
        // The consent change is run in viewModelScope, so it stops if the view model is cleared.
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
        }
    }

    /**
     * Collects featureFlags once the status map arrives; initFeatureFlags runs in a separate
     * coroutine launched earlier, but nothing orders the two, so the translations are rebuilt
     * whenever the flags update later.
     */
    private fun getRepairStatus() {
        // collect on a StateFlow never completes, so this coroutine keeps running for the life of
        // viewModelScope once the map has loaded.
        viewModelScope.launch {
            runCatching { getRepairStatusMapUseCase() }.fold(
                onSuccess = { repairStatusMap ->
                    featureFlags.collect { flags ->
                        repairStatuses.value = repairStatusMap.toRepairStatusTranslationUiModels(
                            flags.isShippedFromEhubEnabled,
                        )
                    }
                },
                onFailure = { logger.logSafeE(TAG, "Unable to get repair status", it) },
            )
        }
    }

    /**
     * Sets the pay-by-link URL first and then the detail model; both are combined into the view
     * state.
     */
    private fun applyCareServiceDetail(careServiceDetail: CareServiceDetail) {
        // A missing URL becomes an empty string rather than null.
        payByLinkUrl.update { careServiceDetail.payByLinkURL ?: "" }
        careServiceDetail.toDetailUiModel(inAppDispatch = inAppDispatch).also { uiModel ->
            this.careServiceDetail.update { uiModel }
        }
    }

    // feature flags
    private suspend fun initFeatureFlags() {
        // Each flag is an independent suspending check run in sequence; cyleTraFeatureFlag
        // requires both DISTANT_REPAIRS and DISTANT_REPAIRS_INTERACTION.
        featureFlags.update {
            // update is inline, so the suspending checks run inside its compare-and-set loop. The
            // new flags are published in one step after all five checks finish.
            RepairFeatureFlags(
                isTutorialEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.DISTANT_REPAIRS_TUTORIAL),
                isRepairInteractionEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.DISTANT_REPAIRS_INTERACTION),
                isRepairCreationEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
                    Feature.DISTANT_REPAIRS,
                    Feature.DISTANT_REPAIRS_INTERACTION,
                ),
                isRepairCancellationReasonEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
                    Feature.DISTANT_REPAIRS_CANCELLATION_REASON,
                ),
                isShippedFromEhubEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
                    Feature.DISTANT_REPAIRS_SHIPPED_FROM_EHUB,
                ),
            )
        }
    }

    companion object {
        /**
         * Tag passed to every logSafeE call in this class.
         */
        private const val TAG = "RepairBffViewModelImpl"
    }
}
