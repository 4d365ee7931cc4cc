/*
 * Holds the my information screen state in one MutableStateFlow. Changes go through update, and
 * one-shot events go out through two SharedFlows. loadProfile caches the profile in a field and
 * then calls onEditStart, which fetches the form and the civility mapping and fills the form from
 * that cached profile. onSaveClick builds its request from the form, using the cached profile and
 * the civility mapping. After a successful save it reloads from the server, which refills the form
 * again. Every asynchronous action sets isLoading on start and clears it when done, whether it
 * succeeded or failed.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.profile.DeleteAccountUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdatePasswordUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdateProfileInfoUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetProfileFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetProfileCivilitiesMappingUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.profile.mappers.toPhoneNumberUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.mappers.mapProfileField
import com.lanteren.android.presentation.screen.account.myinformation.builder.buildUpdateProfileInfoParam
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.dynamicform.mapper.toFormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.isSameValue
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the my information flow: loads the profile and its edit form, saves the edited
 * profile, changes the password and deletes the account through the account use cases.
 */
@HiltViewModel
class MyInformationViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getProfileFormUseCase: GetProfileFormUseCase,
    private val updateProfileInfoUseCase: UpdateProfileInfoUseCase,
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val getProfileCivilitiesMappingUseCase: GetProfileCivilitiesMappingUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) : ViewModel(), MyInformationViewModel {

    private val notificationFlow = MutableSharedFlow<NotificationUiModel>(extraBufferCapacity = 1)
    override val notification: SharedFlow<NotificationUiModel> = notificationFlow.asSharedFlow()

    /**
     * There is no replay. An event emitted while nothing collects is lost, and with a slow
     * collector only one event is buffered before emit suspends.
     */
    private val sideEffectFlow = MutableSharedFlow<MyInformationSideEffect>(extraBufferCapacity = 1)
    override val sideEffect: SharedFlow<MyInformationSideEffect> = sideEffectFlow.asSharedFlow()

    /**
     * The state starts with an empty form. It is filled only after the form use case succeeds in
     * onEditStart.
     */
    private val viewStateFlow = MutableStateFlow(MyInformationViewState(myInfoEditForm = FormUiModel.empty()))
    override val viewState: StateFlow<MyInformationViewState> = viewStateFlow.asStateFlow()

    /**
     * This stays null until the first successful load. The save and password paths then fall back
     * to form or view state values.
     */
    private var profile: Profile? = null
    // The profile's civility codes (tMs) and the form's titles (MS) they stand for.
    private var civilityMappingList: List<Civility> = emptyList()
    private val logTag = MyInformationViewModelImpl::class.java.simpleName

    /**
     * onScreenLoad, onRefresh and onResume each start an independent load, and none are merged.
     * Overlapping loads each clear isLoading when they end, and the last one to succeed sets
     * profile.
     */
    override fun onScreenLoad() {
        loadProfile()
    }

    override fun onRefresh() {
        loadProfile()
    }

    override fun onResume() {
        loadProfile()
    }

    // After a save the server's profile is read, the cached one being the former.
    private fun loadProfile(fromServer: Boolean = false) {
        viewModelScope.launch {
            viewStateFlow.update { it.copy(isLoading = true) }
            // fromServer picks remote() over fastest() on the use case result.
            getProfileUseCase.run().let { if (fromServer) it.remote() else it.fastest() }
                .onSuccess { loaded ->
                    profile = loaded
                    // The summary is updated before the form. A failure here leaves myInfo and the
                    // cached profile as they were.
                    viewStateFlow.update { it.copy(myInfo = loaded.toMyInfoUiModel()) }
                    // The information card lists the profile through the profile form's fields.
                    onEditStart()
                }.onFailure { exception ->
                    logger.logSafeE(logTag, exception.message)
                }
            // This is reached after success and failure alike. onEditStart's coroutine sets and
            // clears isLoading on its own.
            viewStateFlow.update { it.copy(isLoading = false) }
        }
    }

    override fun onEditStart() {
        viewModelScope.launch {
            viewStateFlow.update { it.copy(isLoading = true) }
            // The user's dispatch is read here for the form, and again below for the region code
            // used in the civility mapping.
            getProfileFormUseCase.run(requireUserInAppDispatchUseCase())
                .mapCatching { it.toFormUiModel().getOrThrow() }
                .onSuccess { form ->
                    val dispatch = requireUserInAppDispatchUseCase()
                    // The mapping depends on the region and on whether TWIST is available. A
                    // failed lookup leaves an empty list, so onSaveClick then sends the form's
                    // civility unchanged.
                    civilityMappingList = getProfileCivilitiesMappingUseCase(
                        dispatch.dispatchRegionCode.value,
                        isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST),
                    ).getOrDefault(emptyList())
                    // The form is filled from the profile cached at this moment. If onEditStart
                    // runs before any profile has loaded, the form stays unfilled.
                    viewStateFlow.update { it.copy(myInfoEditForm = form.prefilledWith(profile)) }
                }.onFailure { exception ->
                    logger.logSafeE(logTag, exception.message)
                }
            viewStateFlow.update { it.copy(isLoading = false) }
        }
    }

    // The form's fields are prefilled with what the profile holds for their section.
    private fun FormUiModel.prefilledWith(profile: Profile?): FormUiModel {
        // A null profile returns the form untouched.
        if (profile == null) return this
        // Each field is rebuilt by kind. Phone groups have each of their subfields filled one by
        // one.
        return FormUiModel.create(fieldList.map { field ->
            when (field) {
                is FormFieldUiModel -> field.prefilledWith(profile)
                is FormFieldPhoneUiModel -> field.copy(phoneFieldList = field.phoneFieldList.map { it.prefilledWith(profile) })
            }
        })
    }

    private fun FormFieldUiModel.prefilledWith(profile: Profile): FormFieldUiModel {
        // A section with no profile value leaves the field untouched.
        val value = sectionType.mapProfileField(profile, civilityMappingList, fillMainAddress = false, useMobilePhone = true)
            ?: return this
        // An enum field takes its option whose identifier or display value the profile holds.
        val option = (type as? FormFieldTypeUiModel.EnumBasedFormField)?.enumValueList
            ?.firstOrNull { it.isSameValue(FormEnumValueUiModel(value.toString(), value.toString())) }
        // Matching uses value.toString() for both sides, so an Int 3 is compared as "3". A field
        // whose type rejects the value, when withValue returns null, keeps its previous type.
        return type.withValue(option ?: value)?.let { copy(type = it) } ?: this
    }

    /**
     * Every field of the given section is set, including fields inside phone groups. Fields of
     * other sections keep their values.
     */
    override fun onFormValueChanged(sectionType: FormSectionTypeUiModel, value: Any) {
        viewStateFlow.update { state ->
            val form = state.myInfoEditForm
            state.copy(myInfoEditForm = FormUiModel.create(form.fieldList.map { field ->
                when (field) {
                    is FormFieldUiModel -> field.withSectionValue(sectionType, value)
                    is FormFieldPhoneUiModel -> field.copy(
                        phoneFieldList = field.phoneFieldList.map { it.withSectionValue(sectionType, value) }
                    )
                }
            }))
        }
    }

    /**
     * When withValue returns null, the field keeps its current value.
     */
    private fun FormFieldUiModel.withSectionValue(section: FormSectionTypeUiModel, value: Any): FormFieldUiModel =
        if (sectionType == section) type.withValue(value)?.let { copy(type = it) } ?: this else this

    /**
     * Clearing the form leaves it empty until the next onEditStart refills it.
     */
    override fun onEditBack() {
        viewStateFlow.update { it.copy(myInfoEditForm = FormUiModel.empty()) }
    }

    /**
     * Clearing the form here has the same effect as onEditBack.
     */
    override fun onCancelClick() {
        viewStateFlow.update { it.copy(myInfoEditForm = FormUiModel.empty()) }
    }

    override fun onSaveClick() {
        // The form is read before launching, so edits made while the save runs are not sent.
        val form = viewStateFlow.value.myInfoEditForm
        viewModelScope.launch {
            viewStateFlow.update { it.copy(isLoading = true) }
            // The base parameter comes from buildUpdateProfileInfoParam. The names and civility
            // are then replaced from the form, each read given the profile's current value as its
            // second argument. The civility read from the form is swapped for the dtoValue of the
            // first mapping entry with the same civility. With no match, or an empty mapping, the
            // form's value is sent as it is.
            val param = buildUpdateProfileInfoParam(
                appConfig = requireCachedAppConfigUseCase.getAppConfig(),
                profile = profile,
                taxId = form.getStringValue(FormSectionTypeUiModel.VAT_CODE, profile?.taxId),
                branchId = form.getStringValue(FormSectionTypeUiModel.BRANCH_ID, profile?.branchId)
            ).copy(
                firstName = form.getStringValue(FormSectionTypeUiModel.FIRSTNAME1, profile?.firstName),
                lastName = form.getStringValue(FormSectionTypeUiModel.LASTNAME1, profile?.lastName),
                firstName2 = form.getStringValue(FormSectionTypeUiModel.FIRSTNAME2, profile?.firstName2),
                lastName2 = form.getStringValue(FormSectionTypeUiModel.LASTNAME2, profile?.lastName2),
                civilityCode = form.getStringValue(FormSectionTypeUiModel.CIVILITY, profile?.civilityCode)?.let { civility ->
                    civilityMappingList.firstOrNull { it.civility == civility }?.dtoValue ?: civility
                }
            )
            // A failed save is only logged. No side effect is emitted, and the form keeps its
            // edits.
            updateProfileInfoUseCase.run(param)
                .onSuccess {
                    // The tracking hit is built from the state at the moment the save succeeds.
                    trackMyInfo(viewStateFlow.value.provideSaveProfileTrackingHit())
                    sideEffectFlow.emit(MyInformationSideEffect.EditMyInfo.EditionSuccess)
                    // This reload goes to the server and then refills the form through
                    // onEditStart.
                    loadProfile(fromServer = true)
                }.onFailure { exception ->
                    logger.logSafeE(logTag, exception.message)
                }
            viewStateFlow.update { it.copy(isLoading = false) }
        }
    }

    override fun onDeleteAccountClick() {
        viewModelScope.launch {
            // Tracking happens before the call, so failed deletions are tracked too.
            trackMyInfo(MyInfoTrackingUiModel.DeleteProfileEvent)
            viewStateFlow.update { it.copy(isLoading = true) }
            deleteAccountUseCase.run().onSuccess {
                sideEffectFlow.emit(MyInformationSideEffect.SeeMyInfo.ShowAccountDeletedConfirmation)
            }.onFailure { exception ->
                logger.logSafeE(logTag, exception.message)
                // Unlike save and password changes, a deletion failure also emits an error side
                // effect.
                sideEffectFlow.emit(MyInformationSideEffect.SeeMyInfo.AccountDeleteError)
            }
            viewStateFlow.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Only the view state changes here. No use case is called.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        viewStateFlow.update { it.copy(notificationEnabled = enabled) }
    }

    /**
     * Only isLoading is cleared. Coroutines still running are not cancelled and will clear it
     * again when they end.
     */
    override fun onDismissDialog() {
        viewStateFlow.update { it.copy(isLoading = false) }
    }

    override fun onErrorDismiss() {
        viewStateFlow.update { it.copy(isLoading = false) }
    }

    override fun changePassword(currentPassword: String, newPassword: String) {
        // The login is taken before launching: from the cached profile, or from the displayed
        // myInfo when no profile has loaded.
        val login = profile?.login ?: viewStateFlow.value.myInfo.login
        viewModelScope.launch {
            viewStateFlow.update { it.copy(isLoading = true) }
            // The current password goes both into the login check and into the update as the old
            // password.
            updatePasswordUseCase.run(
                LoginParam(login = login, password = currentPassword),
                ProfilePwdUpdate(oldPassword = currentPassword, newPassword = newPassword)
            ).onSuccess {
                // Only success emits a side effect. A failure is logged and isLoading is cleared.
                sideEffectFlow.emit(MyInformationSideEffect.EditPassword.PasswordChangeSuccess)
            }.onFailure { exception ->
                logger.logSafeE(logTag, exception.message)
            }
            viewStateFlow.update { it.copy(isLoading = false) }
        }
    }

    override fun trackMyInfo(myInfoTrackingUiModel: MyInfoTrackingUiModel) {
        // No analytics hit is mapped for these models in this tree; the event is only logged.
        logger.logSafeD(logTag, myInfoTrackingUiModel.toString())
    }

    /**
     * A blank civility code shows as Empty. Any other code is shown as raw text, without going
     * through civilityMappingList. A missing mobile number gives a null phone model, and missing
     * optional strings become empty.
     */
    private fun Profile.toMyInfoUiModel(): MyInfoUiModel = MyInfoUiModel(
        civility = if (civilityCode.isBlank()) StringResourceUiModel.Empty else StringResourceUiModel.Text(civilityCode),
        firstName = firstName,
        lastName = lastName,
        taxId = taxId.orEmpty(),
        branchId = branchId.orEmpty(),
        email = email,
        phoneNumberUiModel = mobilePhoneNumber?.toPhoneNumberUiModel(),
        firstName2 = firstName2.orEmpty(),
        lastName2 = lastName2.orEmpty(),
        login = login
    )
}
