/*
 * Drives a multi-step remote repair request form: each step, the photo slots, feature flags and
 * config live in separate MutableStateFlows that are merged into one view state for the screen.
 * The UI calls setters such as selectContactMethod, setContactDetails and addPhoto, then
 * onStepNext, which checks the earlier steps and moves the form on through validateStep.
 * submitRepairForm snapshots the step states, encodes each photo as Base64 JPEG on the IO
 * dispatcher and calls the care service creation use case. Outcomes reach the screen through two
 * channels (a notification and a success result), an app-wide refresh event and the form state
 * turning CONFIRMED.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.model.domain.model.account.PhoneNumber as AccountPhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAppointment
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceContactMethod
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import com.lanteren.foundation.resources.phrase.CoreR
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.account.GetLocaleCountryListUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceBffUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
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
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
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

/**
 * Hilt supplies every dependency; those marked internal can be used by other code in this module,
 * and init starts the form with initDistantRepairForm in viewModelScope.
 */
@HiltViewModel
class DistantRepairFormBffViewModelImpl @Inject constructor(
    application: Application,
    internal val logger: Logger,
    private val tracker: AnalyticsTracker,
    internal val monitor: Monitor,
    private val eventSender: LVEventSender,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val createCareServiceBffUseCase: CreateCareServiceBffUseCase,
    internal val getProfileUseCase: GetProfileUseCase,
    internal val getLocaleCountryListUseCase: GetLocaleCountryListUseCase,
    internal val getMainAddressFormUseCase: GetMainAddressFormUseCase,
    internal val contactUsDelegate: ContactUsDelegate,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), DistantRepairFormBffViewModel {

    /**
     * Resolved once at construction and reused both in every view state and as the root of the
     * booking monitoring action.
     */
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Set to true when the form is submitted, and set back to false on the photo and creation
     * failures and at the end of sendRepairDataBody.
     */
    private val userChatConsentEnabled = MutableStateFlow(false)
    internal val formState = MutableStateFlow(FormStateUIModel())
    private val step1State = MutableStateFlow(Step1StateUIModel())
    internal val step2State = MutableStateFlow(Step2StateUIModel())
    private val step3State = MutableStateFlow(Step3StateUIModel())
    /**
     * The photo list is changed in place, which makes this StateFlow emit nothing; the screen sees
     * the changes only through the copy of photosList written into step3State.
     */
    private val photosState = MutableStateFlow(PhotosStateUIModel())
    /**
     * Starts as EMPTY, and nothing in this class assigns it afterwards.
     */
    private val careServiceId = MutableStateFlow(CareServiceIdUiModel.EMPTY)
    internal val featureFlags = MutableStateFlow(CyleTraFormFeatureFlags())
    internal val cyleTraConfig = MutableStateFlow(CyleTraConfigUiModel())

    /**
     * With nine flows, combine hands the lambda an array in argument order, so index 0 is the chat
     * consent flag even though the constructor takes it as its seventh argument. Lazily starts
     * collecting on the first subscriber and keeps going for the life of viewModelScope; until
     * then subscribers get a state holding only inAppDispatch.
     */
    override val viewState: StateFlow<DistantRepairFormViewState> =
        combine(
            userChatConsentEnabled,
            formState,
            step1State,
            step2State,
            step3State,
            photosState,
            careServiceId,
            featureFlags,
            cyleTraConfig,
        ) { values ->
            DistantRepairFormViewState(
                inAppDispatch,
                values[1] as FormStateUIModel,
                values[2] as Step1StateUIModel,
                values[3] as Step2StateUIModel,
                values[4] as Step3StateUIModel,
                values[5] as PhotosStateUIModel,
                values[0] as Boolean,
                values[6] as CareServiceIdUiModel,
                values[7] as CyleTraFormFeatureFlags,
                values[8] as CyleTraConfigUiModel,
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, DistantRepairFormViewState(inAppDispatch))

    /**
     * Both channels are rendezvous channels, so send suspends until the screen collects it, and
     * receiveAsFlow hands each item to just one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    private val sendRepairDataResultChannel = Channel<Result<Boolean>>()

    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override val sendRepairDataResult: Flow<Result<Boolean>>
        get() = sendRepairDataResultChannel.receiveAsFlow()

    /**
     * Written by selectTimeSlot and stays empty until a time slot is chosen.
     */
    private var storeTimeZone = ""

    init {
        viewModelScope.launch { initDistantRepairForm() }
    }

    /**
     * The four availability checks fill CyleTraFormFeatureFlags by position: video call, call,
     * email, then zip code.
     */
    internal suspend fun initFeatureFlags() {
        featureFlags.update {
            CyleTraFormFeatureFlags(
                isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_VIDEO_CALL),
                isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_CALL),
                isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_EMAIL),
                isFeatureAvailableUseCase.isAvailable(Feature.DISTANT_REPAIRS_ZIP_CODE),
            )
        }
    }

    fun getStoreTimeZone() = storeTimeZone

    /**
     * Email needs nothing more, while every other contact method also needs a chosen slot; for
     * example CALL with a null callDate is invalid, and a null contact method is always invalid.
     */
    fun isStep1Valid() = step1State.value.contactMethod == DistantRepairContactMethod.EMAIL ||
        (step1State.value.contactMethod != null && step1State.value.callDate != null)

    /**
     * Needs both a profile email and a full phone number; setContactDetails leaves the number null
     * unless all three parts were given.
     */
    fun isStep2Valid() = step2State.value.profile?.email != null && step2State.value.phoneNumber != null

    // Moves the empty (null) photo slots behind the filled ones
    private inline fun MutableList<DistantRepairPhoto?>.sortNullsLast() {
        // The key is non-null, so nullsLast has no effect here: descending on Boolean puts true,
        // meaning a filled slot, first. sortWith is stable, so [A, null, B] becomes [A, B, null]
        // and the filled photos keep their order.
        sortWith(compareByDescending(nullsLast(naturalOrder<Boolean>())) { photo: DistantRepairPhoto? -> photo != null })
    }

    /**
     * If any part is null the stored number is cleared rather than partly filled. The area code is
     * stored as callingCode and the country code as the ISO region.
     */
    override fun setContactDetails(
        countryCode: String?,
        areaCode: String?,
        localNumber: String?,
    ) {
        step2State.update {
            val phoneNumberObject =
                if (
                    countryCode != null &&
                    areaCode != null &&
                    localNumber != null
                ) {
                    PhoneNumber(callingCode = areaCode, regionCodeIso31661Alpha2 = countryCode, number = localNumber)
                } else {
                    null
                }
            it.copy(phoneNumber = phoneNumberObject)
        }
    }

    /**
     * index has to be inside the current slot list, or the list access throws. A filled slot has
     * its uri changed in place on the existing photo object.
     */
    override fun addPhoto(
        photoUri: Uri,
        index: Int,
    ) {
        if (photosState.value.photos[index] == null) {
            photosState.value.photos[index] = DistantRepairPhoto(photoUri)
        } else {
            val photo = photosState.value.photos[index]
            photo?.uri = photoUri
        }
        // A spare empty slot is appended whenever the list has seven slots or fewer, even when an
        // existing photo was replaced, so the list stops growing at eight. For example [A, B,
        // null] with C added at index 2 becomes [A, B, C, null].
        if (photosState.value.photos.size <= 7) {
            photosState.value.photos.add(null)
        }
        photosState.value.photos.sortNullsLast()
        // A new list holding only the filled slots is written into step3State; that new value
        // makes the view state emit.
        val photoList = ArrayList<DistantRepairPhoto>()
        photosState.value.photos.forEach {
            if (it != null) {
                photoList.add(it)
            }
        }
        step3State.update {
            it.copy(photosList = photoList)
        }
    }

    override fun setReference(description: String) {
        step3State.update {
            it.copy(productDescription = description)
        }
    }

    /**
     * The slot count stays the same: the cleared slot is sorted to the end and joins the empty
     * ones, and step3State gets the remaining photos.
     */
    override fun removePhoto(index: Int) {
        photosState.value.photos[index] = null
        photosState.value.photos.sortNullsLast()
        val photoList = ArrayList<DistantRepairPhoto>()
        photosState.value.photos.forEach {
            if (it != null) {
                photoList.add(it)
            }
        }
        step3State.update {
            it.copy(photosList = photoList)
        }
    }

    /**
     * A null model clears the chosen slot. formattedCallDate is left untouched, so
     * getCallDateFormatted has to run afterwards to refresh it.
     */
    override fun selectTimeSlot(storeTimeZone: String, model: TimeSlotUiModel?) {
        this.storeTimeZone = storeTimeZone
        step1State.update { it.copy(callDate = model) }
    }

    /**
     * Stores the given string as the zip or postal code in step2State; step1 and the call date are
     * not touched.
     */
    override fun setCallDate(zipPostalCode: String) {
        step2State.update { it.copy(zipPostalCode = zipPostalCode) }
    }

    /**
     * Returns nothing; the result is written into step1State. It becomes null when no slot is
     * chosen or toLocalDateTime gives null, and otherwise it is formatted in the device's local
     * zone.
     */
    override fun getCallDateFormatted() {
        val callDate = step1State.value.callDate
        val callDateParsed = callDate?.toLocalDateTime()
        val callDateFormatted = if (callDate != null && callDateParsed != null) {
            DateTimeUtils.formatLocalDateAndTime(
                callDateParsed,
                toLocalZone = true,
            )
        } else {
            null
        }
        step1State.update { it.copy(formattedCallDate = callDateFormatted) }
    }

    /**
     * step is the step being moved to, and the checks cover the steps before it. When they fail
     * the call simply does nothing, with no event and no error shown. Moving to ONE is a no-op.
     */
    override fun onStepNext(step: Step) {
        when (step) {
            Step.ONE -> {}
            Step.TWO -> {
                if (isStep1Valid()) {
                    step1State.value.contactMethod?.let {
                        showTrackingDetails(
                            DistantRepairTrackingUiModel.FirstStepNextClickedEvent(it),
                        )
                    }
                    validateStep(step)
                }
            }
            Step.THREE -> {
                if (isStep1Valid() && isStep2Valid()) {
                    step1State.value.contactMethod?.let {
                        showTrackingDetails(
                            DistantRepairTrackingUiModel.SecondStepNextClickedEvent(
                                it,
                            ),
                        )
                    }
                    validateStep(step)
                }
            }
            Step.FOUR -> {
                // For example, with CALL, a minPhotoNumber of 3 and two photos, the call returns
                // here with no tracking event and no change of state.
                if (isStep1Valid() && isStep2Valid()) {
                    // Except for video calls, enough photos and a description are required
                    if (step1State.value.contactMethod != DistantRepairContactMethod.VIDEO_CALL &&
                        (
                            step3State.value.photosList.size < step3State.value.minPhotoNumber ||
                                step3State.value.productDescription.isEmpty()
                            )
                    ) {
                        return
                    }
                    step1State.value.contactMethod?.let {
                        showTrackingDetails(
                            DistantRepairTrackingUiModel.ThirdStepNextClickedEvent(
                                it,
                            ),
                        )
                    }
                    validateStep(step)
                }
            }
        }
    }

    /**
     * A new Step1StateUIModel is built instead of copying, so any other fields go back to their
     * defaults. Choosing EMAIL also clears the chosen slot and its formatted text, while the other
     * methods keep them.
     */
    override fun selectContactMethod(contactMethod: DistantRepairContactMethod) {
        step1State.update {
            Step1StateUIModel(
                contactMethod = contactMethod,
                callDate =
                if (contactMethod == DistantRepairContactMethod.EMAIL) {
                    null
                } else {
                    step1State.value.callDate
                },
                formattedCallDate =
                if (contactMethod == DistantRepairContactMethod.EMAIL) {
                    null
                } else {
                    step1State.value.formattedCallDate
                },
            )
        }
    }

    /**
     * The target step becomes EDIT, earlier steps READ and later ones DISABLED; FOUR makes every
     * step READ and moves the form to CONFIRM.
     */
    override fun validateStep(indexStep: Step) {
        when (indexStep) {
            Step.ONE ->
                formState.update {
                    it.copy(
                        step1Initiate = StepState.EDIT,
                        step2Information = StepState.DISABLED,
                        step3Product = StepState.DISABLED,
                        formState = FormState.MODIFY,
                    )
                }
            Step.TWO ->
                formState.update {
                    it.copy(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.EDIT,
                        step3Product = StepState.DISABLED,
                        formState = FormState.MODIFY,
                    )
                }
            Step.THREE ->
                formState.update {
                    it.copy(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.READ,
                        step3Product = StepState.EDIT,
                        formState = FormState.MODIFY,
                    )
                }
            Step.FOUR ->
                formState.update {
                    it.copy(
                        step1Initiate = StepState.READ,
                        step2Information = StepState.READ,
                        step3Product = StepState.READ,
                        formState = FormState.CONFIRM,
                    )
                }
        }
    }

    /**
     * The consent flag is raised before the coroutine starts, so the view state shows it for the
     * whole time the request is in flight.
     */
    override fun submitRepairForm() {
        step1State.value.contactMethod?.let {
            showTrackingDetails(DistantRepairTrackingUiModel.CreateRepairConfirmClickedEvent(it))
        }
        userChatConsentEnabled.update { true }
        viewModelScope.launch { sendRepairDataBody() }
    }

    /**
     * Only tells the contact-us delegate that chat consent is enabled; none of the form's state
     * flows are reset.
     */
    override fun resetForm() {
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
        }
    }

    /**
     * True only when video call is the chosen method; the other steps are not looked at.
     */
    override fun isFormValid(): Boolean = step1State.value.contactMethod == DistantRepairContactMethod.VIDEO_CALL

    override fun showTrackingDetails(hit: DistantRepairTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit())
    }

    /**
     * Each step state is read once at the start, so edits made while photos are encoding do not
     * change this request.
     */
    private suspend fun sendRepairDataBody() {
        val step1StateValue = step1State.value
        val step2StateValue = step2State.value
        val step3StateValue = step3State.value

        // No chosen slot, as with EMAIL, means a null appointment.
        val appointment = step1StateValue.callDate?.let {
            CareServiceAppointment(
                identifier = it.appointmentId,
                availabilityId = it.availabilityId,
                date = it.date,
            )
        }

        // Without a phone number the function returns at once: nothing is sent on either channel
        // and the consent flag is left as it is.
        val phoneNumber = step2StateValue.phoneNumber?.let {
            AccountPhoneNumber(
                type = when (it.type) {
                    PhoneNumber.Type.MOBILE -> PhoneNumberType.MOBILE
                    PhoneNumber.Type.HOME -> PhoneNumberType.HOME
                    PhoneNumber.Type.WORK -> PhoneNumberType.WORK
                },
                nationalValue = it.number,
                regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
            )
        } ?: return

        // A missing profile or email turns into an empty string.
        val email = step2StateValue.profile?.email.orEmpty()

        val productDescription = step3StateValue.productDescription
        // Only IOException is caught here; any other exception thrown while reading photos leaves
        // the coroutine uncaught.
        val photosList = try {
            buildList<String> {
                step3StateValue.photosList.forEach { photo ->
                    // Each photo is decoded, compressed and encoded off the main thread.
                    val encoded = withContext(Dispatchers.IO) {
                        // When a photo has no uri, image stays null, compress is skipped and the
                        // entry is the Base64 of an empty byte array.
                        val image: Bitmap? = photo.uri?.let {
                            MediaStore.Images.Media.getBitmap(
                                getApplication<Application>().contentResolver,
                                it,
                            )
                        }
                        val outputStream = ByteArrayOutputStream()
                        image?.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        val byteArray = outputStream.toByteArray()
                        // Base64.DEFAULT adds line breaks to the output, and the JPEG is written
                        // at quality 90.
                        Base64.encodeToString(byteArray, Base64.DEFAULT)
                    }
                    add(encoded)
                }
            }
        } catch (e: IOException) {
            // A photo read failure shows the generic error, lowers the consent flag, logs and
            // returns without sending any result.
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    false,
                ),
            )
            userChatConsentEnabled.update { false }
            logger.logSafeE("DistantRepairFormBffViewModelImpl", "Unable to read repair photo", e)
            return
        }

        val zipPostalCode = step2StateValue.zipPostalCode.orEmpty()
        val contactMethod = step1StateValue.contactMethod
        // The UI enum is mapped to the domain enum by constant name, so valueOf throws
        // IllegalArgumentException if the domain enum lacks that name. A null method falls back to
        // EMAIL.
        val repairType = contactMethod?.let { CareServiceContactMethod.valueOf(it.name) } ?: CareServiceContactMethod.EMAIL

        val param = CareServiceCreationParam(
            appointment = appointment,
            phone = phoneNumber,
            email = email,
            issueDescription = productDescription,
            contactMethod = repairType,
            imageList = photosList,
            postalCode = zipPostalCode,
        )

        // Starts a BookRepair root action tagged with the contact method's value under
        // "repairType"; it is cleared once the request has finished, whether it succeeded or
        // failed.
        val actionMonitoring = monitor.startRootAction(inAppDispatch, CareServicesMonitoring.Action.BookRepair)
        actionMonitoring.process(contactMethod?.value.orEmpty(), "repairType")

        // On success the screen gets Result.success(true), repairs are refreshed and the form
        // moves to CONFIRMED. On failure the error is reported to monitoring, a notification is
        // shown and nothing is sent on the result channel.
        createCareServiceBffUseCase.run(param = param).fold(
            onSuccess = {
                // The BFF creation answers no id, so careServiceId keeps its value.
                sendRepairDataResultChannel.send(Result.success(true))
                eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                showTrackingDetails(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
                formState.update { it.copy(formState = FormState.CONFIRMED) }
            },
            onFailure = { e ->
                actionMonitoring.reportError(CareServicesMonitoring.Error.BookRepairError(error = e))
                val notification = notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    false,
                )
                notificationChannel.send(notification)
                userChatConsentEnabled.update { false }
                val message = "Unable to create care service"
                logger.logSafeE("DistantRepairFormBffViewModelImpl", message, e)
            },
        )

        // On success this is the only place the consent flag goes back to false; on failure it has
        // already been lowered in onFailure.
        userChatConsentEnabled.update { false }

        actionMonitoring.clear()
    }
}
