/*
 * Drives the contact step of online store appointment booking: it holds the chosen store, slot,
 * type and reason, three dynamic forms (guest e-mail, guest main, signed-in user) and the session,
 * and folds them into one view state. Login-state changes switch the guest flag and reload the
 * forms. A prebook result has to be submitted before confirming, because confirmation returns
 * early without a time slot and type. Confirmation either builds a new appointment from the forms
 * or, in modification mode, hands off to a separate modify routine. Long-running work is kept by
 * key in a job map, so a newer request can cancel or skip an older one. Failures close the bottom
 * sheet and send a one-shot error notification.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetAccountStatusUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.appointment.ConfirmAppointmentUseCase
import com.lanteren.android.domain.usecase.appointment.ModifyAppointmentUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetGuestAppointmentFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.domain.usecase.osa.CancelAppointmentUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.form.contactinformation.builder.buildAppointment
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.models.toOsaItemUiModelResult
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.models.FormTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.osa.tracking.toAnalyticsHit
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.android.presentation.screen.account.profile.AccountStatusUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.modifyAppointment as modifyAppointmentWithForm
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Extends AndroidViewModel, so every coroutine launched here lives in viewModelScope and is
 * cancelled when the view model is cleared.
 */
@HiltViewModel
class OsaContactFormViewModelImpl @Inject constructor(
    application: Application,
    internal val tracker: AnalyticsTracker,
    internal val appsFlyerTracker: AppsFlyerTracker,
    internal val userSessionService: UserSessionService,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val guestUserEmailFormSupervisor: DynamicFormSupervisor,
    internal val guestUserMainFormSupervisor: DynamicFormSupervisor,
    internal val loggedUserFormSupervisor: DynamicFormSupervisor,
    internal val phoneValidationRules: PhoneValidationRules,
    internal val getAccountStatusUseCase: GetAccountStatusUseCase,
    internal val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val confirmAppointmentUseCase: ConfirmAppointmentUseCase,
    internal val getGuestAppointmentFormUseCase: GetGuestAppointmentFormUseCase,
    internal val getOnlineStoreAppointmentListUseCase: GetOnlineStoreAppointmentListUseCase,
    internal val cancelAppointmentUseCase: CancelAppointmentUseCase,
    internal val modifyAppointmentUseCase: ModifyAppointmentUseCase,
    internal val getProfileUseCase: GetProfileUseCase,
    internal val json: Json,
    internal val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application),
    OsaContactFormViewModel {

    /**
     * Resolved once at construction; the same dispatch value goes into every view state, every
     * analytics hit and the region code used when confirming.
     */
    internal val inAppDispatch = requireUserInAppDispatchUseCase()

    internal val isLoading = MutableStateFlow(false)
    internal var items: List<Civility> = emptyList()
    /**
     * With a replay of one, a collector that subscribes late still gets the latest sheet; null is
     * the value emitted to close the sheet.
     */
    internal val bottomSheetScreenEvents = MutableSharedFlow<OsaContactFormBottomSheetScreen?>(1)
    override val bottomSheetScreen = bottomSheetScreenEvents.asSharedFlow()

    /**
     * Seeded from the session synchronously, so the first view state is correct before the login
     * flow's first emission; the init collector then keeps it in step.
     */
    internal val isGuestUser = MutableStateFlow(_isGuestUser)
    internal val selectedTimeSlot = MutableStateFlow<TimeSlotUiModel?>(null)
    internal val appointmentId = MutableStateFlow<String?>(null)
    internal val storeAppointment = MutableStateFlow<OsaFormItemUiModel?>(null)
    internal val appointmentType = MutableStateFlow<AppointmentTypeUiModel?>(null)
    internal val selectedReason = MutableStateFlow<OsaReasonUiModel?>(null)
    internal val isConfirmInProgress = MutableStateFlow(false)
    internal val isBottomSheetLoading = MutableStateFlow(false)
    internal val isReasonsEnabled = MutableStateFlow(false)
    internal val isModifyingAppointment = MutableStateFlow(false)
    /**
     * Read once, blocking, while the view model is built, and nothing in this class updates it
     * afterwards, unlike isReasonsEnabled, which starts false and is filled asynchronously in
     * init.
     */
    internal val isCidEnabled =
        MutableStateFlow(isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.OSA_CID))
    internal val isRetryRequired = MutableStateFlow(false)
    internal val selectedModifyReason = MutableStateFlow<Profile?>(null)
    internal val pendingReason = MutableStateFlow<OsaItemUiModel?>(null)
    internal val selectedOsaItem = MutableStateFlow<AccountStatusUiModel?>(null)
    internal val createdAppointment = MutableStateFlow<OsaItemUiModel?>(null)
    /**
     * A rendezvous channel: each send waits for a receiver, and each notification is taken by one
     * collector only, so it is not replayed to later collectors.
     */
    internal val notificationChannel = Channel<NotificationUiModel>()

    /** The signed-in user's profile and the civility mapping, read by the contact form's prefill mapper. */
    val profileState: StateFlow<Profile?> get() = selectedModifyReason
    val formConfiguration: List<Civility> get() = items

    /**
     * With a vararg of flows, combine passes the transform an array in argument order, so each
     * values[n] below depends on its position, and inserting or reordering a flow shifts every
     * later index. For example, values[14] is pendingReason, and values[12] is selectedReason, of
     * which only the id is kept. The explicit Any? type parameter erases element types, hence the
     * casts. Sharing starts lazily with the first subscriber and then runs until viewModelScope
     * ends. Until then, subscribers see the initial state built from the forms' current values.
     */
    override val viewState: StateFlow<OsaContactFormViewState> = combine<Any?, OsaContactFormViewState>(
        isLoading,
        isGuestUser,
        selectedTimeSlot,
        appointmentId,
        storeAppointment,
        appointmentType,
        selectedModifyReason,
        selectedOsaItem,
        isBottomSheetLoading,
        guestUserEmailFormSupervisor.form,
        guestUserMainFormSupervisor.form,
        loggedUserFormSupervisor.form,
        selectedReason,
        isConfirmInProgress,
        pendingReason,
        isReasonsEnabled,
        isModifyingAppointment,
        isCidEnabled,
        createdAppointment,
    ) { values ->
        OsaContactFormViewState(
            inAppDispatch = inAppDispatch,
            isLoading = values[0] as Boolean,
            isGuestUser = values[1] as Boolean,
            timeSlot = values[2] as TimeSlotUiModel?,
            appointmentId = values[3] as String?,
            appointment = values[4] as OsaFormItemUiModel?,
            appointmentType = values[5] as AppointmentTypeUiModel?,
            profile = values[6] as Profile?,
            accountStatus = values[7] as AccountStatusUiModel?,
            currentOnGoingOsa = values[14] as OsaItemUiModel?,
            appointmentReasonId = (values[12] as OsaReasonUiModel?)?.id,
            guestUserEmailForm = values[9] as FormUiModel,
            guestUserMainForm = values[10] as FormUiModel,
            loggedUserForm = values[11] as FormUiModel,
            isAppointmentModification = values[16] as Boolean,
            isReasonsEnabled = values[15] as Boolean,
            isOsaCidEnabled = values[17] as Boolean,
            createdAppointment = values[18] as OsaItemUiModel?,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = OsaContactFormViewState(
            inAppDispatch = inAppDispatch,
            guestUserEmailForm = guestUserEmailFormSupervisor.form.value,
            guestUserMainForm = guestUserMainFormSupervisor.form.value,
            loggedUserForm = loggedUserFormSupervisor.form.value,
        )
    )

    /**
     * Holds at most the latest job under each key, so a new launch can cancel the one in flight or
     * be refused by it.
     */
    private val jobs = mutableMapOf<String, Job>()

    init {
        // Runs alongside the login collector, so early view states report reasons as disabled
        // until the feature check returns.
        viewModelScope.launch {
            isReasonsEnabled.value =
                isFeatureAvailableUseCase.isAvailable(Feature.OSA_REASONS)
        }
        viewModelScope.launch {
            userSessionService.loginStateFlow.collect { state ->
                isGuestUser.value = !state.isLoggedIn
                // The forms follow the session: a guest gets the e-mail and main forms, a signed-in
                // user the logged-user form, reloaded on each login transition.
                jobs[LOAD_DYNAMIC_FORMS_JOB]?.cancel()
                // Cancel-then-replace: a form load started for the previous session does not keep
                // running alongside the one for the new session.
                jobs[LOAD_DYNAMIC_FORMS_JOB] = viewModelScope.launch {
                    loadDynamicForms()
                }
                if (state.isLoggedIn) {
                    // Only signed-in sessions fetch the profile, and this launch is not stored in
                    // jobs.
                    viewModelScope.launch {
                        retrieveProfile()
                    }
                }
            }
        }
    }

    /**
     * Each access wraps the same channel, so with several collectors the notifications are split
     * among them rather than copied to each.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    private val _isGuestUser: Boolean
        get() = !userSessionService.isLoggedIn

    /**
     * Only closes the bottom sheet; no state flow is touched.
     */
    override fun reloadViewState() {
        viewModelScope.launch {
            resetBottomSheetScreen()
        }
    }

    /**
     * Whatever the argument, this switches into modification mode and clears the bottom-sheet
     * loading flag. The argument only decides whether isRetryRequired is raised, and this method
     * does not lower it.
     */
    override fun setLoading(isOsaReasonEnable: Boolean) {
        isModifyingAppointment.value = true
        isBottomSheetLoading.value = false
        if (isOsaReasonEnable) {
            isRetryRequired.value = true
        }
    }

    /**
     * isModifyingAppointment is read here, so it has to be set before this call. When modifying,
     * the result's modifyTimeSlot is used as is. Otherwise the slot is looked up by appointment id
     * among the store's slots of the chosen type. For example, slots a and b with appointmentId b
     * select slot b. An id that matches no slot, or a null store, leaves the slot null, and
     * confirmAppointmentFromForms then returns without doing anything.
     */
    override fun submitPrebook(prebookResult: OsaPrebookResult) {
        storeAppointment.value = prebookResult.storeAppointment
        appointmentType.value = prebookResult.appointmentType
        appointmentId.value = prebookResult.appointmentId
        selectedTimeSlot.value = if (isModifyingAppointment.value) {
            prebookResult.modifyTimeSlot
        } else {
            prebookResult.storeAppointment
                ?.getSlotsByType(prebookResult.appointmentType)
                ?.find { it.appointmentId == prebookResult.appointmentId }
        }
    }

    override fun trackEvent(hit: OsaTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit(inAppDispatch))
    }

    /**
     * Only clears the account status held in the view state; no request is relaunched here.
     */
    override fun retryLoad() {
        selectedOsaItem.value = null
    }

    override fun selectSection(sectionType: FormSectionTypeUiModel) {
        trackEvent(
            OsaTrackingUiModel.BookAppointmentContactInfoConfirmAccountClickedEvent(
                isAppointmentModification = isModifyingAppointment.value,
            )
        )
        // Only the e-mail section starts a lookup, and only for a non-blank address; other
        // sections just record the click event.
        if (sectionType == FormSectionTypeUiModel.EMAIL) {
            val email = guestUserEmailFormSupervisor.form.value.getStringValue(
                FormSectionTypeUiModel.EMAIL,
            ).orEmpty()
            if (email.isNotBlank()) {
                // The earlier lookup is cancelled, so only the status for the latest e-mail can be
                // applied when the section is confirmed more than once.
                if (jobs[ACCOUNT_STATUS_JOB]?.isActive == true) jobs[ACCOUNT_STATUS_JOB]?.cancel()

                jobs[ACCOUNT_STATUS_JOB] = viewModelScope.launch {
                    checkAccountStatus(email)
                }
            }
        }
    }

    override fun submitFormField(
        formTypeUiModel: FormTypeUiModel,
        sectionType: FormSectionTypeUiModel,
        value: Any?,
    ) {
        // Routes the value to the supervisor that owns that form type; the other two forms are
        // untouched.
        when (formTypeUiModel) {
            FormTypeUiModel.GUEST_USER_EMAIL -> {
                guestUserEmailFormSupervisor.updateSectionValue(
                    sectionType = sectionType,
                    value = value,
                )
            }

            FormTypeUiModel.GUEST_USER_MAIN -> {
                guestUserMainFormSupervisor.updateSectionValue(
                    sectionType = sectionType,
                    value = value,
                )
            }

            FormTypeUiModel.LOGGED_USER -> {
                loggedUserFormSupervisor.updateSectionValue(
                    sectionType = sectionType,
                    value = value,
                )
            }
        }
    }

    override fun continueToNextStep() {
        // Unlike the login collector, which cancels a running load, this refuses to start a second
        // load while one is active, so repeated taps are ignored.
        if (jobs[LOAD_DYNAMIC_FORMS_JOB]?.isActive == true) return
        jobs[LOAD_DYNAMIC_FORMS_JOB] = viewModelScope.launch {
            loadDynamicForms()
        }
    }

    override fun dismissBottomSheet() {
        // Only raises the flag; this call does not emit a new bottom sheet.
        isBottomSheetLoading.value = true
    }

    /**
     * Clears the sheet, the loading flag, the civilities and all three forms; the time slot, store
     * and other selections are reset separately by clearForm.
     */
    private suspend fun clearViewState() {
        bottomSheetScreenEvents.emit(null)
        isLoading.value = false
        items = emptyList()
        guestUserEmailFormSupervisor.clearForm()
        guestUserMainFormSupervisor.clearForm()
        loggedUserFormSupervisor.clearForm()
    }

    private suspend fun resetBottomSheetScreen() {
        bottomSheetScreenEvents.emit(null)
    }

    private suspend fun checkAccountStatus(email: String) {
        // Builds a helper with this view model and the e-mail, then invokes it. It runs inside the
        // ACCOUNT_STATUS_JOB launched by selectSection, so cancelling that job cancels the check.
        OsaContactFormViewModelImplCheckAccountStatus(this, email)()
    }

    private suspend fun replaceCurrentAppointment(model: OsaReasonUiModel?) {
        // The ongoing appointment is cancelled before the new one is confirmed, in sequence; if
        // cancel throws, confirm is never reached.
        pendingReason.value?.let { cancelAppointmentUseCase.cancelAppointment(it.id) }
        confirmAppointmentFromForms(model)
    }

    private suspend fun modifyAppointment(model: OsaReasonUiModel?) {
        // Calls the package-level modifyAppointment through its import alias; an unqualified call
        // here would resolve to this member and recurse.
        modifyAppointmentWithForm(model)
    }

    override fun confirmAppointment(model: OsaReasonUiModel?) {
        val storeItem = storeAppointment.value
        // The confirm event is tracked only when both a store and a time slot are set, but the
        // confirmation below (the update of an appointment being modified) is launched in every
        // case, even with a null appointment id.
        if (storeItem != null) {
            val timeSlot = selectedTimeSlot.value
            if (timeSlot != null) {
                trackEvent(
                    OsaTrackingUiModel.BookAppointmentContactInfoConfirmAppointmentClickedEvent(
                        timeSlot,
                        storeItem,
                        isModifyingAppointment.value,
                    )
                )
            }
        }
        viewModelScope.launch {
            // The mode flag is read inside the coroutine, so the path follows the flag's value
            // when the coroutine runs.
            if (isModifyingAppointment.value) modifyAppointment(model) else confirmAppointmentFromForms(model)
        }
    }

    /**
     * Builds the appointment from the forms (a signed-in user's name and email come from the
     * profile) and confirms it. Nothing is sent while the time slot or the type is missing.
     */
    private suspend fun confirmAppointmentFromForms(model: OsaReasonUiModel?) {
        // Both early returns come before the loading sheet is emitted, so a missing slot or type
        // shows no sheet and no error.
        val timeSlot = selectedTimeSlot.value ?: return
        val type = appointmentType.value ?: return
        val guest = isGuestUser.value
        bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.LoadingBottomSheet)
        runCatching {
            // A guest passes no profile. A signed-in user's profile comes from the stored one or,
            // failing that, a fresh fetch, and is null when that also fails. Civilities fall back
            // to an empty list instead of failing. Any throw in this block, including a null build
            // result or getOrThrow on a failed confirmation, ends in onFailure with the generic
            // error message.
            val appointment = buildAppointment(
                isLoggedUser = !guest,
                formUiModel = guestUserMainFormSupervisor.form.value,
                formWithoutEmailUiModel = guestUserEmailFormSupervisor.form.value,
                formWithoutPhoneUiModel = loggedUserFormSupervisor.form.value,
                profile = if (guest) null else selectedModifyReason.value ?: getProfileUseCase.run().fastest().getOrNull(),
                civilities = getAddressCivilitiesMappingUseCase(
                    countryCode = inAppDispatch.dispatchRegionCode.regionCode.iso31661Alpha2,
                    isRetry = false,
                ).getOrDefault(emptyList()),
                timeSlotSelected = timeSlot,
                selectedAppointmentTypeUiModel = type,
                reasonSelected = model,
                getRegionCode = { inAppDispatch.dispatchRegionCode },
            ) ?: error("Unable to build an appointment from forms")
            // The guest flag is captured before the build, so the same value decides both the
            // profile choice and the confirmation path.
            confirmAppointmentUseCase.confirmAppointment(appointment, guest).getOrThrow()
        }.onSuccess { osaItem ->
            createdAppointment.value = osaItem.toOsaItemUiModelResult().getOrNull()
            // The confirm sheet is shown even when the created item cannot be mapped and
            // createdAppointment stays null.
            bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet)
        }.onFailure {
            handleBottomSheetError(StringResourceUiModel.ResId(CoreR.string.generic_api_error_message))
        }
    }

    // Closes the bottom sheet before showing the error notification.
    internal suspend fun handleBottomSheetError(message: StringResourceUiModel) {
        bottomSheetScreenEvents.emit(null)
        showErrorNotification(message)
    }

    private fun showErrorNotification(message: StringResourceUiModel) {
        // Launched so the caller is not held while the rendezvous send waits for a receiver; with
        // no collector, the coroutine waits until one appears or the scope ends.
        viewModelScope.launch {
            notificationChannel.send(notificationBuilder.buildNotification(message, success = false))
        }
    }

    override fun selectReason(model: OsaReasonUiModel) {
        viewModelScope.launch {
            // Cancels any pending appointment and confirms a new one from the forms, whether or
            // not modification mode is on.
            replaceCurrentAppointment(model)
        }
    }

    override fun deselectReason(model: OsaReasonUiModel) {
        // In modification mode the update runs directly, with no tracking. Otherwise the call goes
        // through confirmAppointment, which may track the click before taking its creation path.
        if (isModifyingAppointment.value) {
            viewModelScope.launch {
                modifyAppointment(model)
            }
        } else {
            confirmAppointment(model)
        }
    }

    override fun clearForm() {
        // The flag resets below run within this call, while the sheet, loading flag, civilities
        // and forms are cleared in the launched coroutine. The profile and createdAppointment are
        // kept as they are.
        viewModelScope.launch {
            clearViewState()
        }
        selectedOsaItem.value = null
        selectedTimeSlot.value = null
        storeAppointment.value = null
        appointmentType.value = null
        appointmentId.value = null
        selectedReason.value = null
        isConfirmInProgress.value = false
        isBottomSheetLoading.value = false
        isModifyingAppointment.value = false
        isRetryRequired.value = false
        pendingReason.value = null
    }

    /**
     * Keys for the jobs map; each key names one kind of job.
     */
    private companion object {
        const val ACCOUNT_STATUS_JOB = "checkAccountStatusJob"
        const val LOAD_DYNAMIC_FORMS_JOB = "loadDynamicFormsJob"
    }
}
