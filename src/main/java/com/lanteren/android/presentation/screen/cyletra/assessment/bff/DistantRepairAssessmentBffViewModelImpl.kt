package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.careservices.AcceptCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.CancelCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.ConfirmCareServiceAddressBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceDetailBffUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceAddressBffUseCase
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
import com.lanteren.android.presentation.screen.account.profile.toCareServiceAddress
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.toDetailUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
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
import kotlinx.serialization.json.Json
import javax.inject.Inject

/**
 * BFF-backed implementation of [DistantRepairAssessmentBffViewModel].
 */
@HiltViewModel
class DistantRepairAssessmentBffViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
    private val logger: Logger,
    private val json: Json,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    // BFF use cases
    private val getCareServiceDetailBffUseCase: GetCareServiceDetailBffUseCase,
    private val updateCareServiceAddressBffUseCase: UpdateCareServiceAddressBffUseCase,
    private val confirmCareServiceAddressBffUseCase: ConfirmCareServiceAddressBffUseCase,
    private val acceptCareServiceBffUseCase: AcceptCareServiceBffUseCase,
    private val cancelCareServiceBffUseCase: CancelCareServiceBffUseCase,
    // Cross-domain use cases
    private val getProfileUseCase: GetProfileUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val eventSender: LVEventSender,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), DistantRepairAssessmentBffViewModel {

    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    private val notificationChannel = Channel<NotificationUiModel>()

    private val isDetailLoading = MutableStateFlow(false)
    private val isAddressUpdating = MutableStateFlow(false)
    private val isSubmitting = MutableStateFlow(false)

    // BFF-specific state
    private val formStateFlow: MutableStateFlow<AssessmentBffStateUIModel> = MutableStateFlow(AssessmentBffStateUIModel())
    private val careServiceDetailFlow: MutableStateFlow<CareServiceDetailUiModel?> = MutableStateFlow(null)

    // Reuse cross-domain state
    private val addressesFlow: MutableStateFlow<List<AddressUiModel>?> = MutableStateFlow(emptyList())
    private val shippingAddressFlow: MutableStateFlow<AddressUiModel?> = MutableStateFlow(null)
    private val billingAddressFlow: MutableStateFlow<AddressUiModel?> = MutableStateFlow(null)
    private val formattedAddressFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val userFirstNameFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val payByLinkUrlFlow = MutableStateFlow("")
    private val isInteractionEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isCancellationReasonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isPaymentMethodIconsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isBillingAddressEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val repairsConfigFlow: MutableStateFlow<CyleTraConfigUiModel> = MutableStateFlow(
        CyleTraConfigUiModel(),
    )

    // All 16 state flows combined into the view state
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<AssessmentBffViewState> = combine(
        isDetailLoading,
        isAddressUpdating,
        isSubmitting,
        formStateFlow,
        careServiceDetailFlow,
        addressesFlow,
        shippingAddressFlow,
        billingAddressFlow,
        formattedAddressFlow,
        userFirstNameFlow,
        payByLinkUrlFlow,
        isInteractionEnabled,
        repairsConfigFlow,
        isCancellationReasonEnabled,
        isPaymentMethodIconsEnabled,
        isBillingAddressEnabled,
    ) { values ->
        AssessmentBffViewState(
            inAppDispatch,
            values[0] as Boolean,
            values[3] as AssessmentBffStateUIModel,
            values[4] as CareServiceDetailUiModel?,
            values[5] as List<AddressUiModel>,
            values[6] as AddressUiModel?,
            values[7] as AddressUiModel?,
            values[8] as String,
            values[1] as Boolean,
            values[2] as Boolean,
            values[10] as String,
            values[9] as String,
            values[11] as Boolean,
            values[12] as CyleTraConfigUiModel,
            values[13] as Boolean,
            values[14] as Boolean,
            values[15] as Boolean,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, AssessmentBffViewState(inAppDispatch, true))

    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    // Care service id read from the navigation arguments
    private val careServiceId: String? = savedStateHandle.get<CareServiceIdUiModel>("CARESERVICE_ID")?.value

    private val declineAssessmentChannel = Channel<Result<Boolean>>()
    override val declineAssessmentResult: Flow<Result<Boolean>>
        get() = declineAssessmentChannel.receiveAsFlow()

    private val acceptAssessmentChannel = Channel<Result<Boolean>>()
    override val acceptAssessmentResult: Flow<Result<Boolean>>
        get() = acceptAssessmentChannel.receiveAsFlow()

    private val confirmAddressChannel = Channel<Result<Boolean>>()
    override val confirmAddressResult: Flow<Result<Boolean>>
        get() = confirmAddressChannel.receiveAsFlow()

    private val updateAddressChannel = Channel<Result<Boolean>>()
    override val updateAddressResult: Flow<Result<Boolean>>
        get() = updateAddressChannel.receiveAsFlow()

    private val payByLinkChannel = Channel<Result<String>>()
    override val payByLinkUrlResult: Flow<Result<String>>
        get() = payByLinkChannel.receiveAsFlow()

    // Cached addresses list for ID-to-AddressUiModel resolution in submitAddressChoice
    private var cachedAddresses: List<AddressUiModel> = emptyList()

    // Id of the address checked by isAddressSelected
    private var selectedAddressId: String? = null

    private val careId: String

    init {
        this.viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.initFeatureFlags()
        }

        // Load distant repairs config (synchronous)
        repairsConfigFlow.update { requireCachedAppConfigUseCase.getAppConfig().cyleTraConfig.toCyleTraConfigUiModel() }

        getAddresses()

        val resolvedId = careServiceId.orEmpty()
        careId = resolvedId

        if (resolvedId.isNotBlank()) {
            getAssessmentDetail()
        }

        this@DistantRepairAssessmentBffViewModelImpl.contactUsDelegate.setMode(ContactUsMode.DISTANT_CARE)
        this@DistantRepairAssessmentBffViewModelImpl.contactUsDelegate.onScreenShown(ScreenType.DISTANT_CARE)
    }

    /*
     * Public methods
     */

    override fun getUserFirstName() {
        this.viewModelScope.launch {
            getProfileUseCase.run().newest()
                .onFailure {
                    logger.logSafeE(TAG, it.message, it)
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.userFirstNameFlow.value = it.firstName.orEmpty()
                }
        }
    }

    override fun getAddresses() {
        this.viewModelScope.launch {
            getAddressesUseCase.run()
                .onFailure {
                    logger.logSafeE(TAG, it.message, it)
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.addressesFlow.value = it.map { addressModel ->
                        addressModel.toAddressUiModel()
                    }

                    this@DistantRepairAssessmentBffViewModelImpl.cachedAddresses = this@DistantRepairAssessmentBffViewModelImpl.addressesFlow.value ?: emptyList()
                    updateFormattedAddress(getApplication<Application>())
                }
        }
    }

    override fun selectAddress(addressId: String?) {
        val id = addressId
        shippingAddressFlow.value = addressesFlow.value?.firstOrNull { it.addressId == id }
    }

    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override fun updateAddress(address: AddressUiModel) {
        val selectedAddress = address
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isAddressUpdating.value = true
            updateCareServiceAddressBffUseCase.updateCareServiceAddressBff(careId, selectedAddress.toCareServiceAddress())
                .onFailure {
                    logger.logSafeE(TAG, it.message, it)
                    this@DistantRepairAssessmentBffViewModelImpl.isAddressUpdating.value = false
                    sendErrorNotification()
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.isAddressUpdating.value = false
                    selectedAddressId = selectedAddress.addressId
                    selectAddress(selectedAddress.addressId)
                    updateAddressChannel.trySend(Result.success(true))
                }
        }
    }

    override fun goToStep(step: Step) {
        when (step) {
            Step.ONE -> { /* Non navigable */ }
            Step.TWO, Step.THREE, Step.FOUR -> setStep(step)
        }
    }

    override fun setUserChatConsentEnabled() {
        this.viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.contactUsDelegate.onChatConsentEnabled()
        }
    }


    override fun showTracking(repair: DistantRepairTrackingUiModel) {
        this@DistantRepairAssessmentBffViewModelImpl.tracker.sendHit(repair.toAnalyticsHit())
    }

    override fun setStep(step: Step) {
        when (step) {
            Step.ONE -> formStateFlow.value = formStateFlow.value.copy(
                step1Preliminary = StepState.EDIT,
                step2Send = StepState.DISABLED,
                step3Receive = StepState.DISABLED,
                formState = FormState.MODIFY,
            )

            Step.TWO -> {
                showTracking(DistantRepairTrackingUiModel.AcceptEstimateClickedEvent)
                formStateFlow.value = formStateFlow.value.copy(
                    step1Preliminary = StepState.READ,
                    step2Send = StepState.EDIT,
                    step3Receive = StepState.DISABLED,
                    formState = FormState.MODIFY,
                )
            }

            Step.THREE -> {
                showTracking(DistantRepairTrackingUiModel.SendNextButtonClickedEvent)
                formStateFlow.value = formStateFlow.value.copy(
                    step1Preliminary = StepState.READ,
                    step2Send = StepState.READ,
                    step3Receive = StepState.EDIT,
                    formState = FormState.MODIFY,
                )
            }

            Step.FOUR -> {
                showTracking(DistantRepairTrackingUiModel.ReceiveNextButtonClickedEvent)
                formStateFlow.value = formStateFlow.value.copy(
                    step1Preliminary = StepState.READ,
                    step2Send = StepState.READ,
                    step3Receive = StepState.READ,
                    formState = FormState.CONFIRM,
                )
            }
        }
    }

    override fun onAssessmentAccepted() {
        formStateFlow.value = formStateFlow.value.copy(formState = FormState.CONFIRMED)
        careServiceDetailFlow.value?.assessment?.price?.priceSpecification?.let {
            showTracking(
                DistantRepairTrackingUiModel.PreliminaryAssessmentConfirmationScreen(it.priceCurrency, it.price),
            )
        }
    }

    override fun replaceAddress(shippingAddress: AddressUiModel?, billingAddress: AddressUiModel?) {
        shippingAddress?.let { this@DistantRepairAssessmentBffViewModelImpl.shippingAddressFlow.value = it }
        billingAddress?.let { this@DistantRepairAssessmentBffViewModelImpl.billingAddressFlow.value = it }
        updateFormattedAddress(getApplication<Application>())
    }

    /*
     * Private methods
     */

    private suspend fun initFeatureFlags() {
        isInteractionEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_INTERACTION)
        }
        isCancellationReasonEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_CANCELLATION_REASON)
        }
        isPaymentMethodIconsEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_PAYMENT_METHODS_ICONS)
        }
        isBillingAddressEnabled.update {
            isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_BILLING_ADDRESS)
        }
    }

    private fun updateFormattedAddress(application: Application) {
        val address = shippingAddressFlow.value?.let {
            AddressHelper.formatAddress(
                context = application,
                json = json,
                inAppDispatch = inAppDispatch,
                firstName = it.firstName,
                lastName = it.lastName,
                addressOne = it.address1.orEmpty(),
                addressTwo = it.address2.orEmpty(),
                addressThree = it.address3.orEmpty(),
                city = it.city,
                regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
                state = it.state.orEmpty(),
                postalCode = it.postalCode.orEmpty(),
                county = it.county.orEmpty(),
                realTitle = "",
            )
        }
        this@DistantRepairAssessmentBffViewModelImpl.formattedAddressFlow.value = address.orEmpty()
    }

    private suspend fun sendErrorNotification() {
        notificationChannel.send(
            notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.P12_errormessage_erroroccuredgeneric),
                false,
            ),
        )
    }

    private suspend fun sendGenericApiError() {
        notificationChannel.send(
            notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                false,
            ),
        )
    }

    // ==================== BFF-SPECIFIC METHODS ====================

    override fun getAssessmentDetail() {
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = true

            getCareServiceDetailBffUseCase.getCareServiceDetail(careId)
                .onFailure {
                    logger.logSafeE(TAG, it.message, it)
                    this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = false
                    sendGenericApiError()
                }
                .onSuccess { detail ->
                    this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = false
                    this@DistantRepairAssessmentBffViewModelImpl.careServiceDetailFlow.value = detail.toDetailUiModel(inAppDispatch)
                    selectAddress(detail.preliminaryAssessmentInformation?.shippingAddress?.identifier?.id)
                }
        }
    }

    override fun requestPayByLink() {
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = true
            requestPayByLinkUrl(0)
            this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = false
        }
    }

    private suspend fun requestPayByLinkUrl(retryCount: Int) {
        getCareServiceDetailBffUseCase.getCareServiceDetail(careId)
            .onFailure {
                logger.logSafeE(TAG, it.message, it)
                payByLinkChannel.send(Result.failure(it))
            }
            .onSuccess { detail ->
                val url = detail.payByLinkURL
                if (!url.isNullOrEmpty()) {
                    payByLinkUrlFlow.value = url
                    payByLinkChannel.send(Result.success(url))
                } else if (retryCount < 8) {
                    // The URL may not be ready yet: request it again
                    requestPayByLinkUrl(retryCount + 1)
                } else {
                    sendGenericApiError()
                }
            }
    }

    override fun declineAssessment() {
        showTracking(DistantRepairTrackingUiModel.DeclineRepairClickedEvent)
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = true

            cancelCareServiceBffUseCase.run(careId, "")
                .onFailure { error ->
                    logger.logSafeE(TAG, error.message, error)
                    this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = false
                    declineAssessmentChannel.send(Result.failure(error))
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = false
                    declineAssessmentChannel.send(Result.success(true))
                }
        }
    }

    override fun acceptAssessment() {
        showTracking(DistantRepairTrackingUiModel.AssessmentConfirmClickedEvent)
        // The chosen shipping address is sent, else the one the assessment already holds.
        val address = shippingAddressFlow.value?.toCareServiceAddress()
            ?: careServiceDetailFlow.value?.assessment?.shipping ?: return
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = true

            acceptCareServiceBffUseCase.run(careId, address)

                .onFailure { error ->
                    logger.logSafeE(TAG, error.message, error)
                    this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = false
                    acceptAssessmentChannel.send(Result.failure(error))
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.isSubmitting.value = false
                    acceptAssessmentChannel.send(Result.success(true))
                }
        }
    }

    override fun updateShippingAddress(addressId: String?) {
        val address = addressId?.let { id -> addressesFlow.value?.firstOrNull { it.addressId == id } } ?: shippingAddressFlow.value
        address?.let { updateAddress(it) }
    }

    fun confirmAddress() {
        val oldAddress = careServiceDetailFlow.value?.assessment?.shipping ?: return
        val newAddress = shippingAddressFlow.value?.toCareServiceAddress() ?: return
        viewModelScope.launch {
            this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = true

            confirmCareServiceAddressBffUseCase.run(careId, oldAddress, newAddress)
                .onFailure { error ->
                    logger.logSafeE(TAG, error.message, error)
                    this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = false
                    confirmAddressChannel.send(Result.failure(error))
                }
                .onSuccess {
                    this@DistantRepairAssessmentBffViewModelImpl.isDetailLoading.value = false
                    isInteractionEnabled.update { true }
                    confirmAddressChannel.send(Result.success(true))
                }
        }
    }

    override fun isAddressSelected(addressId: String): Boolean {
        return selectedAddressId == addressId
    }

    override fun submitAddressChoice(shippingAddressLine1: String, addressId: String?) {
        val additionalInformation = addressId
        val resolvedAddress = if (additionalInformation.isNullOrEmpty().not()) {
            cachedAddresses.firstOrNull { it.addressId == additionalInformation }
        } else {
            // Match on the first address line, ignoring case and non-alphanumeric characters
            val normalizedDisplayed = shippingAddressLine1.filter { it.isLetterOrDigit() }.lowercase()
            cachedAddresses.firstOrNull { addr ->
                addr.address1?.filter { it.isLetterOrDigit() }?.lowercase() == normalizedDisplayed
            }
        }

        shippingAddressFlow.value = resolvedAddress
        billingAddressFlow.value = shippingAddressFlow.value
        updateFormattedAddress(getApplication<Application>())
    }

    companion object {
        private const val TAG = "DistantRepairAssessmentBffViewModelImpl"
    }
}
