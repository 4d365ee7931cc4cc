/*
 * Drives a social sign-up screen by seeding a registration model from navigation arguments,
 * loading two dynamic forms and submitting the collected data to the social register use case. The
 * model, the forms of both supervisors and a loading flag are combined into one view state. Field
 * edits come back through onFieldChanged, which updates both the model and the matching
 * supervisor. One-shot outcomes leave through a notification channel and a login-success channel,
 * and analytics hits are sent for confirm, success, failure and the consent checkbox. A map of
 * named jobs stops form loading and submission from running twice at once.
 */
package com.lanteren.android.presentation.screen.authentication.social

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.usecase.authentication.social.SocialRegisterUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetCompleteProfileFormUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.common.validation.GenericFieldValidationRules
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.register.models.InvalidNameScopeUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.toUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState
import com.lanteren.android.presentation.screen.authentication.social.models.toSocialRegisterHit
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterErrorListException
import com.lanteren.foundation.model.domain.model.authentication.social.GoogleAuthParams
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SocialRegisterViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    val genericFieldValidationRules: GenericFieldValidationRules,
    val registrationDynamicFormSupervisor: DynamicFormSupervisor,
    val consentRegistrationFormSupervisor: DynamicFormSupervisor,
    val getCompleteProfileFormUseCase: GetCompleteProfileFormUseCase,
    val socialRegisterUseCase: SocialRegisterUseCase,
    val notificationBuilder: NotificationBuilder,
    val eventSender: LVEventSender,
    val tracker: AnalyticsTracker
) : AndroidViewModel(application), SocialRegisterViewModel {

    /**
     * Resolved once at construction; its id supplies the locale of the register request, and it is
     * passed to every form load.
     */
    private val inAppDispatch: InAppDispatch =
        requireUserInAppDispatchUseCase()

    /**
     * Keyed by fixed job names; an entry is only replaced when the previous job is missing or no
     * longer active, so repeated calls while a job runs do nothing.
     */
    private val jobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Set to true while the forms load or a submission runs, and set back to false when they
     * finish.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Missing string arguments become empty strings, so a model is always built; origin and entry
     * point may stay null and are then sent as null in every tracking hit.
     */
    private val uiModelState = MutableStateFlow(
        SocialRegisterUiModel(
            email = savedStateHandle.get<String>("KEY_EMAIL_VALUE") ?: "",
            firstName = savedStateHandle.get<String>("KEY_FIRSTNAME_VALUE") ?: "",
            lastName = savedStateHandle.get<String>("KEY_LASTNAME_VALUE") ?: "",
            identityToken = savedStateHandle.get<String>("KEY_IDENTITY_TOKEN_VALUE") ?: "",
            rawNonce = savedStateHandle.get<String>("KEY_RAW_NONCE_VALUE") ?: "",
            origin = savedStateHandle.get<TrackingAuthOrigin>("KEY_ORIGIN_VALUE"),
            entryPoint = savedStateHandle.get<TrackingAuthEntryPoint>("KEY_ENTRY_POINT_VALUE")
        )
    )

    /**
     * Default channels are rendezvous: send suspends until the UI collects, and receiveAsFlow
     * gives each value to a single collector, so an event is delivered once and not replayed to
     * later subscribers.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    private val notifications = notificationChannel.receiveAsFlow()

    private val loginSuccessChannel = Channel<Unit>()
    private val loginSuccessEvents = loginSuccessChannel.receiveAsFlow()

    override val loginSuccessEvent: Flow<Unit>
        get() = loginSuccessEvents

    override val notification: Flow<NotificationUiModel>
        get() = notifications

    /**
     * Any emission from the four sources rebuilds the whole state. Lazily starts collecting on the
     * first subscriber and keeps going for the scope's lifetime; until all four sources have
     * emitted, subscribers see the default state.
     */
    override val viewState: StateFlow<SocialRegisterViewState> = combine(
        uiModelState,
        registrationDynamicFormSupervisor.form,
        consentRegistrationFormSupervisor.form,
        isLoading
    ) { model, registrationForm, consentForm, loading ->
        SocialRegisterViewState(model, registrationForm, consentForm, loading)
    }.stateIn(viewModelScope, SharingStarted.Lazily, SocialRegisterViewState())

    init {
        loadRegistrationForms()
    }

    private fun loadRegistrationForms() {
        // Passes both when no job was ever stored and when the stored job has completed or been
        // cancelled.
        if (jobs["loadDynamicRegistrationFormJob"]?.isActive != true) {
            jobs["loadDynamicRegistrationFormJob"] = viewModelScope.launch {
                isLoading.value = true
                // Both forms load concurrently, and loading is cleared only after the slower one
                // ends; if either throws, awaitAll rethrows and the other load is cancelled.
                awaitAll(
                    async { loadGoogleSignInRegistrationForm() },
                    async { loadGoogleSignInConsentForm() }
                )
                isLoading.value = false
            }
        }
    }

    fun onConfirmClicked() {
        if (jobs["onConfirmClickedJob"]?.isActive != true) {
            // The confirm tap is tracked only when no submission is already running; the model is
            // read again inside the coroutine so the request carries the latest values.
            val uiModel = uiModelState.value
            trackEvent(
                SocialRegisterTrackingUiModel.OnSocialRegisterConfirmEvent(
                    origin = uiModel.origin,
                    entryPoint = uiModel.entryPoint
                )
            )

            jobs["onConfirmClickedJob"] = viewModelScope.launch {
                isLoading.value = true

                val uiModel = uiModelState.value
                // The result is handled with onSuccess and onFailure, and each path clears loading
                // before tracking and sending events.
                socialRegisterUseCase.run(
                    GoogleAuthParams(
                        token = uiModel.identityToken,
                        rawNonce = uiModel.rawNonce,
                        email = uiModel.email,
                        firstName = uiModel.firstName,
                        lastName = uiModel.lastName,
                        civility = uiModel.civility,
                        locale = inAppDispatch.id.value
                    )
                ).onSuccess {
                    isLoading.value = false
                    trackEvent(
                        SocialRegisterTrackingUiModel.OnSocialRegisterSuccessEvent(
                            origin = uiModelState.value.origin,
                            entryPoint = uiModelState.value.entryPoint
                        )
                    )

                    // Suspends until the screen collects the success event, and only then is the
                    // app-wide LogInEvent sent.
                    loginSuccessChannel.send(Unit)
                    eventSender.sendEvent(AppEvent.LogInEvent)
                }.onFailure { failure ->
                    isLoading.value = false
                    trackEvent(
                        SocialRegisterTrackingUiModel.OnSocialRegisterFailureEvent(
                            origin = uiModelState.value.origin,
                            entryPoint = uiModelState.value.entryPoint
                        )
                    )

                    when (failure) {
                        is NativeRegisterErrorListException -> {
                            // Each listed error is handled in turn, so one response can give
                            // several outcomes; for example, an invalid first name plus an
                            // existing user sets the first-name error and sends one notification.
                            val errorList = failure.toUiModel().errorList
                            for (exception in errorList) {
                                when (exception) {
                                    is NativeRegisterExceptionUiModel.UserAlreadyExists -> {
                                        sendErrorNotification(CoreR.string.register_user_already_exist)
                                    }
                                    is NativeRegisterExceptionUiModel.InvalidName -> {
                                        when (exception.scope) {
                                            InvalidNameScopeUiModel.FIRST_NAME, InvalidNameScopeUiModel.FIRST_NAME2 -> {
                                                // The error holder is changed in place rather than
                                                // copied into a new model, so this line emits no new
                                                // uiModelState value; the clearForm call below
                                                // follows each InvalidName entry.
                                                uiModelState.value.firstNameError.setApiError(exception.message)
                                            }
                                            InvalidNameScopeUiModel.LAST_NAME, InvalidNameScopeUiModel.LAST_NAME2 -> {
                                                uiModelState.value.lastNameError.setApiError(exception.message)
                                            }
                                            else -> Unit
                                        }
                                        // Runs once for every InvalidName entry, whatever its
                                        // scope, including scopes that matched no branch.
                                        registrationDynamicFormSupervisor.clearForm()
                                    }
                                    else -> {
                                        sendErrorNotification(CoreR.string.error_generic)
                                    }
                                }
                            }
                        }
                        else -> {
                            sendErrorNotification(CoreR.string.error_generic)
                        }
                    }
                }
            }
        }
    }

    fun onFieldChanged(sectionType: FormSectionTypeUiModel, value: Any?) {
        // The consent checkbox has its own path and never reaches the registration supervisor.
        if (sectionType == FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS) {
            val state = uiModelState.value
            // Tracked before the toggle below, so isChecked reports the value the box held before
            // this click.
            trackEvent(
                SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyCheckBoxEvent(
                    origin = state.origin,
                    entryPoint = state.entryPoint,
                    isChecked = state.acceptMarketingEmails
                )
            )
            // The incoming value is ignored on this path; the stored flag is flipped, for example
            // false becomes true, and the new value is pushed to the consent supervisor.
            uiModelState.update { it.copy(acceptMarketingEmails = !it.acceptMarketingEmails) }
            consentRegistrationFormSupervisor.updateSectionValue(
                sectionType,
                uiModelState.value.acceptMarketingEmails
            )
            consentRegistrationFormSupervisor.clearForm()
        } else {
            // The supervisor receives the raw value first; the model then mirrors it only for the
            // fields that the register request needs.
            registrationDynamicFormSupervisor.updateSectionValue(sectionType, value)
            when (sectionType) {
                FormSectionTypeUiModel.FIRSTNAME1,
                FormSectionTypeUiModel.FIRSTNAME2 -> {
                    // Editing a name field clears any API error on it. The casts expect a String
                    // for name sections and a FormEnumValueUiModel for civility; any other type
                    // throws ClassCastException.
                    uiModelState.value.firstNameError.clear()
                    uiModelState.update { it.copy(firstName = value as String) }
                }
                FormSectionTypeUiModel.LASTNAME1,
                FormSectionTypeUiModel.LASTNAME2 -> {
                    uiModelState.value.lastNameError.clear()
                    uiModelState.update { it.copy(lastName = value as String) }
                }
                FormSectionTypeUiModel.CIVILITY -> {
                    // A null identifier is stored as an empty string.
                    uiModelState.update { it.copy(civility = (value as FormEnumValueUiModel).identifier ?: "") }
                }
                FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> {
                    if (value is Boolean) {
                        uiModelState.update { it.copy(acceptMarketingEmails = value) }
                    }
                }
                else -> Unit
            }
            registrationDynamicFormSupervisor.clearForm()
        }
    }

    /**
     * Maps the tracking model to an analytics hit and sends it straight away, outside any
     * coroutine.
     */
    fun trackEvent(hit: SocialRegisterTrackingUiModel) {
        tracker.sendHit(hit.toSocialRegisterHit())
    }

    /**
     * Suspends until the UI collects, so the notifications for several errors from one response
     * are delivered one after another.
     */
    private suspend fun sendErrorNotification(@StringRes messageRes: Int) {
        notificationChannel.send(
            notificationBuilder.buildNotification(StringResourceUiModel.ResId(messageRes), false)
        )
    }

    /**
     * Only these six sections of the complete-profile form are kept. The name sections get
     * validation rules built from the error holders, so an API error set after confirm is reported
     * through the field's validation.
     */
    private suspend fun loadGoogleSignInRegistrationForm() {
        val sections = setOf(
            FormSectionTypeUiModel.EMAIL,
            FormSectionTypeUiModel.CIVILITY,
            FormSectionTypeUiModel.FIRSTNAME1,
            FormSectionTypeUiModel.FIRSTNAME2,
            FormSectionTypeUiModel.LASTNAME1,
            FormSectionTypeUiModel.LASTNAME2
        )
        registrationDynamicFormSupervisor.loadDynamicForm(
            loadForm = { getCompleteProfileFormUseCase.run(inAppDispatch) },
            sectionFilter = { section -> section in sections },
            onFieldChanged = this::onFieldChanged,
            validationRules = { section ->
                when (section) {
                    // Both variants of each name share one error holder; any other section yields
                    // null, and the let then skips building a rule.
                    FormSectionTypeUiModel.FIRSTNAME1,
                    FormSectionTypeUiModel.FIRSTNAME2 -> uiModelState.value.firstNameError
                    FormSectionTypeUiModel.LASTNAME1,
                    FormSectionTypeUiModel.LASTNAME2 -> uiModelState.value.lastNameError
                    else -> null
                }?.let(GenericFieldValidationRules::fieldValidationRule)
            }
        )
    }

    /**
     * Fetches the same complete-profile form again and keeps only the marketing-consent section;
     * no field callback or validation rules are passed for it.
     */
    private suspend fun loadGoogleSignInConsentForm() {
        consentRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getCompleteProfileFormUseCase.run(inAppDispatch) },
            sectionFilter = { section -> section == FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS }
        )
    }
}
