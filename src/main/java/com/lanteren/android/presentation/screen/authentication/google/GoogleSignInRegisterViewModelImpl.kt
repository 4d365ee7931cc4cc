/*
 * Backs the screen where a user coming from Google sign-in finishes registering. It holds account
 * details read from saved state and drives two dynamic forms. At creation it loads a registration
 * form and a consent form in parallel, both from the complete-profile form use case, while a
 * loading flag is raised. The saved-state details become initial values in the registration form.
 * viewState merges those details, both forms and the loading flag into the single state the screen
 * observes.
 */
package com.lanteren.android.presentation.screen.authentication.google

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.authentication.social.SocialRegisterUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetCompleteProfileFormUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.common.validation.GenericFieldValidationRules
import com.lanteren.android.presentation.screen.authentication.google.models.GoogleSignInRegisterUiModel
import com.lanteren.android.presentation.screen.authentication.google.models.GoogleSignInRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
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
 * registrationForms and consentRegistrationForms are separate parameters, and each one supplies
 * one form to the view state.
 */
@HiltViewModel
class GoogleSignInRegisterViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val validationRules: GenericFieldValidationRules,
    private val registrationForms: DynamicFormSupervisor,
    private val consentRegistrationForms: DynamicFormSupervisor,
    private val getCompleteProfileFormUseCase: GetCompleteProfileFormUseCase,
    socialRegisterUseCase: SocialRegisterUseCase,
    notificationBuilder: NotificationBuilder,
) : ViewModel(), GoogleSignInRegisterViewModel {
    /**
     * Read once at construction, and null when the saved state holds no nonce.
     */
    private val rawNonce: String? = savedStateHandle[KEY_RAW_NONCE]

    /**
     * Each detail falls back to an empty string when its key is absent, so the form's initial
     * values for email and names are never null. For example, a missing KEY_EMAIL_VALUES entry
     * gives email "".
     */
    private val viewModelState: MutableStateFlow<GoogleSignInRegisterUiModel> = MutableStateFlow(
        GoogleSignInRegisterUiModel(
            email = savedStateHandle[KEY_EMAIL_VALUES] ?: "",
            firstName = savedStateHandle[KEY_FIRSTNAME_VALUES] ?: "",
            lastName = savedStateHandle[KEY_LASTNAME_VALUES] ?: "",
            identityToken = savedStateHandle[KEY_IDENTITY_TOKEN] ?: ""
        )
    )
    /**
     * Set to true when the form load starts and back to false once both forms have loaded.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Resolved once at construction and passed to both form requests.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase.invoke()

    override val notification: Flow<NotificationUiModel> =
        Channel<NotificationUiModel>().receiveAsFlow()

    override val loginSuccessEvent: Flow<Unit> = Channel<Unit>().receiveAsFlow()

    /**
     * Rebuilt whenever any of the four sources emits. Sharing starts on the first collector and
     * then stays active in viewModelScope, showing GoogleSignInRegisterViewState.empty until the
     * first combined value arrives.
     */
    override val viewState: StateFlow<GoogleSignInRegisterViewState> = combine(
        viewModelState, registrationForms.form, consentRegistrationForms.form, loading
    ) { googleSignInRegisterUiModel, dynamicRegistrationForm, consentRegistrationForm, isLoading ->
        GoogleSignInRegisterViewState(
            googleSignInUiModel = googleSignInRegisterUiModel,
            googleSignRegistrationInForm = dynamicRegistrationForm,
            googleSignInConsentForm = consentRegistrationForm,
            isLoading = isLoading
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = GoogleSignInRegisterViewState.empty,
    )

    /**
     * Maps a job key to its launched job and keeps insertion order.
     */
    private val jobContainer = LinkedHashMap<String, Job>()

    init {
        // An active job stored under JOB_REGISTRATION_FORM is kept. Otherwise a new load is
        // launched and stored under that key.
        jobContainer[JOB_REGISTRATION_FORM]?.takeIf { it.isActive } ?: viewModelScope.launch {
            loading.update { currentState -> true }
            // Both loads run concurrently, and awaitAll suspends until both have finished. If
            // either one throws, awaitAll rethrows that exception.
            awaitAll(
                async { loadGoogleSignInRegistrationForm() },
                async { loadGoogleSignInConsentForm() }
            )
            // Reached only when both loads complete without throwing.
            loading.update { currentState -> false }
        }.also { jobContainer[JOB_REGISTRATION_FORM] = it }
    }

    /**
     * Every section of the consent form is kept, and no initial values are supplied.
     */
    private suspend fun loadGoogleSignInConsentForm() {
        consentRegistrationForms
            .loadDynamicForm(
                loadForm = { getCompleteProfileFormUseCase.run(inAppDispatch) },
                sectionFilter = { true },
            )
    }

    /**
     * The registration form omits the Google-filled sections but still receives their values as
     * initial values.
     */
    private suspend fun loadGoogleSignInRegistrationForm() {
        // These sections are filled from the Google account and are not shown in the form
        val doNotDisplaySections = setOf(
            FormSectionTypeUiModel.EMAIL,
            FormSectionTypeUiModel.CIVILITY,
            FormSectionTypeUiModel.FIRSTNAME1,
            FormSectionTypeUiModel.FIRSTNAME2,
            FormSectionTypeUiModel.LASTNAME1,
            FormSectionTypeUiModel.LASTNAME2,
        )
        // Sections not matched below start with null. For example, FIRSTNAME1 gets the stored
        // firstName, while FIRSTNAME2 and CIVILITY get null.
        registrationForms
            .loadDynamicForm(
                loadForm = { getCompleteProfileFormUseCase.run(inAppDispatch) },
                sectionFilter = { sectionType -> sectionType !in doNotDisplaySections },
                initialValue = { sectionType ->
                    when (sectionType) {
                        // The lambda reads viewModelState.value each time the supervisor calls it,
                        // so it sees the state as it is at that call.
                        FormSectionTypeUiModel.EMAIL -> viewModelState.value.email
                        FormSectionTypeUiModel.FIRSTNAME1 -> viewModelState.value.firstName
                        FormSectionTypeUiModel.LASTNAME1 -> viewModelState.value.lastName
                        else -> null
                    }
                },
            )
    }

    /**
     * Keys for the saved-state entries and for the job map.
     */
    companion object {
        private const val JOB_REGISTRATION_FORM = "loadDynamicRegistrationFormJob"
        private const val KEY_EMAIL_VALUES = "KEY_EMAIL_VALUES"
        private const val KEY_FIRSTNAME_VALUES = "KEY_FIRSTNAME_VALUES"
        private const val KEY_LASTNAME_VALUES = "KEY_LASTNAME_VALUES"
        private const val KEY_RAW_NONCE = "KEY_RAW_NONCE"
        private const val KEY_IDENTITY_TOKEN = "KEY_IDENTITY_TOKEN"
    }
}
