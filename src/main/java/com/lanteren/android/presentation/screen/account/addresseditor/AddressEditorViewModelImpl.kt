/*
 * Backs the screen that adds, edits or deletes a main or secondary address of the user's profile.
 * On creation it records an open event, then loads the profile, the civility mapping and a dynamic
 * form whose fields are filled from the edited address or from the profile. The form itself lives
 * in the DynamicFormSupervisor, which this class drives through section updates. User input
 * arrives through updateFormField and onAddressSelected, which may look up a city from a postal
 * code and, for China, fetch chained city and county lists. Save and delete build a request, run
 * it in a named coroutine, and report the result through one-shot navigation and notification
 * channels, while viewState merges the loading, form and focus flows for the UI.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.address.AddressBookMonitoring
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.address.AddAddressUseCase
import com.lanteren.android.domain.usecase.account.address.DeleteAddressUseCase
import com.lanteren.android.domain.usecase.account.address.EditAddressUseCase
import com.lanteren.android.domain.usecase.account.address.GetCNCityListUseCase
import com.lanteren.android.domain.usecase.account.address.GetCNCountyListUseCase
import com.lanteren.android.domain.usecase.account.address.GetPostalCodeAutocompleteUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.domain.usecase.forms.GetSecondaryAddressFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.error.AddressErrorMessageMapper
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorAutocompleteSetup
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.account.addresseditor.mappers.mapAddressField
import com.lanteren.android.presentation.screen.account.addresseditor.mappers.mapProfileField
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.ExtraPhoneField
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.ext.normalizeValue
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.exception.NetworkException
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.address.CNCountyRequestParams
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.account.address.AddressDetails
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Dependencies are injected by Hilt; the saved state supplies the main-address flag and the
 * address id, and only the use cases for requirement dispatch are used once, at construction.
 */
@HiltViewModel
class AddressEditorViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val addressFormSupervisor: DynamicFormSupervisor,
    internal val logger: Logger,
    internal val monitor: Monitor,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val addressErrorMessageMapper: AddressErrorMessageMapper,
    internal val phoneValidationRules: PhoneValidationRules,
    internal val getProfileUseCase: GetProfileUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase,
    internal val editAddressUseCase: EditAddressUseCase,
    internal val addAddressUseCase: AddAddressUseCase,
    internal val deleteAddressUseCase: DeleteAddressUseCase,
    internal val getMainAddressFormUseCase: GetMainAddressFormUseCase,
    internal val getSecondaryAddressFormUseCase: GetSecondaryAddressFormUseCase,
    internal val getCNCityListUseCase: GetCNCityListUseCase,
    internal val getCNCountyListUseCase: GetCNCountyListUseCase,
    internal val getPostalCodeAutocompleteUseCase: GetPostalCodeAutocompleteUseCase,
    internal val notificationBuilder: NotificationBuilder,
) : AddressEditorViewModel, ViewModel() {

    /**
     * A missing IS_MAIN_ADDRESS key counts as a secondary address.
     */
    internal val isMainAddress: Boolean = savedStateHandle["IS_MAIN_ADDRESS"] ?: false
    /**
     * A missing or blank ADDRESS_ID becomes null, which puts the screen in creation mode through
     * viewType below.
     */
    internal val addressId: AddressId? = (savedStateHandle.get<String?>("ADDRESS_ID")).nullIfBlank()?.let { AddressId(it) }
    /**
     * Read once at construction, so every later call in this instance uses the same dispatch and
     * region code.
     */
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Stays empty until the load step stores the mapping; until then, field mapping and the
     * civility lookup in onSaveClicked find no entry and fall back to the raw code.
     */
    internal var civilityMappingList: List<Civility> = emptyList()

    /**
     * Channel() is unbuffered, so send suspends until the screen collects the event, and trySend
     * drops it when no collector is waiting.
     */
    internal val _navigationActions = Channel<AddressEditorNavigation>()
    override val navigation: Flow<AddressEditorNavigation> = _navigationActions.receiveAsFlow()
    internal val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    /**
     * True while the form loads and while an add, edit or delete request runs.
     */
    internal val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Raised when the form cannot be loaded; the view state shows it as the error screen.
    internal val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The id decides add versus edit and the flag decides main versus secondary: no id and flag
     * set gives ADD_MAIN_ADDRESS, an id and no flag gives EDIT_SECONDARY_ADDRESS.
     */
    internal val viewType: MutableStateFlow<AddressEditorViewType> = MutableStateFlow(
        when {
            addressId == null && isMainAddress -> AddressEditorViewType.ADD_MAIN_ADDRESS
            addressId == null -> AddressEditorViewType.ADD_SECONDARY_ADDRESS
            isMainAddress -> AddressEditorViewType.EDIT_MAIN_ADDRESS
            else -> AddressEditorViewType.EDIT_SECONDARY_ADDRESS
        }
    )
    /**
     * Null until the profile step of the load succeeds; the edited address and the initial field
     * values are both looked up in it.
     */
    internal val profile: MutableStateFlow<Profile?> = MutableStateFlow(null)
    /**
     * Null means no section is focused; the view state then carries an empty autocomplete setup,
     * and toggleFormSection never navigates.
     */
    internal val focusedSection: MutableStateFlow<FormSectionTypeUiModel?> = MutableStateFlow(null)

    /**
     * Running coroutines keyed by a fixed name, so each operation can check whether its previous
     * run is still active or cancel it.
     */
    private val jobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Any change in one of the five flows recomputes the state from the latest value of each.
     */
    override val viewState: StateFlow<AddressEditorViewState> = combine(
        isLoading,
        isSubmitting,
        viewType,
        addressFormSupervisor.form,
        focusedSection
    ) { loading, submitting, type, form, section ->
        // The autocomplete screen searches the focused section's text in the form's country.
        val autocompleteSetup = if (section != null) AddressEditorAutocompleteSetup(form.getFieldValue(FormSectionTypeUiModel.COUNTRY, true), form.getFieldValue(section, true)) else AddressEditorAutocompleteSetup()
        // The state holds the loading and submitting flags, the view type, the form and the
        // autocomplete setup.
        AddressEditorViewState(loading, submitting, type, form, autocompleteSetup)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AddressEditorViewState(
                form = addressFormSupervisor.form.value
            )
        )

    /**
     * Logs whether the screen opened to add or to edit, then starts loading the form.
     */
    init {
        // The monitorAction getter starts a new root action on every read, so it is read once into
        // a local; process and clear then act on the same action.
        val monitorAction = this.monitorAction
        monitorAction.process(
            value = when (viewType.value) {
                AddressEditorViewType.ADD_MAIN_ADDRESS,
                AddressEditorViewType.ADD_SECONDARY_ADDRESS -> "Add"
                AddressEditorViewType.EDIT_MAIN_ADDRESS,
                AddressEditorViewType.EDIT_SECONDARY_ADDRESS -> "Edit"
            },
            label = "addressFormOpenContext",
        )
        // Cleared right after processing, so this action records only the opening context.
        monitorAction.clear()

        // Needs viewType and inAppDispatch, which the property initialisers above have already
        // set.
        loadDynamicAddressFormFor()
    }

    /**
     * Recomputed on each read. It is null when adding, before the profile is loaded, or when no
     * address in the profile has the id.
     */
    internal val originalAddressBeingEdited: Address?
        get() {
            val currentAddressId = addressId ?: return null
            return profile.value?.addressList?.firstOrNull { it.addressId == currentAddressId }
        }

    // How many extra phone fields the edited address already fills in
    internal fun getExtraPhoneField(): ExtraPhoneField {
        // TWO_EXTRA needs the address to have another phone number and also a third number, third
        // region code and third type that are all non-blank.
        if (viewType.value.isAddressEdit() && originalAddressBeingEdited?.hasOtherPhoneNumber() == true) {
            val address = originalAddressBeingEdited
            if (address != null &&
                !address.thirdPhoneNumber.isNullOrBlank() &&
                !address.thirdPhoneNumberRegionCodeIso31661Alpha2.isNullOrBlank() &&
                !address.thirdPhoneNumberType.isNullOrBlank()
            ) {
                // Example: if the third phone has a number and region code but a blank type, this
                // branch is skipped and the check below gives ONE_EXTRA.
                return ExtraPhoneField.TWO_EXTRA
            }
        }
        // The same condition again, so an edited address with another phone number but an
        // incomplete third phone gets one extra field.
        if (viewType.value.isAddressEdit() && originalAddressBeingEdited?.hasOtherPhoneNumber() == true) {
            return ExtraPhoneField.ONE_EXTRA
        }
        // Adding an address, or editing one without another phone number, gives no extra phone
        // fields.
        return ExtraPhoneField.NONE
    }

    /**
     * A load that is still running is not started a second time; a finished or failed one can be
     * started again.
     */
    private fun loadDynamicAddressFormFor() {
        val job = jobs["loadDynamicAddressFormJob"]
        if (job == null || !job.isActive) {
            jobs["loadDynamicAddressFormJob"] = viewModelScope.launch {
                // Loading is reset at the end whether a step failed or not.
                isLoading.value = true
                // Each step runs only when the one before it succeeded. The profile is stored
                // first because originalAddressBeingEdited and initialFieldValue read it.
                // mapCatching turns a civility mapping failure, rethrown by getOrThrow, into a
                // failed Result, so the form load is skipped and onFailure runs.
                getProfileUseCase.run().fastest()
                    .onSuccess { profile.value = it }
                    .mapCatching {
                        // The civility mapping depends on the dispatch region code and on whether
                        // the TWIST feature is available.
                        getAddressCivilitiesMappingUseCase(
                            inAppDispatch.dispatchRegionCode.value,
                            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST),
                        ).getOrThrow()
                    }
                    .onSuccess { civilityMappingList = it }
                    .onSuccess {
                        // Read before the form loads, so the onLoaded callback uses the flag value
                        // from this moment.
                        val useAutocompleteAddress = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ADDRESS_AUTO_COMPLETE)
                        // Null when adding an address. The main form receives it as null, while
                        // the secondary form receives an empty string through orEmpty.
                        val country = originalAddressBeingEdited?.regionCodeIso31661Alpha2
                        addressFormSupervisor.loadDynamicForm(
                            loadForm = {
                                if (isMainAddress) getMainAddressFormUseCase.run(inAppDispatch, country)
                                else getSecondaryAddressFormUseCase(inAppDispatch, country.orEmpty())
                            },
                            validationRules = { phoneValidationRules.createValidationRule({ addressFormSupervisor.form.value }, it, null) },
                            initialValue = ::initialFieldValue,
                            onLoaded = {
                                addExtraPhoneFields(getExtraPhoneField())
                                // With autocomplete, the combiner makes the first address line read-only and
                                // focused, so a click on it opens the search screen.
                                if (useAutocompleteAddress) {
                                    // Works on the form just loaded. ADDRESS1 is preferred, and
                                    // ADDRESS2 is used only when the form has no ADDRESS1. The
                                    // combiner's result replaces the field only if it is a
                                    // FormFieldUiModel, and updateField gets a callback that does
                                    // nothing.
                                    val loadedForm = addressFormSupervisor.form.value
                                    (loadedForm.findField(FormSectionTypeUiModel.ADDRESS1) ?: loadedForm.findField(FormSectionTypeUiModel.ADDRESS2))?.let { field ->
                                        (AddressEditorFormCombiner(this@AddressEditorViewModelImpl, true, 0).invoke(loadedForm, field) as? FormFieldUiModel)
                                            ?.let { addressFormSupervisor.updateField(it) { _, _ -> } }
                                    }
                                }
                            },
                        )
                    }
                    .onFailure {
                        // A failed profile, civility mapping or form load shows the error screen.
                        isSubmitting.value = true
                        // The error is logged with the main-address flag, and the flow continues
                        // to clear the loading flag below.
                        logger.logSafeE(TAG, "Address form loading failed (isMainAddress=${isMainAddress})", it)
                    }
                isLoading.value = false
            }
        }
    }

    // Value a field starts with: the edited address, else the profile on creation, else for a phone
    // country the dispatch region.
    private fun initialFieldValue(section: FormSectionTypeUiModel): Any? {
        // Read on each call, so values come from the profile as it stands when the supervisor asks
        // for a section.
        val address = originalAddressBeingEdited
        val currentProfile = profile.value
        val fieldValue = when {
            // Edit mode maps the section from the stored address, and creation mode maps it from
            // the profile. Any other combination, such as edit mode before the address is found,
            // yields null.
            address != null && viewType.value.isAddressEdit() -> section.mapAddressField(address, civilityMappingList)
            currentProfile != null && viewType.value.isAddressCreation() -> section.mapProfileField(currentProfile, civilityMappingList, false, false)
            else -> null
        }
        // In edit mode the mapped value is returned as it is, even when null. In creation mode a
        // value that normalizeValue reduces to null falls through to the fallback below.
        if (normalizeValue(fieldValue) != null || !viewType.value.isAddressCreation()) return fieldValue
        // Example: when creating an address whose profile has no value for a section where
        // isPhoneNumberCountry() is true, the field starts with the dispatch region code; other
        // empty sections stay null.
        return if (section.isPhoneNumberCountry()) inAppDispatch.dispatchRegionCode.value else null
    }

    // The extra phone blocks of the edited address are added after the load, then given their values.
    private fun addExtraPhoneFields(extraPhoneField: ExtraPhoneField) {
        // The extra count sets which phone types are passed to clearPhoneType: none, the second
        // phone only, or the second and third phones.
        val extraPhones = when (extraPhoneField) {
            ExtraPhoneField.NONE -> emptyList()
            ExtraPhoneField.ONE_EXTRA -> listOf(PhoneType.SECOND_PHONE)
            ExtraPhoneField.TWO_EXTRA -> listOf(PhoneType.SECOND_PHONE, PhoneType.THIRD_PHONE)
        }
        extraPhones.forEach { addressFormSupervisor.clearPhoneType(it) }
        // With NONE no phone section is touched and no values are written.
        if (extraPhones.isEmpty()) return
        // All six sections of the second and third phones are tried in order. A section gets a
        // value only when initialFieldValue returns non-null, and this happens for any extra count
        // other than NONE.
        listOf(
            FormSectionTypeUiModel.PHONE_NUMBER2, FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2, FormSectionTypeUiModel.PHONE_NUMBER_TYPE2,
            FormSectionTypeUiModel.PHONE_NUMBER3, FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3, FormSectionTypeUiModel.PHONE_NUMBER_TYPE3,
        ).forEach { section -> initialFieldValue(section)?.let { addressFormSupervisor.updateSectionValue(section, it) } }
    }

    // Chinese addresses chain province, city and county lists fetched from the API
    internal fun prefillFieldWithApi(sectionType: FormSectionTypeUiModel, value: String) {
        // Outside a China dispatch, state and city changes trigger no list fetch.
        if (!inAppDispatch.isChina()) return
        when (sectionType) {
            // A new province makes the current city and county lists stale, so both are emptied
            // before cities are fetched; clearing the province only empties the lists.
            FormSectionTypeUiModel.STATE -> {
                addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.CITY, emptyList())
                addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.COUNTY, emptyList())
                if (value.isNotBlank()) {
                    refreshCNCityList(value)
                }
            }
            // A new city empties the county list, and counties are fetched only for a non-blank
            // city.
            FormSectionTypeUiModel.CITY -> {
                addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.COUNTY, emptyList())
                if (value.isNotBlank()) {
                    refreshCNCountyField(value)
                }
            }
            else -> Unit
        }
    }

    // Runs the prefill once the section's new value is in the form.
    private fun prefillFieldWithApi(sectionType: FormSectionTypeUiModel): () -> Unit = {
        prefillFieldWithApi(sectionType, addressFormSupervisor.form.value.getFieldValue(sectionType, true))
    }

    /**
     * Calls come from the STATE branch of prefillFieldWithApi with a non-blank province value.
     */
    private fun refreshCNCityList(state: String) {
        // A city fetch still running for an earlier state is cancelled, so the list always
        // matches the latest state.
        jobs["refreshCNCityListJob"]?.cancel()
        jobs["refreshCNCityListJob"] = viewModelScope.launch {
            // On failure only a log entry is written, and the emptied city list stays empty.
            getCNCityListUseCase.run(state)
                .onSuccess { addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.CITY, it) }
                .onFailure { logger.logSafeE(TAG, "Error while getting the list of cities in China : ${it.message}") }
        }
    }

    /**
     * Calls come from the CITY branch of prefillFieldWithApi with a non-blank city value.
     */
    private fun refreshCNCountyField(city: String) {
        // A county request made while one is running is dropped.
        if (jobs["refreshCNCountyFieldJob"]?.isActive == true) return
        jobs["refreshCNCountyFieldJob"] = viewModelScope.launch {
            // The province is read from the form when the coroutine starts and sent with the city,
            // so the county request uses the province selected at that moment.
            val province = addressFormSupervisor.form.value.getFieldValue(FormSectionTypeUiModel.STATE, true)
            getCNCountyListUseCase.run(CNCountyRequestParams(province, city))
                .onSuccess { addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.COUNTY, it) }
                .onFailure { logger.logSafeE(TAG, "Error while getting the list of counties in China : ${it.message}") }
        }
    }

    /**
     * Each read starts a fresh root action for opening the add or edit screen. Callers keep the
     * returned action in a local so that process and clear act on the same one.
     */
    override val monitorAction: MonitorAction
        get() = monitor.startRootAction(
            inAppDispatch,
            AddressBookMonitoring.Action.OpenAddEditAddress,
        )

    /**
     * Shared by add, edit and delete. It runs the given request under a job name, logs a
     * monitoring exit event and navigates back to the address book on success, or logs a warning
     * and shows an error notification on failure.
     */
    private fun crudAddress(
        jobName: String,
        addressJob: suspend () -> Unit,
        errorMessage: String,
        action: AddressBookMonitoring.Action,
        actionVerb: String
    ) {
        // A second click while the same named request is still running is ignored. Add, edit and
        // delete use different names, so each is guarded only against itself.
        if (jobs[jobName]?.isActive == true) return
        // Both sends below suspend on their unbuffered channels, so the loading flag stays true
        // until the screen has received the event.
        jobs[jobName] = viewModelScope.launch {
            isLoading.value = true
            // A new monitoring action is started for each request, using the action passed by the
            // caller.
            val monitorAction = monitor.startRootAction(
                inAppDispatch,
                action,
            )
            // runCatching turns a failure thrown by the request, such as the getOrThrow inside
            // addressJob, into the onFailure branch.
            runCatching { addressJob() }
                .onSuccess {
                    monitorAction.process(
                        value = actionVerb,
                        label = "addressFormExitContext",
                    )
                    monitorAction.clear()
                    // The exit event is recorded before the navigation is sent, and it is recorded
                    // only after a successful request.
                    _navigationActions.send(AddressEditorNavigation.ToAddressBookAfterEdition)
                }
                .onFailure { throwable ->
                    logger.logSafeW(TAG, errorMessage, throwable)
                    // The notification is marked as failed and shown for the long duration, with
                    // text chosen by errorMessageOf.
                    notificationChannel.send(notificationBuilder.buildNotification(errorMessageOf(throwable), success = false, duration = NotificationDuration.LONG))
                }
            // The loading flag is reset on both success and failure, but only after the
            // navigation or notification send has returned.
            isLoading.value = false
        }
    }

    // Address API errors carry their own message; network errors and the rest get generic texts.
    private fun errorMessageOf(exception: Throwable): StringResourceUiModel = when (exception) {
        is NetworkException.CustomException -> when (val customObject = exception.customObject) {
            is AddressHttpErrorMapper.ApiAddressError.ErrorMessage -> addressErrorMessageMapper.mapErrorMessage(
                customObject.errorCode,
                customObject.message,
                customObject.localizedMessage
            )
            else -> StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric)
        }
        is NetworkException.Unauthorized -> StringResourceUiModel.ResId(CoreR.string.not_logged_subtitle)
        is NetworkException -> StringResourceUiModel.ResId(CoreR.string.dispatch_country_no_internet_message)
        else -> StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric)
    }

    /**
     * Delete needs an existing address id; in creation mode the call does nothing.
     */
    override fun onDeleteClicked() {
        if (addressId == null) return

        // Uses its own job name, so repeated delete clicks start only one request at a time.
        crudAddress(
            jobName = "deleteAddressJob",
            addressJob = { deleteAddressUseCase.deleteAddress(addressId.id).getOrThrow() },
            errorMessage = "Error while deleting an address",
            action = AddressBookMonitoring.Action.DeleteAddress,
            actionVerb = "Delete"
        )
    }

    /**
     * The request body is built from the form before any check, and the mode is fixed from
     * viewType at the moment of the click.
     */
    override fun onSaveClicked() {
        // True for both ADD view types, which means a request without an address id.
        val isAddressCreation = viewType.value.isAddressCreation()

        // A single snapshot of the form is read, so every field in the body comes from the same
        // state.
        val formUiModel = addressFormSupervisor.form.value
        // Name and civility fields fall back to the profile values when the form has no value for
        // them, and to an empty string when the profile is not loaded.
        val currentProfile = profile.value
        val addressBody = AddressRequestBody(
            addressId = addressId,
            description = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.DESCRIPTION,
                defaultValue = when {
                    // Only a main address under a China dispatch gets this fixed default
                    // description; every other case defaults to an empty string.
                    inAppDispatch.isChina() && isMainAddress -> "常用地址"
                    else -> ""
                },
            ),
            mainAddress = isMainAddress,
            civilityCode = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.CIVILITY,
                defaultValue = currentProfile?.civilityCode ?: "",
            ).let { civilityCode ->
                civilityMappingList.firstOrNull {
                    // The form's civility is translated to the mapping entry's dtoValue. When no
                    // entry has the same civility, including while the mapping list is empty, the
                    // form value is sent unchanged.
                    it.civility == civilityCode
                }?.dtoValue ?: civilityCode
            },
            firstName = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.FIRSTNAME1,
                defaultValue = currentProfile?.firstName ?: "",
            ),
            lastName = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.LASTNAME1,
                defaultValue = currentProfile?.lastName ?: "",
            ),
            firstName2 = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.FIRSTNAME2,
                defaultValue = currentProfile?.firstName2 ?: "",
            ),
            lastName2 = formUiModel.getStringValueOrDefault(
                formSectionType = FormSectionTypeUiModel.LASTNAME2,
                defaultValue = currentProfile?.lastName2 ?: "",
            ),
            address1 = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.ADDRESS1,
                emptyIfNoField = true,
            ),
            address2 = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.ADDRESS2,
                emptyIfNoField = true,
            ),
            address3 = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.ADDRESS3,
                emptyIfNoField = true,
            ),
            streetNumber = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.STREET_NUMBER,
                emptyIfNoField = true,
            ),
            street = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.STREET,
                emptyIfNoField = true,
            ),
            county = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.COUNTY,
                emptyIfNoField = true,
            ),
            city = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.CITY,
                emptyIfNoField = true,
            ),
            postalCode = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.POSTAL_CODE,
                emptyIfNoField = true,
            ),
            stateCode = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.STATE,
                emptyIfNoField = true,
            ),
            stateName = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.STATE,
                emptyIfNoField = false,
            ),
            country = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.COUNTRY,
                emptyIfNoField = true,
            ),
            phoneNumber = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER1,
                emptyIfNoField = true,
            ),
            phoneNumberCountryCode = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1,
                emptyIfNoField = true,
            ),
            phoneNumberType = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE1,
                emptyIfNoField = true,
            ),
            otherPhoneNumber = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER2,
                emptyIfNoField = true,
            ),
            otherPhoneNumberCountryCode = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2,
                emptyIfNoField = true,
            ),
            otherPhoneNumberType = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE2,
                emptyIfNoField = true,
            ),
            thirdPhoneNumber = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER3,
                emptyIfNoField = true,
            ),
            thirdPhoneNumberCountryCode = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3,
                emptyIfNoField = true,
            ),
            thirdPhoneNumberType = formUiModel.getFieldValue(
                formSectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE3,
                emptyIfNoField = true,
            ),
            latLong = null,
        )

        // An edit request without an address id is abandoned before any job starts.
        if (!isAddressCreation) {
            val currentAddressId = addressId
            if (currentAddressId == null) {
                return
            }
        }

        // Each value is assigned exactly once in one of the two branches below.
        val jobKey: String
        val addressJob: suspend () -> Unit
        val errorMessage: String
        val action: AddressBookMonitoring.Action
        val actionString: String

        // Creation uses the add use case under addAddressJob.
        if (isAddressCreation) {
            jobKey = "addAddressJob"
            addressJob = { addAddressUseCase.addAddress(addressBody).getOrThrow() }
            errorMessage = "Error while creating an address"
            action = AddressBookMonitoring.Action.SaveAddress
            actionString = "Save"
        } else {
            // Editing uses the edit use case under its own job name, while it shares the
            // SaveAddress action and the Save verb with creation.
            jobKey = "editAddressJob"
            addressJob = { editAddressUseCase.editAddress(addressBody).getOrThrow() }
            errorMessage = "Error while editing an address"
            action = AddressBookMonitoring.Action.SaveAddress
            actionString = "Save"
        }

        // The address body is captured by the request lambda, so a later form change does not
        // alter a request that is already running.
        crudAddress(
            jobName = jobKey,
            addressJob = addressJob,
            errorMessage = errorMessage,
            action = action,
            actionVerb = actionString
        )
    }

    /**
     * Records a Dismiss exit context on a fresh monitoring action; it sends no navigation event.
     */
    override fun onDismiss() {
        val monitorAction = this.monitorAction
        monitorAction.process(
            value = "Dismiss",
            label = "addressFormExitContext",
        )
        monitorAction.clear()
    }

    /**
     * Back navigation records the same exit event as a dismiss.
     */
    override fun onBackPressed() {
        onDismiss()
    }

    /**
     * The callback passed here reads the section's new value from the form, so China province and
     * city changes refresh the dependent lists.
     */
    override fun updateFormField(sectionType: FormSectionTypeUiModel, value: Any?) {
        // Update section
        addressFormSupervisor.updateSectionValue(sectionType, value, prefillFieldWithApi(sectionType))

        // The coroutine is launched for every field change, but it does work only for POSTAL_CODE
        // when the postal-code autocomplete feature is on.
        viewModelScope.launch {
            if (sectionType != FormSectionTypeUiModel.POSTAL_CODE) return@launch
            if (!isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.AUTOCOMPLETE_POSTAL_CODE)) return@launch
            // The code is read back from the form rather than taken from the passed value, so it
            // matches what the supervisor stored.
            val postalCode = addressFormSupervisor.form.value.getFieldValue(
                formSectionType = FormSectionTypeUiModel.POSTAL_CODE,
                emptyIfNoField = true,
            )
            (getPostalCodeAutocompleteUseCase.run(postalCode, inAppDispatch.dispatchRegionCode.value).getOrNull()?.firstOrNull() as? AddressDetails)?.cityName?.let { city ->
                addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.CITY, city, prefillFieldWithApi(FormSectionTypeUiModel.CITY))
            }
        }
    }

    /**
     * requireNotNull throws if no section is focused, so this must only be called after the
     * autocomplete screen was opened from a focused section.
     */
    override fun onAddressSelected(autocompleteAddressResultUiModel: AutocompleteAddressResultUiModel, isCn: Boolean) {
        val section = requireNotNull(focusedSection.value)
        val addressLine = autocompleteAddressResultUiModel.addressLine
        // The selected line goes into the focused section, which is not always ADDRESS1.
        addressFormSupervisor.updateSectionValue(section, addressLine, prefillFieldWithApi(section))
        // For China, the province is set first so that its callback empties the city and county
        // lists and fetches cities; the city is set last, which then fetches counties.
        if (isCn) {
            // The province is stored as an enum value of name and code, and a missing name becomes
            // an empty string.
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.STATE, FormEnumValueUiModel(autocompleteAddressResultUiModel.stateName.orEmpty(), autocompleteAddressResultUiModel.stateCode), prefillFieldWithApi(FormSectionTypeUiModel.STATE))
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.POSTAL_CODE, autocompleteAddressResultUiModel.postalCode.orEmpty(), prefillFieldWithApi(FormSectionTypeUiModel.POSTAL_CODE))
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.CITY, autocompleteAddressResultUiModel.cityName.orEmpty(), prefillFieldWithApi(FormSectionTypeUiModel.CITY))
        }
    }

    /**
     * Opening the autocomplete screen happens only when the toggled section is the one already
     * focused; any other section is ignored.
     */
    override fun toggleFormSection(sectionType: FormSectionTypeUiModel) {
        if (sectionType == focusedSection.value) {
            _navigationActions.trySend(AddressEditorNavigation.ToAddressAutocomplete)
        }
    }

    override fun selectPhoneType(phone: PhoneType) {
        // Delegates the choice of phone type to the form supervisor.
        addressFormSupervisor.selectPhoneType(phone)
    }

    /**
     * Delegates to clearPhoneType, the same call addExtraPhoneFields makes for each extra phone.
     */
    override fun setPhoneType(phone: PhoneType) {
        addressFormSupervisor.clearPhoneType(phone)
    }

    private companion object {
        /**
         * The tag used for every log entry written by this class.
         */
        const val TAG = "AddressEditorViewModelImpl"
    }
}
