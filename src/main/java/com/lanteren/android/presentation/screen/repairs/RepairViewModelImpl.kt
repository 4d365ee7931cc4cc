/*
 * Drives the repairs screen: it loads care services, repair status labels, feature flags and
 * config, and turns them into one RepairsViewState for the UI. Twelve MutableStateFlow fields hold
 * the state, and viewState combines them into that single stream. Most loading and update work
 * happens in extension functions imported under "Step" aliases, which take this ViewModel and
 * write into its internal flows and channels. For a selected repair, fillRepairDetails builds the
 * detail model and a past/current/future timeline. One-time events such as address confirmations
 * and notifications go out through rendezvous channels.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.careservices.GetCareServiceByIdUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.repairs.GetRepairStatusMapUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatusTranslationUiModels
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.cyletra.models.RepairStepUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.statusArgument
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceDetailUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.android.presentation.screen.repairs.cancelAppointment as cancelAppointmentStep
import com.lanteren.android.presentation.screen.repairs.getRepairDetail as getRepairDetailStep
import com.lanteren.android.presentation.screen.repairs.getRepairDetailConfirmAddress as getRepairDetailConfirmAddressStep
import com.lanteren.android.presentation.screen.repairs.getRepairs as getRepairsStep
import com.lanteren.android.presentation.screen.repairs.getSkuProductList as getSkuProductListStep
import dagger.hilt.android.lifecycle.HiltViewModel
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

@HiltViewModel
class RepairViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val logger: Logger,
    private val tracker: AnalyticsTracker,
    internal val monitor: Monitor,
    internal val eventSender: LVEventSender,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    internal val getCareServiceListUseCase: GetCareServiceListUseCase,
    internal val getCareServiceByIdUseCase: GetCareServiceByIdUseCase,
    internal val updateCareServiceUseCase: UpdateCareServiceUseCase,
    internal val getRepairStatusMapUseCase: GetRepairStatusMapUseCase,
    internal val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    internal val contactUsDelegate: ContactUsDelegate,
    internal val notificationBuilder: NotificationBuilder,
) : ViewModel(), ContactUsDelegate by contactUsDelegate, RepairViewModel {

    /**
     * Both values are read once at construction and stay fixed for the ViewModel's lifetime, so
     * later config changes are not picked up here.
     */
    internal val inAppDispatch = requireUserInAppDispatchUseCase()
    private val appConfig = requireCachedAppConfigUseCase.getAppConfig()
    /**
     * A plain ArrayList shared with the step functions; it is not observable, so changes to it
     * never reach viewState on their own.
     */
    internal val productList = ArrayList<SkuIdUiModel>()
    /**
     * A rendezvous channel has no buffer, so each send suspends until a collector of
     * repairDetailAddressId takes the value.
     */
    internal val repairDetailAddressIdChannel = Channel<Pair<String, String>>(Channel.RENDEZVOUS)
    internal val isRepairsLoading = MutableStateFlow(false)
    internal val isRefreshing = MutableStateFlow(false)
    internal val isCancelling = MutableStateFlow(false)
    /**
     * Ongoing and other care services are kept apart; fillRepairDetails looks for a product image
     * in careServiceList first and falls back to otherCareServiceList.
     */
    internal val careServiceList = MutableStateFlow<MutableList<CareServiceUiModel>>(ArrayList())
    internal val otherCareServiceList = MutableStateFlow<MutableList<CareServiceUiModel>>(ArrayList())
    internal val statusTranslations = MutableStateFlow<List<RepairStatusTranslationUiModel>>(emptyList())
    private val selectedAddress = MutableStateFlow("")
    internal val careServiceDetail = MutableStateFlow<CareServiceDetailUiModel?>(null)
    private val followUps = MutableStateFlow(ArrayList<Pair<FollowUp, String>>())
    private val payByLinkUrl = MutableStateFlow<String?>(null)
    internal val featureFlags = MutableStateFlow(RepairFeatureFlags())
    internal val cyleTraConfig = MutableStateFlow(CyleTraConfigUiModel())
    internal val notificationChannel = Channel<NotificationUiModel>(Channel.RENDEZVOUS)

    /**
     * The cast suppression is needed because the vararg combine hands over an untyped array; index
     * order must match the argument order below, so adding or reordering a flow means updating
     * every index.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<RepairsViewState> = combine<Any?, RepairsViewState>(
        isRepairsLoading, isRefreshing, isCancelling, careServiceList,
        otherCareServiceList, statusTranslations, selectedAddress,
        careServiceDetail, followUps, payByLinkUrl,
        featureFlags, cyleTraConfig
    ) { values ->
        RepairsViewState(
            inAppDispatch = inAppDispatch,
            isLoading = values[0] as Boolean,
            isDetailError = values[1] as Boolean,
            isRepairCancelled = values[2] as Boolean,
            repairsOnGoing = values[3] as List<CareServiceUiModel>,
            repairsHistory = values[4] as List<CareServiceUiModel>,
            repairStatus = values[5] as List<RepairStatusTranslationUiModel>,
            repairId = values[6] as String,
            repairDetailUiModel = values[7] as CareServiceDetailUiModel?,
            followUp = values[8] as List<Pair<FollowUp, String>>,
            featureFlags = values[10] as RepairFeatureFlags,
            cyleTraConfig = values[11] as CyleTraConfigUiModel,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, defaultViewState())

    /**
     * Repairs, feature flags, config and status translations are each loaded in their own
     * coroutine, so none of them waits for another.
     */
    init {
        val idModel = savedStateHandle.get<CareServiceUiModel>("CARE_SERVICE")
        viewModelScope.launch { getRepairs(true) }
        viewModelScope.launch { initFeatureFlags() }
        viewModelScope.launch { initConfig(this@RepairViewModelImpl) }
        // With no CARE_SERVICE argument, setLoading starts one more getRepairs(true) run on top of
        // the one launched above.
        if (idModel == null) setLoading(true)
        getRepairStatus()
        contactUsDelegate.setMode(ContactUsMode.DISTANT_CARE)
        contactUsDelegate.onScreenShown(ScreenType.DISTANT_CARE)
    }

    /**
     * Used as the initial value for stateIn; with Lazily, upstream collection only starts when the
     * first collector arrives, so until then the UI sees isLoading = true.
     */
    private fun defaultViewState(): RepairsViewState = RepairsViewState(
        inAppDispatch = inAppDispatch,
        isLoading = true,
    )

    /**
     * On success, collect on featureFlags never returns, so this coroutine lives as long as
     * viewModelScope and rebuilds the translations each time a flag set is emitted. That includes
     * the default flags first and then the values from initFeatureFlags. A failure is only logged,
     * so statusTranslations stays empty.
     */
    private fun getRepairStatus() {
        viewModelScope.launch {
            runCatching { getRepairStatusMapUseCase() }.fold(
                onSuccess = { map -> featureFlags.collect { statusTranslations.value = map.toRepairStatusTranslationUiModels(it.isShippedFromEhubEnabled) } },
                onFailure = { logger.logSafeE("RepairViewModelImpl", "Unable to get repair status", it) },
            )
        }
    }

    internal fun getSkuProductList() {
        viewModelScope.launch {
            getSkuProductListStep(this@RepairViewModelImpl)
        }
    }

    /**
     * The loading flag is raised only when asked, but it is always cleared once the step returns,
     * so a silent refresh still resets a flag raised by an earlier call.
     */
    private suspend fun getRepairs(showLoading: Boolean) {
        if (showLoading) isRepairsLoading.value = true
        viewModelScope.getRepairsStep(this, showLoading)
        isRepairsLoading.value = false
    }

    override fun setLoading(loading: Boolean) {
        viewModelScope.launch { getRepairs(loading) }
    }

    override fun onCareServiceSelected(id: String) {
        viewModelScope.launch { getRepairDetailConfirmAddress(id) }
    }

    override fun onTrackingUrlReceived(id: String) {
        viewModelScope.launch { getRepairDetail(id) }
    }

    /**
     * The cancel-appointment analytics hit is sent before the cancellation runs, so it is recorded
     * whether or not the cancellation succeeds.
     */
    override fun onRepairSelected(repairId: String) {
        trackDistantRepair(DistantRepairTrackingUiModel.RepairDetailsCancelAppointmentEvent)
        viewModelScope.launch { cancelAppointment(repairId) }
    }

    /**
     * A refresh does not reload repairs here; it runs the chat consent step object.
     */
    override fun onRefresh() {
        viewModelScope.launch { setUserChatConsentEnabled() }
    }

    override fun trackDistantRepair(hit: DistantRepairTrackingUiModel) {
        val domainHit: Hit = hit.toAnalyticsHit()
        tracker.sendHit(domainHit)
    }

    /**
     * Pay-by-link needs all three gates in order: the repair's store code must equal the
     * configured store code, the status must be AWAITING_PAYMENT or PAYMENT_INITIATED, and the
     * PAY_BY_LINK feature must be on. The suspending feature check only runs when the first two
     * pass.
     */
    internal suspend fun isPayByLinkAvailable(storeCode: String?, status: RepairStatusUiModel): Boolean {
        if (storeCode != appConfig.cyleTraConfig.storeCode) return false
        val payStatuses = listOf(RepairStatusUiModel.AWAITING_PAYMENT, RepairStatusUiModel.PAYMENT_INITIATED)
        if (status !in payStatuses) return false
        return isFeatureAvailableUseCase.isAvailable(Feature.PAY_BY_LINK)
    }

    /**
     * A repair can be tracked only if it has a tracking number, a non-empty id (checked inside
     * CareServiceIdUiModel's scope) and a status of SHIPPING or SHIPPING_TO_ATELIER.
     */
    internal fun isTrackable(repair: CareServiceUiModel): Boolean {
        if (repair.trackingNumber.isEmpty() || !with(CareServiceIdUiModel) { repair.id.isNotEmpty() }) return false
        return repair.myLVCareStatus == RepairStatusUiModel.SHIPPING ||
            repair.myLVCareStatus == RepairStatusUiModel.SHIPPING_TO_ATELIER
    }

    /**
     * Every flag is replaced in one update; repair creation needs both DISTANT_REPAIRS and
     * DISTANT_REPAIRS_INTERACTION to be on.
     */
    internal suspend fun initFeatureFlags() {
        featureFlags.update {
            RepairFeatureFlags(
                isTutorialEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_TUTORIAL),
                isRepairInteractionEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_INTERACTION),
                isRepairCreationEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.DISTANT_REPAIRS, Feature.DISTANT_REPAIRS_INTERACTION),
                isRepairCancellationReasonEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_CANCELLATION_REASON),
                isShippedFromEhubEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_SHIPPED_FROM_EHUB),
            )
        }
    }

    /**
     * A null id becomes an empty string before it reaches the step function.
     */
    private suspend fun cancelAppointment(repairId: String?) {
        cancelAppointmentStep(repairId.orEmpty())
    }

    private suspend fun setUserChatConsentEnabled() {
        RepairViewModelImplSetUserChatConsentEnabled(this)()
    }

    private suspend fun getRepairDetailConfirmAddress(id: String) {
        getRepairDetailConfirmAddressStep(id)
    }

    private suspend fun getRepairDetail(id: String) {
        getRepairDetailStep(id)
    }

    internal suspend fun fillRepairDetails(id: CareServiceId, repair: CareServiceDetail) {
        // The product image comes from the repair list first, then from the other repairs
        var productImage = ""
        // Ids are matched by converting each UI id to its domain form first, so the comparison is
        // with the CareServiceId that was passed in.
        careServiceList.value.firstOrNull { CareServiceIdUiModel.validateForDomain(it.id) == id }?.let {
            productImage = it.productImage
        }
        if (productImage.isEmpty()) {
            otherCareServiceList.value.firstOrNull { CareServiceIdUiModel.validateForDomain(it.id) == id }?.let {
                productImage = it.productImage
            }
        }
        // Stored on its own because payByLinkUrl is one of the combined flows, separate from the
        // detail model.
        payByLinkUrl.update { repair.payByLinkUrl }
        val detail = repair.toCareServiceDetailUiModel(productImage, featureFlags.value.isShippedFromEhubEnabled)
        careServiceDetail.update {
            // The suspending pay-by-link check runs inside the update lambda, and the flag is set
            // on a copy of the detail.
            detail.copy(shouldShowPbl = isPayByLinkAvailable(detail.storeRetailCode, detail.myLVCareStatus))
        }
        // Delivered repairs skip the timeline step, so followUps keeps whatever value it had
        // before.
        if (repair.myLVCareStatus != RepairStatus.DELIVERED_TO_CLIENT) {
            // Distant-care repairs use one status per RepairStepUiModel step. In-store repairs
            // pick the pick-up sequence, the pick-up-with-store-name sequence or the delivery
            // sequence, based on the current status.
            val statuses = if (detail.recordType == RepairType.DISTANT_CARE_SERVICE) {
                getStatusRange(detail.myLVCareStatus)
            } else if (detail.myLVCareStatus in arrayOf(
                    RepairStatusUiModel.DROPPED_IN_STORE,
                    RepairStatusUiModel.DROPPED_IN_STORE_WITH_STORE_NAME,
                    RepairStatusUiModel.EXPERTISE,
                    RepairStatusUiModel.READY_FOR_PICK_UP,
                    RepairStatusUiModel.RESTORATION,
                    RepairStatusUiModel.ROUTING_TO_WORKSHOP,
                )
            ) {
                RepairStatusUiModel.getStatusStoreRepairWithPickUp()
            } else if (detail.myLVCareStatus == RepairStatusUiModel.READY_FOR_PICK_UP_WITH_STORE_NAME) {
                RepairStatusUiModel.getStatusStoreRepairWithPickUpStore()
            } else {
                RepairStatusUiModel.getStatusStoreRepairWithDelivery()

            }
            val steps = ArrayList<Pair<FollowUp, String>>()
            var isCurrentFound = false
            for (status in statuses) {
                // A status with no loaded translation is left out of the timeline; if translations
                // failed to load, the list stays empty.
                val translation = statusTranslations.value.firstOrNull { it.id == status }
                if (translation != null) {
                    // For most statuses the long text is used, or the enum name if it is blank.
                    // SHIPPING and PAYMENT_CONFIRMED instead place statusArgument into the long
                    // text, fall back to trackingLabel if formatting throws, and use short status
                    // plus argument when the long text is blank.
                    var label = if (translation.id != RepairStatusUiModel.SHIPPING &&
                        translation.id != RepairStatusUiModel.PAYMENT_CONFIRMED
                    ) {
                        translation.takeIf { it.statusLong.isNotBlank() }?.statusLong ?: translation.id.name
                    } else if (translation.statusLong.isNotBlank()) {
                        runCatching { translation.statusLong.format(detail.statusArgument()) }
                            .getOrElse { translation.id.trackingLabel }
                    } else {
                        "${translation.status} ${detail.statusArgument()}"
                    }
                    // A remaining %s placeholder is filled with the store name, so one translation
                    // string can name the store.
                    if (label.contains("%s")) {
                        label = label.format(detail.storeName)
                    }
                    // Steps before the current status are past, steps after it are future
                    when {
                        isCurrentFound -> steps.add(Pair(FollowUp.FUTURE, label))
                        status != detail.myLVCareStatus && (status != RepairStatusUiModel.RESTORATION ||
                            detail.myLVCareStatus != RepairStatusUiModel.RESTORATION_NOT_PERFORMED) ->
                            steps.add(Pair(FollowUp.PAST, label))
                        else -> {
                            steps.add(Pair(FollowUp.CURRENT, label))
                            isCurrentFound = true
                        }
                    }
                }
                // The list is published after each status is processed, so collectors can see it
                // while it is still being filled.
                followUps.value = steps
            }
        }
    }

    /**
     * One status per RepairStepUiModel entry, in declaration order, each resolved against the
     * current status by getCurrentStatus.
     */
    private fun getStatusRange(status: RepairStatusUiModel): Array<out RepairStatusUiModel> = RepairStepUiModel.entries.map {
        it.getCurrentStatus(status)
    }.toTypedArray()

    /**
     * Each call wraps the same channel, and each element is delivered to only one collector, so
     * two collectors would split the events between them.
     */
    override val repairDetailAddressId: Flow<Pair<String, String>> get() = repairDetailAddressIdChannel.receiveAsFlow()
    override val notification: Flow<NotificationUiModel> get() = notificationChannel.receiveAsFlow()
}
