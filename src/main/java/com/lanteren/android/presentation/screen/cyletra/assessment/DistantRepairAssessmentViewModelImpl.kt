/*
 * Drives a distant-repair assessment screen by loading one care service, chosen by the id in saved
 * state, plus the user's addresses and feature flags into private MutableStateFlows, which a
 * single combine turns into viewState. User actions such as step changes, address choices, accept,
 * decline and confirm update those flows. Actions that save addresses go through
 * updateAddressesPatch, which builds a CareServiceDetail from the chosen shipping and billing
 * addresses and sends it through UpdateCareServiceUseCase. Outcomes reach the UI as one-off
 * results on rendezvous channels read with receiveAsFlow, and errors arrive as notifications built
 * by NotificationBuilder. Analytics hits go out through trackRepair, and contact-us handling is
 * left to ContactUsDelegate.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.R
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.extensions.readTextStrippingBom
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceByIdUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addressbook.AddressHelper
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.account.profile.toAddressUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatus
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.address.AddressState
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceItem
import com.lanteren.foundation.model.domain.model.careservices.toCareServiceUpdate
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isJapan
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@HiltViewModel
class DistantRepairAssessmentViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    private val logger: Logger,
    private val json: Json,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getCareServiceByIdUseCase: GetCareServiceByIdUseCase,
    private val updateCareServiceUseCase: UpdateCareServiceUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val eventSender: LVEventSender,
    private val contactUsDelegate: ContactUsDelegate,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), DistantRepairAssessmentViewModel {
    companion object {
        /**
         * Log tag passed to logger.logSafeE when a care service update fails in
         * updateAddressesPatch.
         */
        private const val TAG = "DistantRepairAssessmentViewModelImpl"
    }

    /**
     * Id of the care service to load. updateAddressId sets it, possibly to an empty string, and
     * getAssessmentDetail reads it through orEmpty.
     */
    private var careServiceId: String? = null
    /**
     * Id of the first address from the last successful getAddresses call, or null when that list
     * was empty; isValidAddressId compares against it. It is separate from the shipping selection,
     * which lives in selectedShippingAddress.
     */
    private var selectedAddressId: String? = null

    /**
     * Resolved once at construction. It must be initialized before viewState below, whose
     * initialValue reads it, because Kotlin runs property initializers in declaration order.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * A default Channel() is rendezvous, so each send of an error notification suspends until a
     * collector of notification receives it.
     */
    private val notificationChannel = Channel<NotificationUiModel>()

    // Internal states
    private val addressesLoader = MutableStateFlow(false)
    /**
     * Set true while getAssessmentDetail fetches and cleared afterwards; update paths clear it on
     * success or on an error reported with sendEvent true.
     */
    private val isLoading = MutableStateFlow(false)
    /**
     * True while updateAddressesPatch runs; every exit path of that method clears this flag again,
     * either in the success branch or in handleUpdateError.
     */
    private val updateLoader = MutableStateFlow(false)
    private val assessmentState = MutableStateFlow(AssessmentStateUIModel())
    /**
     * careService and assessment receive the same UI model from getAssessmentDetail.
     * updateAddressesPatch falls back from careService to assessment when no detail is passed in.
     */
    private val careService = MutableStateFlow<CareServiceDetailUiModel?>(null)
    private val assessment = MutableStateFlow<CareServiceDetailUiModel?>(null)
    private val addresses = MutableStateFlow(listOf<AddressUiModel>())
    private val selectedShippingAddress = MutableStateFlow<AddressUiModel?>(null)
    private val selectedBillingAddress = MutableStateFlow<AddressUiModel?>(null)
    /**
     * Formatted text of the selected shipping address, empty when none is selected; only
     * updateDisplayedAddress rebuilds it.
     */
    private val selectedAddressToDisplay = MutableStateFlow("")
    /**
     * Pay-by-link URL of the loaded care service. It stays empty until getAssessmentDetail
     * succeeds, or when the service has none; getPayByLinkUrl reads it.
     */
    private val repairsPayByLinkUrl = MutableStateFlow("")
    private val userFirstname = MutableStateFlow("")
    /**
     * The four feature flags here start false and initFeatureFlags fills them in asynchronously,
     * so the first emitted states show them as disabled.
     */
    private val isRepairInteractionEnabled = MutableStateFlow(false)
    private val isRepairCancellationReasonEnabled = MutableStateFlow(false)
    private val isDistantRepairPaymentMethodsIconsEnabled = MutableStateFlow(false)
    private val isCyleTraBillingAddressEnabled = MutableStateFlow(false)
    /**
     * Default instance until init replaces it from the cached app config, which happens before
     * viewState can start combining.
     */
    private val cyleTraConfig = MutableStateFlow(CyleTraConfigUiModel())

    /**
     * combine over more than five flows hands the transform an untyped array, hence the casts.
     * Array positions follow the source list above: 0 is addressesLoader, 1 isLoading, 2
     * updateLoader, and so on up to 16 isCyleTraBillingAddressEnabled. The arguments below follow
     * AssessmentViewState's parameter order instead, so indices 0 and 2 appear out of sequence,
     * and adding or moving a flow means changing both lists. With Lazily, combining starts on the
     * first collector and then runs for the life of viewModelScope; until then the value is the
     * loading initial state.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<AssessmentViewState> = combine(
        addressesLoader,
        isLoading,
        updateLoader,
        assessmentState,
        careService,
        assessment,
        addresses,
        selectedShippingAddress,
        selectedBillingAddress,
        selectedAddressToDisplay,
        repairsPayByLinkUrl,
        userFirstname,
        isRepairInteractionEnabled,
        cyleTraConfig,
        isRepairCancellationReasonEnabled,
        isDistantRepairPaymentMethodsIconsEnabled,
        isCyleTraBillingAddressEnabled,
    ) { values ->
        AssessmentViewState(
            inAppDispatch,
            values[1] as Boolean,
            values[3] as AssessmentStateUIModel,
            values[4] as CareServiceDetailUiModel?,
            values[5] as CareServiceDetailUiModel?,
            values[6] as List<AddressUiModel>,
            values[7] as AddressUiModel?,
            values[8] as AddressUiModel?,
            values[9] as String,
            values[0] as Boolean,
            values[2] as Boolean,
            values[10] as String,
            values[11] as String,
            values[12] as Boolean,
            values[13] as CyleTraConfigUiModel,
            values[14] as Boolean,
            values[15] as Boolean,
            values[16] as Boolean,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = AssessmentViewState(inAppDispatch = inAppDispatch, isLoading = true)
    )

    /**
     * Read from saved state under the key CARESERVICE_ID. When the key is absent this is null,
     * init passes an empty id and nothing is loaded.
     */
    private val initialCareServiceId: String? =
        savedStateHandle.get<CareServiceIdUiModel>("CARESERVICE_ID")?.value

    /**
     * One-off results for the UI, each on a rendezvous channel read through receiveAsFlow. A send
     * suspends the sending coroutine until a collector takes the value, and each value reaches
     * only one collector.
     */
    private val declineAssessmentChannel = Channel<Result<Boolean>>()
    private val acceptAssessmentChannel = Channel<Result<Boolean>>()
    private val confirmAddressChannel = Channel<Result<Boolean>>()
    private val updateAddressChannel = Channel<Result<Boolean>>()
    private val payByLinkUrlChannel = Channel<Result<String>>()
    /**
     * Copy of the address list from the last successful getAddresses call; submitDeclineReason
     * searches this list rather than the addresses flow.
     */
    private var cachedAddresses: List<AddressUiModel> = emptyList()

    /**
     * Runs after every property above has been initialized, and these calls depend on that.
     * Feature flags and addresses load in coroutines, while the CyleTra config is read
     * synchronously from the cached app config, so it is already set when the first view state is
     * combined.
     */
    init {
        viewModelScope.launch {
            initFeatureFlags()
        }
        cyleTraConfig.update {
            with(requireCachedAppConfigUseCase.getAppConfig().cyleTraConfig) {
                toCyleTraConfigUiModel()
            }
        }
        getAddresses()
        // An absent saved id becomes an empty string, which updateAddressId stores without
        // fetching anything.
        updateAddressId(initialCareServiceId.orEmpty())
        contactUsDelegate.setMode(ContactUsMode.DISTANT_CARE)
        contactUsDelegate.onScreenShown(ScreenType.DISTANT_CARE)
    }

    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()
    override val acceptAssessmentResult: Flow<Result<Boolean>>
        get() = acceptAssessmentChannel.receiveAsFlow()
    override val declineAssessmentResult: Flow<Result<Boolean>>
        get() = declineAssessmentChannel.receiveAsFlow()
    override val confirmAddressResult: Flow<Result<Boolean>>
        get() = confirmAddressChannel.receiveAsFlow()
    override val updateAddressResult: Flow<Result<Boolean>>
        get() = updateAddressChannel.receiveAsFlow()
    override val payByLinkUrlResult: Flow<Result<String>>
        get() = payByLinkUrlChannel.receiveAsFlow()
    /**
     * Formats careService's total with its currency; before the service loads, this formats 0.0
     * with an empty currency code.
     */
    override val formattedTotalAmount: String
        get() = PriceHelper.formatPrice(
            inAppDispatch = inAppDispatch,
            currencyCode = careService.value?.currencyCode.orEmpty(),
            price = careService.value?.totalAmount ?: 0.0,
        )
    /**
     * Reads through viewState rather than selectedShippingAddress, so it reflects the selection
     * only once viewState has a collector and has combined the latest values.
     */
    override val addressId: String
        get() = viewState.value.selectedShippingAddress?.addressId.orEmpty()

    /**
     * Only a successful profile result writes the first name, storing a null name as an empty
     * string; otherwise the previous value stays.
     */
    override fun getUserFirstName() {
        viewModelScope.launch {
            getProfileUseCase.run().newest().onSuccess { profile ->
                userFirstname.value = profile.firstName.orEmpty()
            }
        }
    }

    /**
     * The flags are queried one after another. Each flow changes only when its own call returns,
     * so the flags can reach the view at different times.
     */
    private suspend fun initFeatureFlags() {
        isRepairInteractionEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_INTERACTION)
        }
        isRepairCancellationReasonEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_CANCELLATION_REASON)
        }
        isDistantRepairPaymentMethodsIconsEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_PAYMENT_METHODS_ICONS)
        }
        isCyleTraBillingAddressEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_BILLING_ADDRESS)
        }
    }

    /**
     * The id is stored even when empty, but only a non-empty id starts a fetch; a later
     * getAssessmentDetail call would then query with an empty id.
     */
    override fun updateAddressId(careId: String) {
        careServiceId = careId
        if (careId.isNotEmpty()) {
            getAssessmentDetail()
        }
    }

    /**
     * Notifies the contact-us delegate in a coroutine and touches none of this view model's own
     * state.
     */
    override fun reset() {
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
        }
    }

    /**
     * Succeeds only when a URL was loaded and step equals 2. For example, step 3 with a loaded
     * URL, or step 2 before the detail loads, both emit a failure holding
     * UninitializedPropertyAccessException. The send waits for a collector of payByLinkUrlResult.
     */
    override fun getPayByLinkUrl(step: Int) {
        viewModelScope.launch {
            payByLinkUrlChannel.send(
                if (repairsPayByLinkUrl.value.isNotEmpty() && step == 2) {
                    Result.success(repairsPayByLinkUrl.value)
                } else {
                    Result.failure(UninitializedPropertyAccessException(""))
                },
            )
        }
    }

    /**
     * Saves selectedAddress as the shipping address and keeps the current billing selection.
     * selectedShippingAddress and the displayed text change only in onUpdated, after the update
     * call succeeds.
     */
    override fun updateAddress(
        selectedAddress: AddressUiModel,
        careService: CareServiceDetailUiModel?,
    ) {
        viewModelScope.launch {
            updateAddressesPatch(
                careServiceDetailUi = careService,
                shippingAddress = selectedAddress,
                billingAddress = selectedBillingAddress.value,
                onUpdated = {
                    selectedShippingAddress.value = selectedAddress
                    updateDisplayedAddress(getApplication())
                },
            )
        }
    }

    /**
     * The shipping selection is set from addressId before the request is sent, so it stays set
     * whatever the request's outcome. An id that matches no loaded address leaves the selection
     * null and reports the generic error.
     */
    override fun updateShippingAddress(careServiceDetail: CareServiceDetailUiModel?, addressId: String?) {
        viewModelScope.launch {
            if (addressId == null) {
                handleUpdateError(false)
                return@launch
            }

            // Select the shipping address matching the clicked address id
            setAddressId(addressId)

            // If shipping address not selected, show error
            val shippingAddress = selectedShippingAddress.value

            if (shippingAddress == null) {
                handleUpdateError(false)
                return@launch
            }

            // With the billing flag off, the billing address is null, and buildCareServiceDetail
            // turns that into empty billing fields.
            val isBillingEnabled = isCyleTraBillingAddressEnabled.value
            val billingAddress: AddressUiModel? = if (isBillingEnabled) {
                // Use the selected billing address or fall back to the shipping address
                selectedBillingAddress.value ?: shippingAddress
            } else {
                null
            }

            updateAddressesPatch(
                careServiceDetailUi = careServiceDetail,
                shippingAddress = shippingAddress,
                billingAddress = billingAddress,
                onUpdated = { updateDisplayedAddress(getApplication()) },
            )
        }
    }

    /**
     * Looks the id up in the current address list, so a null or unknown id reports the generic
     * error without sending a request. The shipping selection is sent unchanged, and
     * selectedBillingAddress changes only after a successful update; the displayed address is not
     * rebuilt here.
     */
    override fun updateBillingAddress(careServiceDetail: CareServiceDetailUiModel?, addressId: String?) {
        viewModelScope.launch {
            val billingAddress: AddressUiModel? = addresses.value.firstOrNull { it.addressId == addressId }
            if (billingAddress == null) {
                handleUpdateError(false)
                return@launch
            }

            // The shipping address is already set, only the billing address changes here
            updateAddressesPatch(
                careServiceDetailUi = careServiceDetail,
                shippingAddress = selectedShippingAddress.value,
                billingAddress = billingAddress,
                onUpdated = { selectedBillingAddress.value = billingAddress },
            )
        }
    }

    /**
     * Used when loading addresses or the care service fails. It shows a different message from
     * showGenericError, which update failures use.
     */
    private suspend fun showGenericApiError() {
        notificationChannel.send(
            notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                false,
            ),
        )
    }

    private suspend fun showGenericError() {
        notificationChannel.send(
            notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.P12_errormessage_erroroccuredgeneric),
                false,
            ),
        )
    }

    /**
     * addressesLoader is cleared after either outcome. Success replaces both cachedAddresses and
     * addresses and records the first id in selectedAddressId, but selects no shipping address;
     * failure leaves the previous lists in place.
     */
    override fun getAddresses() {
        viewModelScope.launch {
            addressesLoader.value = true
            getAddressesUseCase.run()
                .onSuccess { addressList ->
                    val uiModels = addressList.map { it.toAddressUiModel() }
                    cachedAddresses = uiModels
                    addresses.value = uiModels
                    selectedAddressId = uiModels.firstOrNull()?.addressId
                }
                .onFailure { showGenericApiError() }
            addressesLoader.value = false
        }
    }

    /**
     * Sets null when no loaded address has this id, which clears any earlier selection.
     */
    override fun setAddressId(id: String) {
        selectedShippingAddress.value = addresses.value.firstOrNull { it.addressId == id }
    }

    /**
     * True only for the id of the first address from the last successful load; when no addresses
     * loaded, selectedAddressId is null and every id gives false.
     */
    override fun isValidAddressId(addressId: String): Boolean = selectedAddressId == addressId

    /**
     * Step ONE changes nothing here, not even the form state. The other steps go through goToStep,
     * which also sends their analytics hits.
     */
    override fun setCurrentStep(step: Step) {
        when (step) {
            Step.ONE -> {
                // Step one does not have any events to send
            }
            Step.TWO -> {
                goToStep(Step.TWO)
            }
            Step.THREE -> {
                goToStep(Step.THREE)
            }
            Step.FOUR -> {
                goToStep(Step.FOUR)
            }
        }
    }

    /**
     * copy is called with positional arguments, three step states and then a form state, so it
     * relies on AssessmentStateUIModel's parameter order. The target step goes to EDIT, earlier
     * steps to READ and later ones to DISABLED. FOUR marks all three READ and moves the form to
     * CONFIRM. Steps TWO to FOUR send an analytics hit before the state changes.
     */
    override fun goToStep(step: Step) {
        when (step) {
            Step.ONE -> {
                assessmentState.value = assessmentState.value.copy(
                    StepState.EDIT,
                    StepState.DISABLED,
                    StepState.DISABLED,
                    FormState.MODIFY,
                )
            }
            Step.TWO -> {
                trackRepair(DistantRepairTrackingUiModel.AcceptEstimateClickedEvent)
                assessmentState.value = assessmentState.value.copy(
                    StepState.READ,
                    StepState.EDIT,
                    StepState.DISABLED,
                    FormState.MODIFY,
                )
            }
            Step.THREE -> {
                trackRepair(DistantRepairTrackingUiModel.SendNextButtonClickedEvent)
                assessmentState.value = assessmentState.value.copy(
                    StepState.READ,
                    StepState.READ,
                    StepState.EDIT,
                    FormState.MODIFY,
                )
            }
            Step.FOUR -> {
                trackRepair(DistantRepairTrackingUiModel.ReceiveNextButtonClickedEvent)
                assessmentState.value = assessmentState.value.copy(
                    StepState.READ,
                    StepState.READ,
                    StepState.READ,
                    FormState.CONFIRM,
                )
            }
        }
    }

    /**
     * Sets the form to CONFIRMED unconditionally, then tracks the amount. For example,
     * totalAmountUpdated 120.0 with totalAmount 100.0 reports 120.0; with totalAmountUpdated null,
     * 100.0 is reported; with no loaded service, nothing is tracked.
     */
    override fun confirmAssessmentForm() {
        val state = assessmentState.value
        assessmentState.value = state.copy(formState = FormState.CONFIRMED)
        // Prefer the updated total amount when the repair center changed it
        val totalAmount = careService.value?.totalAmountUpdated ?: careService.value?.totalAmount
        if (totalAmount != null) {
            trackRepair(
                DistantRepairTrackingUiModel.PreliminaryAssessmentConfirmationScreen(
                    careService.value?.currencyCode.orEmpty(),
                    totalAmount,
                ),
            )
        }
    }

    /**
     * Sends the current shipping selection with no billing address. On success
     * confirmAddressChannel receives first, and only after a collector takes that value does
     * updateAddressesPatch clear the loaders and send on updateAddressChannel.
     */
    override fun acceptAssessment(careServiceDetail: CareServiceDetailUiModel) {
        viewModelScope.launch {
            updateAddressesPatch(
                careServiceDetailUi = careServiceDetail,
                shippingAddress = selectedShippingAddress.value,
                billingAddress = null,
                onUpdated = {
                    confirmAddressChannel.send(Result.success(true))
                },
            )
        }
    }

    /**
     * Works on cachedAddresses and sends no request. A non-empty deliveryDate is compared with
     * address ids. Otherwise both line-one strings are reduced to lower-case letters and digits,
     * so "12 Main St." and "12 main st" both become "12mainst" and match. An address with a null
     * address1 never matches. The first match, or null, becomes both the shipping and the billing
     * selection.
     */
    override fun submitDeclineReason(
        shippingAddressLine1: String,
        deliveryDate: String?,
    ) {
        // Resolve the shipping address from the cached addresses by the passed id or by the first address line
        val resolved: AddressUiModel? = when {
            !deliveryDate.isNullOrEmpty() -> {
                // Try to find by id first
                cachedAddresses.firstOrNull { it.addressId == deliveryDate }
            }
            else -> {
                // If no id, try to find by normalized address string match
                cachedAddresses.firstOrNull { addr ->
                    // normalize: keep only letters and digits, compare in lower case
                    val normInComing = shippingAddressLine1.filter { it.isLetterOrDigit() }.lowercase(Locale.ROOT)
                    val normAddr = addr.address1?.filter { it.isLetterOrDigit() }?.lowercase(Locale.ROOT)
                    normAddr == normInComing
                }
            }
        }

        // Update selectedShippingAddress with the resolved address and display it
        selectedShippingAddress.value = resolved
        selectedBillingAddress.value = selectedShippingAddress.value
        // Rebuilt afterwards so that a null result shows an empty address.
        updateDisplayedAddress(getApplication())
    }

    /**
     * Maps the tracking model to an analytics hit and passes it straight to the tracker.
     */
    override fun trackRepair(eventTrack: DistantRepairTrackingUiModel) {
        val hit = eventTrack.toAnalyticsHit()
        analyticsTracker.sendHit(hit)
    }

    /**
     * Shared by the address-saving actions. The detail falls back from the argument to careService
     * and then to assessment. With none, or when buildCareServiceDetail returns null,
     * handleUpdateError(false) runs and isLoading keeps its value. The loaders go true first and
     * are cleared on each exit. On success, onUpdated runs before the loaders are cleared and
     * before updateAddressChannel receives, so a suspending onUpdated delays both.
     */
    private suspend fun updateAddressesPatch(
        careServiceDetailUi: CareServiceDetailUiModel?,
        shippingAddress: AddressUiModel?,
        billingAddress: AddressUiModel?,
        onUpdated: suspend () -> Unit,
    ) {
        addressesLoader.value = true
        updateLoader.value = true

        val careServiceDetail = careServiceDetailUi ?: careService.value ?: assessment.value

        if (careServiceDetail == null) {
            handleUpdateError(false)
            return
        }

        val addressDetail = buildCareServiceDetail(
            application = getApplication(),
            careServiceDetailUi = careServiceDetail,
            shippingAddress = shippingAddress,
            billingAddress = billingAddress,
        )

        if (addressDetail == null) {
            handleUpdateError(false)
            return
        }

        // myLVCareStatus on the update is set from the built detail, which took it from
        // toRepairStatus on the UI model's status.
        val patch = addressDetail.toCareServiceUpdate().copy(
            myLVCareStatus = addressDetail.myLVCareStatus,
        )
        val result = updateCareServiceUseCase.updateCareService(addressDetail.id.value, patch)
        if (result.isSuccess) {
            onUpdated()
            addressesLoader.value = false
            updateLoader.value = false
            isLoading.value = false
            updateAddressChannel.send(Result.success(true))
        }
        // A Result is either a success or a failure, so exactly one of this block and the one
        // above runs. Failures are logged and also clear isLoading.
        result.exceptionOrNull()?.let { error ->
            logger.logSafeE(TAG, "Unable to update address", error)
            handleUpdateError(true)
        }
    }

    /**
     * Shows the generic notification first, which suspends until it is collected, then clears both
     * update loaders. isLoading is cleared only when sendEvent is true, as for a failed request.
     */
    private suspend fun handleUpdateError(sendEvent: Boolean) {
        showGenericError()

        addressesLoader.value = false
        updateLoader.value = false
        if (sendEvent) {
            isLoading.value = false
        }
    }

    /**
     * Turns the UI model and the chosen addresses into the domain detail sent as the update.
     * Absent address fields become empty strings, so a null billing address yields blank billing
     * fields. It returns null only when careServiceDetailUi and careService are both null.
     */
    private fun buildCareServiceDetail(
        application: Application,
        careServiceDetailUi: CareServiceDetailUiModel?,
        shippingAddress: AddressUiModel?,
        billingAddress: AddressUiModel?,
    ): CareServiceDetail? {
        val dispatchRegionCode = inAppDispatch.dispatchRegionCode.regionCode
        var finalState = selectedShippingAddress.value?.state.orEmpty()
        // Long state names in Canada and the US are replaced by their codes
        if (finalState.length > 2 && listOf(RegionCode.CANADA, RegionCode.UNITED_STATES).contains(
                dispatchRegionCode,
            )
        ) {
            // For Canada or the United States, a state value longer than two characters is treated
            // as a full name. It is looked up by name in the bundled states list and replaced by
            // that entry's code, so a two-character value such as a code passes through unchanged.
            val resourcesId =
                if (dispatchRegionCode == RegionCode.CANADA) {
                    R.raw.states_ca
                } else {
                    R.raw.states_us
                }
            // use closes the raw resource stream after reading, even if decoding throws.
            application.resources.openRawResource(
                resourcesId,
            ).use { inputStream ->
                val statesJson = inputStream.readTextStrippingBom()
                val states = json.decodeFromString<List<AddressState>>(statesJson)
                val selectedState = states.first { state -> state.name == finalState }
                finalState = selectedState.code
            }
        }
        val uiModel = careServiceDetailUi ?: careService.value ?: return null
        val careServiceId = CareServiceIdUiModel.validateForDomain(uiModel.id)
        val repairStatus = uiModel.myLVCareStatus.toRepairStatus()
        val sku = SkuIdUiModel.checkId(uiModel.sku)
        return CareServiceDetail(
            id = careServiceId,
            recordType = uiModel.recordType,
            myLVCareStatus = repairStatus,
            createdDate = uiModel.createdDate,
            currencyCode = uiModel.currencyCode,
            repairType = uiModel.repairType,
            totalAmount = uiModel.totalAmount,
            totalAmountUpdated = uiModel.totalAmountUpdated,
            sku = sku,
            productImage = uiModel.productImage,
            careExpertNote = uiModel.careExpertNote,
            // Shipping address
            shippingAddressId = shippingAddress?.addressId ?: "",
            shippingAddressLine1 = shippingAddress?.address1 ?: "",
            shippingAddressLine2 = shippingAddress?.address2 ?: "",
            shippingAddressLine3 = shippingAddress?.address3 ?: "",
            shippingCity = shippingAddress?.city ?: "",
            shippingZipPostalCode = shippingAddress?.postalCode ?: "",
            shippingStateProvince =
                if (inAppDispatch.isJapan()) {
                    // For Japan, the state value is turned into a name through
                    // AddressHelper.stateName; other regions send it as is.
                    AddressHelper.stateName(
                        getApplication(),
                        json,
                        finalState,
                    )
                } else {
                    finalState
                },
            shippingRegionCodeIso31661Alpha2 = shippingAddress?.regionCodeIso31661Alpha2 ?: "",

            billingAddressLine1 = billingAddress?.address1 ?: "",
            billingAddressLine2 = billingAddress?.address2 ?: "",
            billingAddressLine3 = billingAddress?.address3 ?: "",
            billingCity = billingAddress?.city ?: "",
            billingZipPostalCode = billingAddress?.postalCode ?: "",
            billingStateProvince =
                if (inAppDispatch.isJapan()) {
                    AddressHelper.stateName(
                        getApplication(),
                        json,
                        finalState,
                    )
                } else {
                    finalState
                },
            billingAddressId = billingAddress?.addressId ?: "",
            billingCountry = billingAddress?.regionCodeIso31661Alpha2 ?: "",
            appointmentDateTime = uiModel.appointmentDateTime,
            careServicesItems = uiModel.careServicesItems.map {
                // Each UI item is copied field by field into a domain CareServiceItem, keeping the
                // list order.
                CareServiceItem(
                    id = it.id,
                    instructionName = it.instructionName,
                    instructionCode = it.instructionCode,
                    instructionNameICONiCS = it.instructionNameICONiCS,
                    initialPrice = it.initialPrice,
                    updatedPrice = it.updatedPrice,
                    quantity = it.quantity,
                    approved = it.approved,
                    addedByRepairCenter = it.addedByRepairCenter,
                )
            },
            trackingNumber = uiModel.trackingNumber,
            origin = uiModel.origin,
            email = uiModel.email,
            phoneNumber = uiModel.phoneNumber,
            productDescription = uiModel.productDescription,
            deliveryDate = uiModel.deliveryDate,
            updatedDeliveryDate = uiModel.updatedDeliveryDate,
            transactionId = with(CareServiceTransactionIdUiModel) { uiModel.transactionId?.toDomain() },
            productName = uiModel.productName,
            productFamily = uiModel.productFamily,
            storeName = uiModel.storeName,
            storeRetailCode = uiModel.storeRetailCode,
            addressTitle = shippingAddress?.description ?: "",
            addressFirstName = shippingAddress?.firstName ?: "",
            addressLastName = shippingAddress?.lastName ?: "",
            confirmAddressExpirationDate = uiModel.confirmAddressExpirationDate,
            payByLinkUrl = uiModel.payByLinkUrl,
        )
    }

    /**
     * The analytics hit is sent before the coroutine starts, so it goes out even if the update
     * later fails. A non-null addressId replaces the shipping selection first, while null keeps
     * the current one. The loaded care service is used because no detail is passed.
     */
    override fun declineAssessment(addressId: String?) {
        trackRepair(DistantRepairTrackingUiModel.DeclineRepairClickedEvent)
        viewModelScope.launch {
            addressId?.let { setAddressId(it) }
            updateAddressesPatch(
                careServiceDetailUi = null,
                shippingAddress = selectedShippingAddress.value,
                billingAddress = selectedBillingAddress.value,
                onUpdated = { declineAssessmentChannel.send(Result.success(true)) },
            )
        }
    }

    /**
     * Gives an empty string when nothing is selected; otherwise AddressHelper formats the
     * selection with an empty title.
     */
    private fun updateDisplayedAddress(application: Application) {
        val addr = selectedShippingAddress.value
        val address = if (addr == null) {
            null
        } else {
            AddressHelper.formatAddress(
                context = application,
                json = json,
                inAppDispatch = inAppDispatch,
                firstName = addr.firstName,
                lastName = addr.lastName,
                addressOne = addr.address1.orEmpty(),
                addressTwo = addr.address2.orEmpty(),
                addressThree = addr.address3.orEmpty(),
                city = addr.city,
                regionCodeIso31661Alpha2 = addr.regionCodeIso31661Alpha2,
                state = addr.state.orEmpty(),
                postalCode = addr.postalCode.orEmpty(),
                county = addr.county.orEmpty(),
                realTitle = "",
            )
        }
        selectedAddressToDisplay.value = address.orEmpty()
    }

    /**
     * isLoading spans the whole fetch and is cleared on both outcomes. Success stores the same UI
     * model in careService and assessment and keeps its pay-by-link URL, empty when absent.
     * Failure shows the API error and keeps any earlier data.
     */
    override fun getAssessmentDetail() {
        viewModelScope.launch {
            isLoading.value = true
            getCareServiceByIdUseCase.getCareServiceById(careServiceId.orEmpty())
                .onSuccess { detail ->
                    val uiModel = detail.toCareServiceDetailUiModel(detail.productImage, false)
                    careService.value = uiModel
                    assessment.value = uiModel
                    repairsPayByLinkUrl.value = uiModel.payByLinkUrl.orEmpty()
                }
                .onFailure { showGenericApiError() }
            isLoading.value = false
        }
    }

    /**
     * Sends AssessmentConfirmClickedEvent, then saves the current shipping and billing selections
     * against the loaded care service. Success is reported on acceptAssessmentChannel;
     * acceptAssessment itself reports on confirmAddressChannel instead.
     */
    override fun retryLoad() {
        trackRepair(DistantRepairTrackingUiModel.AssessmentConfirmClickedEvent)
        viewModelScope.launch {
            updateAddressesPatch(
                careServiceDetailUi = null,
                shippingAddress = selectedShippingAddress.value,
                billingAddress = selectedBillingAddress.value,
                onUpdated = { acceptAssessmentChannel.send(Result.success(true)) },
            )
        }
    }
}
