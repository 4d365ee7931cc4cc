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
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.error.AddressErrorMessageMapper
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.ExtraPhoneField
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.AddressId
import com.lanteren.foundation.model.domain.model.profile.Profile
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

@HiltViewModel
class AddressEditorViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val addressFormSupervisor: DynamicFormSupervisor,
    internal val logger: Logger,
    private val monitor: Monitor,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addressErrorMessageMapper: AddressErrorMessageMapper,
    private val phoneValidationRules: PhoneValidationRules,
    private val getProfileUseCase: GetProfileUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase,
    private val editAddressUseCase: EditAddressUseCase,
    private val addAddressUseCase: AddAddressUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val getMainAddressFormUseCase: GetMainAddressFormUseCase,
    private val getSecondaryAddressFormUseCase: GetSecondaryAddressFormUseCase,
    internal val getCNCityListUseCase: GetCNCityListUseCase,
    internal val getCNCountyListUseCase: GetCNCountyListUseCase,
    private val getPostalCodeAutocompleteUseCase: GetPostalCodeAutocompleteUseCase,
    private val notificationBuilder: NotificationBuilder,
) : AddressEditorViewModel, ViewModel() {

    /**
     * The flag defaults to false when the argument is missing, and a blank address id counts as
     * absent; together they select one of the four view types below.
     */
    private val isMainAddress: Boolean = savedStateHandle["IS_MAIN_ADDRESS"] ?: false
    private val addressId: AddressId? = (savedStateHandle.get<String?>("ADDRESS_ID")).nullIfBlank()?.let { AddressId(it) }
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    private var civilityMappingList: List<Civility> = emptyList()

    /**
     * These are rendezvous channels, so every navigation or notification is delivered once to one
     * collector, and a sender waits while nobody is collecting.
     */
    private val _navigationActions = Channel<AddressEditorNavigation>()
    override val navigation: Flow<AddressEditorNavigation> = _navigationActions.receiveAsFlow()
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    internal val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val viewType: MutableStateFlow<AddressEditorViewType> = MutableStateFlow(
        when {
            // No address id means creation; the main-address flag then picks the main or the
            // secondary variant.
            addressId == null && isMainAddress -> AddressEditorViewType.ADD_MAIN_ADDRESS
            addressId == null -> AddressEditorViewType.ADD_SECONDARY_ADDRESS
            isMainAddress -> AddressEditorViewType.EDIT_MAIN_ADDRESS
            else -> AddressEditorViewType.EDIT_SECONDARY_ADDRESS
        }
    )
    private val profile: MutableStateFlow<Profile?> = MutableStateFlow(null)
    private val focusedSection: MutableStateFlow<FormSectionTypeUiModel?> = MutableStateFlow(null)

    private val jobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * SharingStarted.Lazily starts the combine at the first subscriber and keeps it running until
     * viewModelScope ends. The initial state already carries the supervisor's current form.
     */
    override val viewState: StateFlow<AddressEditorViewState> = combine(
        isLoading,
        isSubmitting,
        viewType,
        addressFormSupervisor.form,
        focusedSection
    ) { loading, submitting, type, form, section ->
        AddressEditorViewState(loading, submitting, type, form, section)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AddressEditorViewState(
                form = addressFormSupervisor.form.value
            )
        )

    init {
        // Opening the form is recorded as Add or Edit from the view type fixed at construction,
        // and the action is cleared right after it is processed.
        val monitorAction = getMonitorAction()
        monitorAction.process(
            name = when (viewType.value) {
                AddressEditorViewType.ADD_MAIN_ADDRESS,
                AddressEditorViewType.ADD_SECONDARY_ADDRESS -> "Add"
                AddressEditorViewType.EDIT_MAIN_ADDRESS,
                AddressEditorViewType.EDIT_SECONDARY_ADDRESS -> "Edit"
            },
            prefix = "addressFormOpenContext",
        )
        monitorAction.clear()

        loadDynamicAddressFormFor()
    }

    /**
     * Returns null for creation, before the profile has loaded, or when the id is not found in the
     * profile's addresses.
     */
    private val originalAddressBeingEdited: Address?
        get() {
            val currentAddressId = addressId ?: return null
            return profile.value?.addresses?.firstOrNull { it.addressId == currentAddressId }
        }

    // How many extra phone fields the edited address already fills in
    private fun getExtraPhoneField(): ExtraPhoneField {
        // Two extra phone fields are shown only when editing an address that has a second number
        // and whose third number, third region code and third type are all non-blank; if any of
        // the three is blank, the check below falls back to one extra field.
        if (viewType.value.isAddressEdit() && originalAddressBeingEdited?.hasSecondPhoneNumber() == true) {
            val address = originalAddressBeingEdited
            if (address != null &&
                !address.phoneNumber3.isNullOrBlank() &&
                !address.phoneNumberRegionCode3.isNullOrBlank() &&
                !address.phoneNumberType3.isNullOrBlank()
            ) {
                return ExtraPhoneField.TWO_EXTRA
            }
        }
        // Reached when the third phone is incomplete or absent; a second number alone still gives
        // one extra field, and creation always gives none.
        if (viewType.value.isAddressEdit() && originalAddressBeingEdited?.hasSecondPhoneNumber() == true) {
            return ExtraPhoneField.ONE_EXTRA
        }
        return ExtraPhoneField.NONE
    }

    private fun loadDynamicAddressFormFor() {
        // A load that is still running is never started a second time; once it has finished, a new
        // call would reload the form.
        val job = jobs["loadDynamicAddressFormJob"]
        if (job == null || !job.isActive) {
            jobs["loadDynamicAddressFormJob"] = viewModelScope.launch {
                // If any of the use cases below throws, isLoading is never reset to false.
                isLoading.value = true
                profile.value = getProfileUseCase()
                // The civility mapping is kept for onSaveClicked, which converts the chosen
                // civility code into its request value.
                civilityMappingList = getAddressCivilitiesMappingUseCase()
                val form = if (isMainAddress) getMainAddressFormUseCase() else getSecondaryAddressFormUseCase()
                // This must run after the profile is stored, because originalAddressBeingEdited
                // and getExtraPhoneField both read profile.value; if it ran earlier, an edit would
                // open as an empty form.
                addressFormSupervisor.initForm(form, originalAddressBeingEdited, getExtraPhoneField())
                isLoading.value = false
            }
        }
    }

    // Chinese addresses chain province, city and county lists fetched from the API
    private fun prefillFieldWithApi(sectionType: FormSectionTypeUiModel, value: String) {
        if (!inAppDispatch.isChina) return
        when (sectionType) {
            FormSectionTypeUiModel.STATE -> {
                addressFormSupervisor.updateSectionOptions(FormSectionTypeUiModel.CITY, emptyList())
                addressFormSupervisor.updateSectionOptions(FormSectionTypeUiModel.COUNTY, emptyList())
                // A blank value only clears the lower lists and starts no fetch.
                if (value.isNotBlank()) {
                    refreshCNCityList(value)
                }
            }
            FormSectionTypeUiModel.CITY -> {
                addressFormSupervisor.updateSectionOptions(FormSectionTypeUiModel.COUNTY, emptyList())
                if (value.isNotBlank()) {
                    refreshCNCountyField(value)
                }
            }
            else -> Unit
        }
    }

    private fun refreshCNCityList(state: String) {
        // While a city fetch is still running, further state changes start no new fetch, so the
        // list can end up matching the earlier state rather than the latest one.
        if (jobs["refreshCNCityListJob"]?.isActive == true) return
        jobs["refreshCNCityListJob"] = viewModelScope.launch {
            addressFormSupervisor.updateSectionOptions(FormSectionTypeUiModel.CITY, getCNCityListUseCase(state))
        }
    }

    private fun refreshCNCountyField(city: String) {
        // Same single-flight rule as the city list: a county request made while one is running is
        // dropped.
        if (jobs["refreshCNCountyFieldJob"]?.isActive == true) return
        jobs["refreshCNCountyFieldJob"] = viewModelScope.launch {
            addressFormSupervisor.updateSectionOptions(FormSectionTypeUiModel.COUNTY, getCNCountyListUseCase(city))
        }
    }

    override fun getMonitorAction(): MonitorAction {
        return monitor.startRootAction(
            inAppDispatch = inAppDispatch,
            monitoringEvent = AddressBookMonitoring.Action.OpenAddEditAddress,
        )
    }

    private fun crudAddress(
        jobName: String,
        addressJob: suspend () -> Unit,
        errorMessage: String,
        action: AddressBookMonitoring.Action,
        actionVerb: String
    ) {
        // At most one job runs per name, so a double tap on save or delete sends one request. Add
        // and edit use different names, so each is guarded on its own.
        if (jobs[jobName]?.isActive == true) return
        jobs[jobName] = viewModelScope.launch {
            isSubmitting.value = true
            val monitorAction = monitor.startRootAction(
                inAppDispatch = inAppDispatch,
                monitoringEvent = action,
            )
            // runCatching also catches CancellationException, so a job cancelled when the
            // ViewModel is cleared goes to onFailure and is logged as an error.
            runCatching { addressJob() }
                .onSuccess {
                    monitorAction.process(
                        name = actionVerb,
                        prefix = "addressFormExitContext",
                    )
                    monitorAction.clear()
                    // Back navigation is sent only after the monitor event has been recorded. The
                    // channel is unbuffered, so this send suspends until the screen collects it.
                    _navigationActions.send(AddressEditorNavigation.Back)
                }
                .onFailure { throwable ->
                    logger.error(errorMessage, throwable)
                    notificationChannel.send(notificationBuilder.buildError(addressErrorMessageMapper.map(throwable)))
                }
            // The submitting flag is reset on both success and failure, but only after the
            // navigation or notification send has returned.
            isSubmitting.value = false
        }
    }

    override fun onDeleteClicked() {
        // Delete needs an existing address id; without one, the click does nothing.
        if (addressId == null) return

        crudAddress(
            jobName = "deleteAddressJob",
            addressJob = { deleteAddressUseCase(addressId) },
            errorMessage = "Error while deleting an address",
            action = AddressBookMonitoring.Action.DeleteAddress,
            actionVerb = "Delete"
        )
    }

    override fun onSaveClicked() {
        // Creation and edit build the same request body; the id is null for creation. Both use the
        // SaveAddress monitor action and the verb Save.
        val isAddressCreation = viewType.value.isAddressCreation()

        val formUiModel = addressFormSupervisor.form.value
        val currentProfile = profile.value
        val addressBody = AddressRequestBody(
            addressId = addressId,
            description = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.DESCRIPTION,
                default = when {
                    // The main address in the China dispatch gets a fixed description when the
                    // field is left empty; every other case falls back to an empty string.
                    inAppDispatch.isChina && isMainAddress -> "常用地址"
                    else -> ""
                },
            ),
            default = isMainAddress,
            civility = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.CIVILITY,
                default = currentProfile?.civilityCode ?: "",
            ).let { civilityCode ->
                civilityMappingList.firstOrNull {
                    // If no mapping entry matches, the raw code is sent unchanged, so an empty
                    // mapping list still produces a request.
                    it.civility == civilityCode
                }?.dtoValue ?: civilityCode
            },
            firstName1 = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.FIRSTNAME1,
                default = currentProfile?.firstName ?: "",
            ),
            lastName1 = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.LASTNAME1,
                default = currentProfile?.lastName ?: "",
            ),
            firstName2 = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.FIRSTNAME2,
                default = currentProfile?.firstName2 ?: "",
            ),
            lastName2 = formUiModel.getStringValueOrDefault(
                sectionType = FormSectionTypeUiModel.LASTNAME2,
                default = currentProfile?.lastName2 ?: "",
            ),
            line1 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.ADDRESS1,
                useCode = true,
            ),
            line2 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.ADDRESS2,
                useCode = true,
            ),
            line3 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.ADDRESS3,
                useCode = true,
            ),
            houseNumber = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.STREET_NUMBER,
                useCode = true,
            ),
            street = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.STREET,
                useCode = true,
            ),
            district = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.COUNTY,
                useCode = true,
            ),
            town = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.CITY,
                useCode = true,
            ),
            postalCode = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.POSTAL_CODE,
                useCode = true,
            ),
            regionCode = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.STATE,
                useCode = true,
            ),
            region = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.STATE,
                useCode = false,
            ),
            countryCodeIso31661Alpha2 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.COUNTRY,
                useCode = true,
            ),
            phoneNumber1 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER1,
                useCode = true,
            ),
            phoneNumberRegionCodeIso31661Alpha2_1 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1,
                useCode = true,
            ),
            phoneNumberType1 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE1,
                useCode = true,
            ),
            phoneNumber2 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER2,
                useCode = true,
            ),
            phoneNumberRegionCodeIso31661Alpha2_2 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2,
                useCode = true,
            ),
            phoneNumberType2 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE2,
                useCode = true,
            ),
            phoneNumber3 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER3,
                useCode = true,
            ),
            phoneNumberRegionCodeIso31661Alpha2_3 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3,
                useCode = true,
            ),
            phoneNumberType3 = formUiModel.getFieldValue(
                sectionType = FormSectionTypeUiModel.PHONE_NUMBER_TYPE3,
                useCode = true,
            ),
            null,
            null,
        )

        // An edit with no address id returns here, before any job is launched, so no request is
        // sent; the request body built above is simply dropped.
        if (!isAddressCreation) {
            val currentAddressId = addressId
            if (currentAddressId == null) {
                return
            }
        }

        val jobKey: String
        val addressJob: suspend () -> Unit
        val errorMessage: String
        val action: AddressBookMonitoring.Action
        val actionString: String

        if (isAddressCreation) {
            jobKey = "addAddressJob"
            addressJob = { addAddressUseCase(addressBody) }
            errorMessage = "Error while creating an address"
            action = AddressBookMonitoring.Action.SaveAddress
            actionString = "Save"
        } else {
            jobKey = "editAddressJob"
            addressJob = { editAddressUseCase(addressBody) }
            errorMessage = "Error while editing an address"
            action = AddressBookMonitoring.Action.SaveAddress
            actionString = "Save"
        }

        crudAddress(
            jobName = jobKey,
            addressJob = addressJob,
            errorMessage = errorMessage,
            action = action,
            actionVerb = actionString
        )
    }

    override fun onDismiss() {
        // Dismiss reuses the open-form monitor event, with the exit-context prefix.
        val monitorAction = getMonitorAction()
        monitorAction.process(
            name = "Dismiss",
            prefix = "addressFormExitContext",
        )
        monitorAction.clear()
    }

    override fun updateFormField(sectionType: FormSectionTypeUiModel, value: Any) {
        // Update section
        addressFormSupervisor.updateSectionValue(sectionType, value, ::prefillFieldWithApi)

        // Only a postal code change triggers a lookup. The code is read back from the form after
        // the update, and a null result leaves the city untouched.
        viewModelScope.launch {
            if (sectionType != FormSectionTypeUiModel.POSTAL_CODE) return@launch
            val postalCode = addressFormSupervisor.form.value.getFieldValue(
                sectionType = FormSectionTypeUiModel.POSTAL_CODE,
                useCode = true,
            )
            getPostalCodeAutocompleteUseCase(postalCode)?.let { city ->
                addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.CITY, city, ::prefillFieldWithApi)
            }
        }
    }

    override fun onAddressSelected(autocompleteAddressResultUiModel: AutocompleteAddressResultUiModel, isCn: Boolean) {
        // Throws if no section has focus; the autocomplete result is written into whichever
        // section was focused.
        val section = requireNotNull(focusedSection.value)
        val addressLine = autocompleteAddressResultUiModel.addressLine
        addressFormSupervisor.updateSectionValue(section, addressLine, ::prefillFieldWithApi)
        // For China results, state is set before city so the state-triggered reset clears city and
        // county first, and the city set afterwards refetches the county list. The postal code
        // goes through updateSectionValue, not updateFormField, so it starts no postal lookup.
        if (isCn) {
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.STATE, FormEnumValueUiModel(autocompleteAddressResultUiModel.stateName.orEmpty(), autocompleteAddressResultUiModel.stateCode), ::prefillFieldWithApi)
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.POSTAL_CODE, autocompleteAddressResultUiModel.postalCode.orEmpty(), ::prefillFieldWithApi)
            addressFormSupervisor.updateSectionValue(FormSectionTypeUiModel.CITY, autocompleteAddressResultUiModel.cityName.orEmpty(), ::prefillFieldWithApi)
        }
    }

    override fun toggleFormSection(sectionType: FormSectionTypeUiModel) {
        if (sectionType == focusedSection.value) {
            // trySend does not suspend; if nobody is collecting at that moment, the navigation is
            // dropped.
            _navigationActions.trySend(AddressEditorNavigation.ToAddressAutocomplete)
        }
    }

    override fun selectPhoneType(phone: PhoneType) {
        addressFormSupervisor.selectPhoneType(phone)
    }

    override fun clearPhoneType(phone: PhoneType) {
        addressFormSupervisor.clearPhoneType(phone)
    }
}
