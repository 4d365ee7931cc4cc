/*
 * A Hilt view model drives a multi-step remote repair request form. The user picks a contact
 * method and time slot, supplies contact details and a postal code, attaches photos and a
 * description, then confirms. Each section's data lives in its own MutableStateFlow, and these
 * flows are merged into one view state that the screen observes. Forward moves are gated by
 * validation in onNextStepClicked, which calls navigateToStep to switch which section is editable.
 * On confirmation the photos are compressed and Base64 encoded, a care service is created, and an
 * appointment is then confirmed against it; if that second stage fails for a non-email request,
 * the new care service is cancelled.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.profile.ProfileHelper
import com.lanteren.android.presentation.screen.cyletra.form.models.toAppointmentType
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.util.parseKotlinInstant
import java.io.ByteArrayOutputStream
import kotlin.coroutines.cancellation.CancellationException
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor parameters without val are used only during construction. application is passed
 * to AndroidViewModel and later read back with getApplication, and requireUserInAppDispatchUseCase
 * is invoked once to fill inAppDispatch.
 */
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
     * Stores the time zone in storeTimeZone and the chosen slot as callDate. A null slot clears
     * the date, which makes isStepOneValid fail for every method except EMAIL. The formatted date
     * is not refreshed here; getCallDateFormatted recomputes it from callDate.
     */
    override fun selectTimeSlot(storeTimeZone: String, timeSlotUiModel: TimeSlotUiModel?) {
        this.storeTimeZone = storeTimeZone
        step1State.update {
            it.copy(callDate = timeSlotUiModel)
        }
    }

    /**
     * Resolved once at construction and reused for the initial view state, every combined state,
     * the monitoring root action and the appointment's dispatch region code.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * True while a submission runs and exposed to the screen as isLoading. The public
     * sendRepairData sets it; the private one resets it in the create-failure branch and again at
     * its end.
     */
    private val confirmInProgress = MutableStateFlow(false)
    private val formState = MutableStateFlow(FormStateUIModel())
    private val step1State = MutableStateFlow(Step1StateUIModel())
    private val step2State = MutableStateFlow(Step2StateUIModel())
    private val step3State = MutableStateFlow(Step3StateUIModel())
    private val photosState = MutableStateFlow(PhotosStateUIModel())
    /**
     * Holds the id returned by a successful care service creation and stays at EMPTY until then.
     */
    private val careServiceIdState = MutableStateFlow(CareServiceIdUiModel.EMPTY)
    private val featureFlags = MutableStateFlow(CyleTraFormFeatureFlags())
    private val configState = MutableStateFlow(CyleTraConfigUiModel())

    /**
     * Nothing is combined until the screen first collects, and under SharingStarted.Lazily the
     * combination then keeps running for the rest of viewModelScope's life. Before the first
     * combined value arrives, collectors see a state that carries only inAppDispatch and default
     * sections.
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

    /**
     * The nine flows are combined as Any? and cast back by position, in the order viewState passes
     * them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun combineViewState(vararg flows: Flow<Any?>): Flow<DistantRepairFormViewState> = combine(*flows) { values ->
        DistantRepairFormViewState(
            inAppDispatch = inAppDispatch,
            isLoading = values[0] as Boolean,
            formStateUIModel = values[1] as FormStateUIModel,
            step1StateUIModel = values[2] as Step1StateUIModel,
            step2StateUIModel = values[3] as Step2StateUIModel,
            step3StateUIModel = values[4] as Step3StateUIModel,
            photosStateUIModel = values[5] as PhotosStateUIModel,
            careServiceId = values[6] as CareServiceIdUiModel,
            formFeatureFlags = values[7] as CyleTraFormFeatureFlags,
            cyleTraConfig = values[8] as CyleTraConfigUiModel,
        )
    }

    /**
     * Delegates straight to the contact-us helper, so each read returns the delegate's flow.
     */
    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    /**
     * A rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands each
     * notification to only one collector, so a banner is delivered once and not replayed to a new
     * subscriber.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()
    /**
     * Carries the submission outcome. The code here only ever sends Result.success(true), after a
     * care service is created and either its appointment is confirmed or the contact method is
     * EMAIL.
     */
    private val sendRepairDataChannel = Channel<Result<Boolean>>()
    override val sendRepairDataResult: Flow<Result<Boolean>>
        get() = sendRepairDataChannel.receiveAsFlow()

    /**
     * Written only by selectTimeSlot and empty until a slot is selected.
     */
    var storeTimeZone: String = ""
        private set

    /**
     * Created once per view model instance and sent as appExternalId, so repeated submissions from
     * the same screen share this value.
     */
    private val clientId = "ANDROID-${UUID.randomUUID()}"

    /**
     * Feature flags load asynchronously; until initFeatureFlags finishes, the view state carries
     * the CyleTraFormFeatureFlags defaults.
     */
    init {
        viewModelScope.launch {
            initFeatureFlags()
        }
    }

    /**
     * Queries the four features one after another inside a single update, so all four flags reach
     * the state together.
     */
    private suspend fun initFeatureFlags() {
        featureFlags.update {
            it.copy(
                isVideoCallEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_VIDEO_CALL),
                isPhoneCallEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_CALL),
                isEmailEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_EMAIL),
                isZipPostalCodeEnabled = isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_ZIP_CODE),
            )
        }
    }

    /**
     * Suspends until the notification channel's collector takes the message.
     */
    private suspend fun sendGenericErrorNotification() {
        val notificationMessage = StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric)
        notificationChannel.send(notificationBuilder.buildNotification(notificationMessage, false))
    }

    /**
     * The slot is blanked rather than removed, so the list keeps its size. The stable sort then
     * moves non-null photos to the front in their previous order. For example, [A, B, C, null]
     * with index 1 removed becomes [A, null, C, null], then [A, C, null, null], and step three
     * sees [A, C]. The photos list is changed in place, and index must lie inside it.
     */
    override fun removePhoto(index: Int) {
        photosState.value.photos[index] = null
        // Keeps the empty photo slots at the end of the list
        photosState.value.photos.sortWith(
            compareByDescending<DistantRepairPhoto?, Boolean>(nullsLast(naturalOrder())) { photo -> photo != null },
        )
        step3State.update {
            it.copy(photosList = photosState.value.photos.filterNotNull().toMutableList())
        }
    }

    /**
     * The argument is the step being moved to, and each target re-checks every earlier step, so a
     * later step cannot be reached while an earlier one is invalid. A tracking hit is sent only
     * when a contact method is set, and then navigateToStep updates the section states.
     */
    override fun onNextStepClicked(step: Step) {
        when (step) {
            // Step one is never a forward target, so this branch does nothing.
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
                // Video calls skip the photo and description checks; other methods need at least
                // minPhotoNumber photos and a non-empty description. With minPhotoNumber 2, one
                // photo and any description keep the form on step three.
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

    /**
     * Picking EMAIL clears both the slot and its formatted text. Any other method keeps the
     * previous slot, so switching between phone and video call preserves a chosen date.
     */
    override fun selectContactMethod(contactMethod: DistantRepairContactMethod) {
        step1State.update {
            it.copy(
                contactMethod = contactMethod,
                callDate = if (contactMethod == DistantRepairContactMethod.EMAIL) null else step1State.value.callDate,
                formattedCallDate = if (contactMethod == DistantRepairContactMethod.EMAIL) null else step1State.value.formattedCallDate,
            )
        }
    }

    /**
     * Loading is set before the launch, so the view state reports the submission as soon as the
     * click is handled.
     */
    override fun sendRepairData() {
        step1State.value.contactMethod?.let {
            setTrackingInfo(
                DistantRepairTrackingUiModel.CreateRepairConfirmClickedEvent(it),
            )
        }

        confirmInProgress.update {
            true
        }
        // PHONE_CALL maps to Call, VIDEO_CALL to VideoCall, and EMAIL or no method to AppForm. The
        // origin later decides whether cancelCareService sends an appointment time.
        val origin = when (step1State.value.contactMethod) {
            DistantRepairContactMethod.PHONE_CALL -> CareServiceOrigin.Call
            DistantRepairContactMethod.VIDEO_CALL -> CareServiceOrigin.VideoCall
            else -> CareServiceOrigin.AppForm
        }

        // Launched in viewModelScope, so the submission is cancelled if the view model is cleared.
        viewModelScope.launch {
            sendRepairData(origin)
        }
    }

    override fun setUserChatConsentEnabled() {
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
        }
    }

    override fun isVideoCallSelected(): Boolean {
        return step1State.value.contactMethod == DistantRepairContactMethod.VIDEO_CALL
    }

    /**
     * Converts the UI tracking model to an analytics hit and passes it to the tracker.
     */
    override fun setTrackingInfo(hit: DistantRepairTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit())
    }

    /**
     * Sets the section states without any validation; the gated path is onNextStepClicked. Each
     * step makes earlier sections READ, its own section EDIT and later ones DISABLED. FOUR makes
     * all three READ and switches the form to CONFIRM, while CONFIRMED is set only after a
     * successful submission.
     */
    override fun navigateToStep(indexStep: Step) {
        when (indexStep) {
            Step.ONE -> {
                formState.update {
                    FormStateUIModel(
                        step1Initiate = StepState.EDIT,
                        step2Information = StepState.DISABLED,
                        step3Product = StepState.DISABLED,
                        formState = FormState.MODIFY,
                    )
                }
            }
            Step.TWO -> {
                formState.update {
                    FormStateUIModel(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.EDIT,
                        step3Product = StepState.DISABLED,
                        formState = FormState.MODIFY,
                    )
                }
            }
            Step.THREE -> {
                formState.update {
                    FormStateUIModel(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.READ,
                        step3Product = StepState.EDIT,
                        formState = FormState.MODIFY,
                    )
                }
            }
            Step.FOUR -> {
                formState.update {
                    FormStateUIModel(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.READ,
                        step3Product = StepState.READ,
                        formState = FormState.CONFIRM,
                    )
                }
            }
        }
    }

    /**
     * Stored as typed, with no validation, and isStepTwoValid does not check it.
     */
    override fun setZipPostalCode(zipPostalCode: String) {
        step2State.update {
            it.copy(zipPostalCode = zipPostalCode)
        }
    }

    /**
     * EMAIL needs no slot, and any other method needs a callDate. With no method selected, both
     * sides are false.
     */
    private fun isStepOneValid(): Boolean {
        return step1State.value.contactMethod == DistantRepairContactMethod.EMAIL ||
            (step1State.value.contactMethod != null && step1State.value.callDate != null)
    }

    /**
     * Both the profile email and a complete phone number are needed, and setPhoneNumber leaves
     * phoneNumber null unless all three parts are given.
     */
    private fun isStepTwoValid(): Boolean {
        return step2State.value.profile?.email != null && step2State.value.phoneNumber !== null
    }

    /**
     * A missing part clears any earlier number instead of keeping it.
     */
    override fun setPhoneNumber(
        countryCode: String?,
        areaCode: String?,
        number: String?,
    ) {
        step2State.update {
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
     * The result is written into formattedCallDate instead of being returned; with no callDate the
     * field becomes null.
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

    /**
     * An empty slot gets a new photo object, while a filled slot keeps its object and only has its
     * uri replaced. index must lie inside the list.
     */
    override fun addPhoto(photoUri: Uri, index: Int) {
        if (photosState.value.photos[index] == null) {
            photosState.value.photos[index] = DistantRepairPhoto(photoUri)
        } else {
            photosState.value.photos[index]?.let {
                it.uri = photoUri
            }
        }

        // A fresh empty slot is appended while the list holds at most seven entries, so the list
        // grows to at most eight. For example, adding B at index 1 of [A, null] gives [A, B] and
        // then [A, B, null]. At eight entries no slot is added.
        if (photosState.value.photos.size <= 7) {
            photosState.value.photos.add(null)
        }

        // Keeps the empty photo slots at the end of the list
        photosState.value.photos.sortWith(
            compareByDescending<DistantRepairPhoto?, Boolean>(nullsLast(naturalOrder())) { photo -> photo != null },
        )

        step3State.update {
            it.copy(photosList = photosState.value.photos.filterNotNull().toMutableList())
        }
    }

    override fun setComment(description: String) {
        step3State.update {
            it.copy(productDescription = description)
        }
    }

    /**
     * The whole submission runs inside one monitoring root action, which is cleared at the end.
     * The care service is created first, because the appointment built afterwards needs its
     * returned id.
     */
    private suspend fun sendRepairData(
        origin: CareServiceOrigin,
    ) {
        val monitorAction =
            monitor.startRootAction(
                inAppDispatch,
                CareServicesMonitoring.Action.BookRepair,
            )
        // The contact method's value, or empty when none is set, is attached to the monitoring
        // action as repairType.
        val repairType = step1State.value.contactMethod?.value.orEmpty()
        monitorAction.process(repairType, "repairType")

        val context = getApplication<Application>()
        val phoneNumber = step2State.value.phoneNumber?.toString().orEmpty()
        val email = step2State.value.profile?.email.orEmpty()

        val productDescription = step3State.value.productDescription
        val slotGmtStart = step1State.value.callDate?.gmtStartTime.orEmpty()
        // Photos are processed one at a time, each in its own switch to Dispatchers.IO. A photo
        // whose uri is null or cannot be read gives a null bitmap, so nothing is written to the
        // stream and an empty byte array is encoded. This keeps one images entry per photo.
        val productPhotos: List<String> =
            step3State.value.photosList.map { photo ->
                // Each photo is decoded, compressed and encoded off the main thread.
                withContext(Dispatchers.IO) {
                    val bitmap =
                        photo.uri?.let { uri ->
                            runCatching {
                                MediaStore.Images.Media
                                    .getBitmap(context.contentResolver, uri)
                            }.getOrNull()
                        }
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // JPEG compression is at quality 90, and Base64.DEFAULT wraps the encoded
                    // output into lines.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    Base64.encodeToString(byteArray, Base64.DEFAULT)
                }
            }
        val serviceZipCode = step2State.value.zipPostalCode.orEmpty()
        // For EMAIL no slot is kept, so startTime is empty. clientId ties the request to this view
        // model instance.
        val serviceParam: CreateCareServiceParam =
            CreateCareServiceParam(
                phone = phoneNumber,
                email = email,
                description = productDescription,
                origin = origin,
                startTime = slotGmtStart,
                images = productPhotos,
                appExternalId = clientId,
                zipPostalCode = serviceZipCode,
            )

        // On failure the error is reported to monitoring, an API error notification is sent, and a
        // cancel is launched with the EMPTY id. Loading is then cleared and the error logged.
        // onSuccess does nothing for a failed result.
        createCareServiceUseCase.run(serviceParam).onFailure { throwable ->
            monitorAction.reportError(CareServicesMonitoring.Error.BookRepairError(throwable))
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    false,
                ),
            )

            // Launched separately, so the rest of this block does not wait for the cancel call.
            viewModelScope.launch {
                cancelCareService(serviceParam, CareServiceId.EMPTY.value)
            }

            confirmInProgress.update { false }
            logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to create care service", throwable)
        }.onSuccess { heraclesServiceIdUuid ->
            val heraclesUpadId = heraclesServiceIdUuid.value
            monitorAction.process(heraclesUpadId, "repairId")
            careServiceIdState.update { CareServiceIdUiModel(heraclesUpadId) }
            val profile = step2State.value.profile
            // Building the appointment runs in runCatching because
            // toAppointmentType().getOrThrow() throws when the conversion returns a failure.
            // Cancellation is rethrown so the coroutine stops. Any other failure skips mapCatching
            // and reaches the fold's onFailure, as does a failed confirmation.
            runCatching {
                Appointment(
                    appointmentId = step1State.value.callDate?.appointmentId.orEmpty(),
                    appointmentType = step1State.value.contactMethod.toAppointmentType().getOrThrow(),
                    availabilityId = step1State.value.callDate?.availabilityId.orEmpty(),
                    email = step2State.value.profile?.email.orEmpty(),
                    firstName = profile?.firstName.orEmpty(),
                    lastName = profile?.lastName.orEmpty(),
                    dispatchRegionCode = inAppDispatch.dispatchRegionCode,
                    phoneNumber = step2State.value.phoneNumber.toString(),
                    phoneNumberPrefix = step2State.value.phoneNumber?.callingCode.orEmpty(),
                    phoneNumberCountry = step2State.value.phoneNumber?.regionCodeIso31661Alpha2.orEmpty(),
                    phoneNumberType = PhoneNumber.Type.MOBILE.value,
                    salutation = ProfileHelper.toTitleResource(profile?.civilityCode).resolve(context),
                    careServiceId = heraclesServiceIdUuid,
                    civilityCode = profile?.civilityCode.orEmpty(),
                    subscribedInNewsletter = false,
                    reasonId = "",
                )
            }.onFailure { throwable ->
                // Let coroutine cancellation propagate
                if (throwable is CancellationException) throw throwable
            }.mapCatching { appointment ->
                confirmAppointmentUseCase.confirmAppointment(appointment = appointment, isReplaced = false).getOrThrow()
            }.fold(
                onSuccess = {
                    sendRepairDataChannel.send(Result.success(true))
                    eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                    setTrackingInfo(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
                    formState.update { data -> data.copy(formState = FormState.CONFIRMED) }
                },
                onFailure = {
                    if (step1State.value.contactMethod != DistantRepairContactMethod.EMAIL) {
                        // For any method other than EMAIL, a generic error is shown and the care
                        // service just created is cancelled by its real id. No result is sent on
                        // the submission channel, and the form state is left unchanged.
                        sendGenericErrorNotification()
                        viewModelScope.launch {
                            cancelCareService(serviceParam, heraclesServiceIdUuid.value)
                        }
                    } else {
                        // For EMAIL, an appointment failure is treated exactly like success: the
                        // result is sent, repairs are refreshed, the confirmation screen is
                        // tracked and the form becomes CONFIRMED.
                        sendRepairDataChannel.send(Result.success(true))
                        eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                        setTrackingInfo(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
                        formState.update { data -> data.copy(formState = FormState.CONFIRMED) }
                    }
                },
            )
        }
        // Runs after both branches, so loading also ends on success; the create-failure branch has
        // already reset it once.
        confirmInProgress.update { false }
        monitorAction.clear()
    }

    /**
     * Sets the care service status to CANCELLED through updateCareServiceUseCase. Failures are not
     * rethrown; the user gets the generic error notification and the error is logged.
     */
    private suspend fun cancelCareService(
        createParam: CreateCareServiceParam,
        careServiceId: String,
    ) {
        // Without an id there is no care service to cancel.
        if (careServiceId.isEmpty()) return
        // The cancel tracking hit is sent before the update is attempted, so it is recorded even
        // if the update fails.
        setTrackingInfo(DistantRepairTrackingUiModel.RepairDetailsCancelAppointmentEvent)
        val careServiceUpdate = with(createParam) {
            CareServiceUpdate(
                myLVCareStatus = RepairStatus.CANCELLED,
                appointmentDateTime = if (origin == CareServiceOrigin.AppForm) {
                    null
                } else {
                    startTime.parseKotlinInstant()
                },
            )
        }
        updateCareServiceUseCase.updateCareService(careServiceId, careServiceUpdate).onFailure { error ->
            sendGenericErrorNotification()
            logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to cancel care service", error)
        }
    }
}
