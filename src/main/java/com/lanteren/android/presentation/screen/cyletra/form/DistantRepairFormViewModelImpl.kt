package com.lanteren.android.presentation.screen.cyletra.form

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.account.GetLocaleCountryListUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.appointment.ConfirmAppointmentUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.CyleTraFormFeatureFlags
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairPhoto
import com.lanteren.android.presentation.screen.cyletra.models.FormStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.cyletra.models.PhotosStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.cyletra.models.toLocalDateTime
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class DistantRepairFormViewModelImpl @Inject constructor(
    application: Application,
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val monitor: Monitor,
    private val eventSender: LVEventSender,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val createCareServiceUseCase: CreateCareServiceUseCase,
    private val confirmAppointmentUseCase: ConfirmAppointmentUseCase,
    private val updateCareServiceUseCase: UpdateCareServiceUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getLocaleCountryListUseCase: GetLocaleCountryListUseCase,
    private val getMainAddressFormUseCase: GetMainAddressFormUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), DistantRepairFormViewModel {
    /**
     * The time zone is kept apart from the step state and is not cleared when the slot is null.
     */
    override fun selectTimeSlot(storeTimeZone: String, timeSlotUiModel: TimeSlotUiModel?) {
        this.storeTimeZone = storeTimeZone
        step1State.update {
            it.copy(callDate = timeSlotUiModel)
        }
    }

    /**
     * Read once when the view model is built; later changes to the dispatch are not picked up.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase.inAppDispatchRepository.getUserInAppDispatch()

    private val confirmInProgress = MutableStateFlow(false)
    private val formState = MutableStateFlow(FormStateUIModel())
    private val step1State = MutableStateFlow(Step1StateUIModel())
    private val step2State = MutableStateFlow(Step2StateUIModel())
    private val step3State = MutableStateFlow(Step3StateUIModel())
    private val photosState = MutableStateFlow(PhotosStateUIModel())
    private val careServiceIdState = MutableStateFlow(CareServiceIdUiModel.EMPTY)
    private val featureFlags = MutableStateFlow(CyleTraFormFeatureFlags())
    private val configState = MutableStateFlow(CyleTraConfigUiModel())

    /**
     * Lazily starts collecting on the first subscriber and keeps going for the life of
     * viewModelScope. Until the combined flow emits, subscribers see a default state that already
     * carries the in-app dispatch.
     */
    override val viewState = combineViewState(
        confirmInProgress,
        formState,
        step1State,
        step2State,
        step3State,
        photosState,
        careServiceIdState,
        featureFlags,
        configState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = DistantRepairFormViewState(inAppDispatch = inAppDispatch),
    )

    override val contactUsUiModel: Flow<ContactUsUiModel>
        get() = contactUsDelegate.contactUsUiModel

    /**
     * Each notification goes to exactly one collector, and send suspends until it is received, so
     * a message is not lost while no screen is collecting.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()
    /**
     * Works like the notification channel, so a send result is delivered once and is not replayed
     * after a configuration change.
     */
    private val sendRepairDataChannel = Channel<Result<Boolean>>()
    override val sendRepairDataResult: Flow<Result<Boolean>>
        get() = sendRepairDataChannel.receiveAsFlow()

    var storeTimeZone: String = ""
        private set

    /**
     * A random id is made for each view model instance, so every new form session gets its own
     * client id.
     */
    private val clientId = "ANDROID-${UUID.randomUUID()}"

    init {
        viewModelScope.launch {
            initFeatureFlags()
        }
    }

    /**
     * The four flag checks run one after another inside a single update, so the view sees all of
     * them change at once.
     */
    private suspend fun initFeatureFlags() {
        featureFlags.update {
            it.copy(
                isVideoCallAvailable = isFeatureAvailableUseCase(Feature.DISTANT_REPAIRS_VIDEO_CALL),
                isPhoneCallAvailable = isFeatureAvailableUseCase(Feature.DISTANT_REPAIRS_CALL),
                isEmailFormAvailable = isFeatureAvailableUseCase(Feature.DISTANT_REPAIRS_EMAIL),
                isGdcFormAvailable = isFeatureAvailableUseCase(Feature.DISTANT_REPAIRS_ZIP_CODE),
            )
        }
    }

    private suspend fun sendGenericErrorNotification() {
        val notificationMessage = StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric)
        notificationChannel.send(notificationBuilder.buildNotification(notificationMessage, false))
    }

    override fun removePhoto(index: Int) {
        // Sets the slot to null instead of removing it, so the list size and the other indices
        // stay stable until the sort below moves the hole to the end. An index outside the list
        // throws.
        photosState.value.photos[index] = null
        // Keeps the empty photo slots at the end of the list
        photosState.value.photos.sortWith(
            compareByDescending<DistantRepairPhoto?, Boolean>(nullsLast(naturalOrder())) { photo -> photo != null },
        )
        // The list in photosState is changed in place and its flow never emits, so step three gets
        // a fresh non-null copy here to make the view state update.
        step3State.update {
            it.copy(photosList = photosState.value.photos.filterNotNull())
        }
    }

    override fun onNextStepClicked(step: Step) {
        when (step) {
            // Step one can always be reached, so there is nothing to check or track here.
            Step.ONE -> {
            }
            Step.TWO -> {
                if (isStepOneValid()) {
                    step1State.value.contactMethod?.let {
                        setTrackingInfo(
                            DistantRepairTrackingUiModel.FirstStepNextClickedEvent(it),
                        )
                    }
                    navigateToStep(step)
                }
            }
            Step.THREE -> {
                if (isStepOneValid() && isStepTwoValid()) {
                    step1State.value.contactMethod?.let {
                        setTrackingInfo(
                            DistantRepairTrackingUiModel.SecondStepNextClickedEvent(it),
                        )
                    }
                    navigateToStep(step)
                }
            }
            Step.FOUR -> {
                // A video call needs no photos or description. Every other method needs at least
                // minPhotoNumber photos and a non-empty description before the confirm step opens.
                if (isStepOneValid() &&
                    isStepTwoValid() &&
                    (
                        (step1State.value.contactMethod == DistantRepairContactMethod.VIDEO_CALL) ||
                            (
                                step3State.value.photosList.size >= step3State.value.minPhotoNumber &&
                                    step3State.value.productDescription.isNotEmpty()
                                )
                        )
                ) {
                    step1State.value.contactMethod?.let {
                        setTrackingInfo(
                            DistantRepairTrackingUiModel.ThirdStepNextClickedEvent(it),
                        )
                    }
                    navigateToStep(step)
                }
            }
        }
    }

    override fun selectContactMethod(contactMethod: DistantRepairContactMethod) {
        step1State.update {
            it.copy(
                contactMethod = contactMethod,
                callDate = if (contactMethod == DistantRepairContactMethod.EMAIL) null else step1State.value.callDate,
                formattedCallDate = if (contactMethod == DistantRepairContactMethod.EMAIL) null else step1State.value.formattedCallDate,
            )
        }
    }

    override fun sendRepairData() {
        step1State.value.contactMethod?.let {
            setTrackingInfo(
                DistantRepairTrackingUiModel.CreateRepairConfirmClickedEvent(it),
            )
        }

        // Set before the coroutine starts so the view shows progress at once, even before the
        // request is launched.
        confirmInProgress.update {
            true
        }
        // With no contact method chosen, the origin falls back to AppForm, the same as email.
        val origin = when (step1State.value.contactMethod) {
            DistantRepairContactMethod.PHONE_CALL -> CareServiceOrigin.Call
            DistantRepairContactMethod.VIDEO_CALL -> CareServiceOrigin.VideoCall
            else -> CareServiceOrigin.AppForm
        }

        viewModelScope.launch {
            sendRepairData(origin)
        }
    }

    override fun setUserChatConsentEnabled() {
        viewModelScope.launch {
            contactUsDelegate.setUserChatConsentEnabled()
        }
    }

    override fun isVideoCallSelected(): Boolean {
        return step1State.value.contactMethod == DistantRepairContactMethod.VIDEO_CALL
    }

    override fun setTrackingInfo(hit: DistantRepairTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit())
    }

    /**
     * Each step opens itself for editing, makes earlier steps read-only and disables later ones.
     * Only step four switches the next action to confirm.
     */
    override fun navigateToStep(indexStep: Step) {
        when (indexStep) {
            Step.ONE -> {
                formState.update {
                    FormStateUIModel.create(
                        step1State = StepState.EDIT,
                        step2State = StepState.DISABLED,
                        step3State = StepState.DISABLED,
                        nextStepState = FormState.MODIFY,
                    )
                }
            }
            Step.TWO -> {
                formState.update {
                    FormStateUIModel.create(
                        step1State = StepState.READ,
                        step2State = StepState.EDIT,
                        step3State = StepState.DISABLED,
                        nextStepState = FormState.MODIFY,
                    )
                }
            }
            Step.THREE -> {
                formState.update {
                    FormStateUIModel.create(
                        step1State = StepState.READ,
                        step2State = StepState.READ,
                        step3State = StepState.EDIT,
                        nextStepState = FormState.MODIFY,
                    )
                }
            }
            Step.FOUR -> {
                formState.update {
                    FormStateUIModel.create(
                        step1State = StepState.READ,
                        step2State = StepState.READ,
                        step3State = StepState.READ,
                        nextStepState = FormState.CONFIRM,
                    )
                }
            }
        }
    }

    override fun setZipPostalCode(zipPostalCode: String) {
        step2State.update {
            it.copy(zipPostalCode = zipPostalCode)
        }
    }

    /**
     * Email needs no call date. Phone and video calls are valid only once a time slot has been
     * chosen, and with no contact method the step is invalid.
     */
    private fun isStepOneValid(): Boolean {
        return step1State.value.contactMethod == DistantRepairContactMethod.EMAIL ||
            (step1State.value.contactMethod != null && step1State.value.callDate != null)
    }

    private fun isStepTwoValid(): Boolean {
        // Both the profile email and a complete phone number must be present; setPhoneNumber
        // stores null unless all three parts are given.
        return step2State.value.profile?.email != null && step2State.value.phoneNumber !== null
    }

    override fun setPhoneNumber(
        countryCode: String?,
        areaCode: String?,
        number: String?,
    ) {
        step2State.update {
            // If any of the three parts is null, the stored number is cleared rather than half
            // filled, which makes step two invalid again.
            it.copy(phoneNumber = if (countryCode != null && areaCode != null && number != null) {
                PhoneNumber(
                    countryCode,
                    areaCode,
                    number,
                )
            } else {
                null
            })
        }
    }

    /**
     * Stores null when no slot is chosen, so stale text from an earlier slot is cleared.
     */
    override fun getCallDateFormatted() {
        step1State.update { state ->
            state.copy(
                formattedCallDate = step1State.value.callDate?.toLocalDateTime()?.let {
                    DateTimeUtils.formatLocalDateAndTime(it, true)
                },
            )
        }
    }

    override fun addPhoto(photoUri: Uri, index: Int) {
        // An empty slot gets a new photo object. A filled slot keeps its object and only swaps the
        // uri, which changes it in place rather than replacing the list entry.
        if (photosState.value.photos[index] == null) {
            photosState.value.photos[index] = DistantRepairPhoto(photoUri)
        } else {
            photosState.value.photos[index]?.let {
                it.uri = photoUri
            }
        }

        // Appends one empty slot after each add while the list holds at most 7 entries, so the
        // list never grows past 8 and the picker always has a free slot until that cap. The slot
        // is not re-added on removal, so a removed slot is reused by the next add.
        if (photosState.value.photos.size <= 7) {
            photosState.value.photos.add(null)
        }

        // Keeps the empty photo slots at the end of the list
        photosState.value.photos.sortWith(
            compareByDescending<DistantRepairPhoto?, Boolean>(nullsLast(naturalOrder())) { photo -> photo != null },
        )

        step3State.update {
            it.copy(photosList = photosState.value.photos.filterNotNull())
        }
    }

    override fun setComment(description: String) {
        step3State.update {
            it.copy(productDescription = description)
        }
    }
}
