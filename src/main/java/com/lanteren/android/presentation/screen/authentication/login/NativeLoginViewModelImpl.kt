/*
 * Drives a native email-and-password sign-in screen. On creation it loads a dynamic form through
 * the form supervisor, keeping only the email and password sections, sending field edits back to
 * onFieldChanged and attaching a validation rule to each section. The exposed view state combines
 * the local UI model, the supervisor's form, a loading flag and an autofill flag. submitLogin
 * reads the credentials from the form and runs the login use case, one run at a time. It reports
 * the result through one-shot success and notification channels, and also to analytics, AppsFlyer,
 * app events and monitoring.
 */
package com.lanteren.android.presentation.screen.authentication.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.authentication.NativeLoginMonitoring
import com.lanteren.android.domain.usecase.authentication.oauth.NativeLoginUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetAuthenticationFormUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.authentication.common.validation.EmailValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLoginException
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The two constructor parameters without val, the dispatch use case and the saved state handle,
 * are read only while properties are initialised and are not kept.
 */
@HiltViewModel
class NativeLoginViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    savedStateHandle: SavedStateHandle,
    private val monitor: Monitor,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val nativeLoginUseCase: NativeLoginUseCase,
    private val emailValidationRules: EmailValidationRules,
    private val passwordValidationRules: FormPasswordValidationRules,
    internal val loginFormSupervisor: DynamicFormSupervisor,
    private val getAuthenticationFormUseCase: GetAuthenticationFormUseCase,
    private val eventSender: LVEventSender,
    private val tracker: AnalyticsTracker,
    private val notificationBuilder: NotificationBuilder
) : ViewModel(), NativeLoginViewModel {

    /**
     * Passed as the source label when the AppsFlyer login event is logged.
     */
    private val TAG = NativeLoginViewModelImpl::class.java.simpleName

    /**
     * Resolved once at construction and reused for form loading, for every monitoring root action
     * and as the locale of each login request.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase.invoke()

    /**
     * A default Channel has no buffer, so each send suspends the sending coroutine until a
     * collector takes the value. receiveAsFlow hands each value to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification = notificationChannel.receiveAsFlow()

    /**
     * Emits Unit once per successful login, with the same suspend-until-collected behaviour as the
     * notification channel.
     */
    private val loginSuccessChannel = Channel<Unit>()
    override val loginSuccessEvent = loginSuccessChannel.receiveAsFlow()

    /**
     * Pre-fills the email from the saved-state key "EMAIL_PARAM", falling back to an empty string
     * when the key is absent.
     */
    private val modelState =
        MutableStateFlow(NativeLoginUiModel(email = savedStateHandle["EMAIL_PARAM"] ?: ""))
    /**
     * True while the form loads and while a login request runs.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Set to true only when submitLogin receives an autofilled model, and never set back to false
     * in this class.
     */
    private val autoFillState = MutableStateFlow(false)
    /**
     * Only the "loginJob" key is used, to stop a second login from starting while one is running.
     */
    private val jobs: MutableMap<String, Job?> = mutableMapOf()

    /**
     * Emits a new NativeLoginViewState whenever any of the four sources emits, passing them in
     * constructor order. With Lazily, sharing starts at the first subscriber and lasts for the
     * view model's lifetime, and the default state is exposed until the first combined value
     * arrives.
     */
    override val viewState = combine(
        modelState,
        loginFormSupervisor.form,
        loadingState,
        autoFillState,
        ::NativeLoginViewState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = NativeLoginViewState()
    )

    init {
        viewModelScope.launch {
            loadingState.value = true

            // The section filter drops every loaded section except these two, so the form holds at
            // most email and password fields.
            val filteredFormSections = setOf(
                FormSectionTypeUiModel.EMAIL,
                FormSectionTypeUiModel.PASSWORD,
            )

            loginFormSupervisor.loadDynamicForm(
                loadForm = {
                    getAuthenticationFormUseCase.run(inAppDispatch)
                },
                sectionFilter = { it in filteredFormSections },
                onFieldChanged = ::onFieldChanged,
                validationRules = { sectionType ->
                    when (sectionType) {
                        // Only email and password get rules; every other section type gets null.
                        FormSectionTypeUiModel.EMAIL -> emailValidationRules.emailValidationRule
                        // The rule receives a lambda, so it reads the form as it is at validation
                        // time. The password UI model is read when the supervisor asks for this
                        // section's rule.
                        FormSectionTypeUiModel.PASSWORD -> FormPasswordValidationRules.passwordValidationRule(
                            { loginFormSupervisor.form.value }, modelState.value.passwordUiModel, sectionType
                        )
                        else -> null
                    }
                }
            ) { }
            loadingState.value = false
        }
    }

    /**
     * Maps each tracking case to a hit with fixed page and event strings and sends it through the
     * analytics tracker.
     */
    override fun trackEvent(hit: NativeLoginTrackingUiModel) {
        tracker.sendHit(
            when (hit) {
                NativeLoginTrackingUiModel.NativeLoginScreen -> Hit.ScreenHit.DefaultScreenHit(
                    pageName = "identification_login",
                    screenName = "identification_login",
                    pageType = "mylv_native_authentification"
                )

                NativeLoginTrackingUiModel.OnHitForgetPasswordEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "mylv_native_authentification",
                    eventAction = "forgot_password",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventCategory = "mylv_native_authentification"
                )

                NativeLoginTrackingUiModel.OnLoginClickEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "mylv_native_authentification",
                    eventAction = "sign_in_intention",
                    eventLabel = "mylv_native",
                    pageType = "i_already_have_an_account",
                    eventCategory = "mylv_native_authentification"
                )

                // Only the success hit sets type to HitType.Login; the other event hits leave type
                // at its default.
                NativeLoginTrackingUiModel.OnLoginSuccessEvent -> Hit.EventHit.DefaultEventHit(
                    type = HitType.Login,
                    eventScreen = "mylv_native_authentification",
                    eventAction = "login_successful",
                    eventLabel = "mylv_native",
                    pageType = "i_already_have_an_account",
                    eventCategory = "mylv_native_authentification"
                )

                NativeLoginTrackingUiModel.OnLoginFailureEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "mylv_native_authentification",
                    eventAction = "login_failed",
                    eventLabel = "mylv_native",
                    pageType = "i_already_have_an_account",
                    eventCategory = "mylv_native_authentification"
                )
            }
        )
    }

    override fun submitLogin(modelState: NativeLoginUiModel?) {
        // The root action is started before the running-job check and is cleared after the login
        // coroutine finishes.
        val monitorAction = monitor.startRootAction(inAppDispatch, NativeLoginMonitoring.Action.LogIn)

        // A new login starts only if none has run yet or the previous job is no longer active.
        // Calls made while a login is running start no new job.
        if (this.jobs["loginJob"] == null || this.jobs["loginJob"]?.isActive == false) {
            this.jobs["loginJob"] = viewModelScope.launch {
                // With an autofilled model, the model replaces the local state and its email and
                // password are written into the form, so the reads below use them. A null model
                // keeps whatever the user typed.
                modelState?.let { model ->
                    this@NativeLoginViewModelImpl.modelState.value = model
                    loginFormSupervisor.updateSectionValue(
                        sectionType = FormSectionTypeUiModel.EMAIL,
                        value = model.email
                    )
                    loginFormSupervisor.updateSectionValue(
                        sectionType = FormSectionTypeUiModel.PASSWORD,
                        value = model.passwordUiModel.password.value,
                        dispatchControl = { }
                    )
                    autoFillState.value = true
                }

                loadingState.value = true

                // This local shadows the property and holds only its id, whose value becomes the
                // request locale.
                val inAppDispatch = inAppDispatch.id
                // Credentials come from the form, not the local model. emptyIfNoField yields an
                // empty value when a section is missing.
                val params = NativeLoginUseCase.Param(
                    locale = inAppDispatch.value,
                    nativeLogin = NativeLogin(
                        loginFormSupervisor.form.value.getFieldValue(
                            FormSectionTypeUiModel.EMAIL, emptyIfNoField = true
                        ),
                        loginFormSupervisor.form.value.getFieldValue(
                            FormSectionTypeUiModel.PASSWORD, emptyIfNoField = true
                        )
                    )
                )
                // On success, the success event is sent first. Because the channel suspends until
                // it is collected, the analytics, AppsFlyer and app events run only after the
                // screen receives it.
                nativeLoginUseCase.run(params).fold(
                    onSuccess = {
                        loginSuccessChannel.send(Unit)
                        trackEvent(NativeLoginTrackingUiModel.OnLoginSuccessEvent)
                        appsFlyerTracker.logEvent(
                            TAG,
                            AppsFlyerEvent.Login
                        )
                        eventSender.sendEvent(AppEvent.LogInEvent)
                    },
                    onFailure = { throwable ->
                        var uiException: NativeLoginExceptionUiModel? = null
                        trackEvent(NativeLoginTrackingUiModel.OnLoginFailureEvent)
                        monitorAction.reportError(
                            NativeLoginMonitoring.Error.LogInError(
                                throwable
                            )
                        )
                        if (throwable is NativeLoginException) {
                            // Only NativeLoginException is mapped. Any other throwable leaves
                            // uiException null, so it is tracked and reported but shows no
                            // notification.
                            uiException = when (throwable) {
                                is NativeLoginException.InvalidPassword -> {
                                    // Keeps the exception's own message so it can be shown to the
                                    // user.
                                    NativeLoginExceptionUiModel.InvalidPassword(throwable.message)
                                }
                                else -> {
                                    NativeLoginExceptionUiModel.UnknownError(throwable.message)
                                }
                            }
                        }

                        when (uiException) {
                            // Unmapped failures end here with no message shown.
                            null -> {}
                            is NativeLoginExceptionUiModel.InvalidPassword -> {
                                // The message is shown as literal text, or empty text when the
                                // exception had none.
                                val invalidUiModel =
                                    StringResourceUiModel.Text(uiException.message.orEmpty())
                                val notificationUiModel = notificationBuilder.buildNotification(
                                    message = invalidUiModel,
                                    success = false
                                )
                                notificationChannel.send(notificationUiModel)
                            }
                            else -> {
                                // Every other mapped case shows the generic error string instead
                                // of the exception's message.
                                val unhandledUiModel = StringResourceUiModel.ResId(CoreR.string.error_generic)
                                val notificationUiModel = notificationBuilder.buildNotification(
                                    unhandledUiModel,
                                    false
                                )
                                notificationChannel.send(notificationUiModel)
                            }
                        }
                    }
                )

                // Runs after either branch of fold, turning loading off and ending the monitoring
                // action.
                loadingState.value = false
                monitorAction.clear()
            }
        }
    }

    /**
     * Called by the form supervisor on each field edit. It mirrors the value into the local model,
     * writes it back to the form and recomputes isFormValid.
     */
    override fun onFieldChanged(sectionType: FormSectionTypeUiModel, value: Any?) {
        when (sectionType) {
            FormSectionTypeUiModel.EMAIL -> {
                // Any edit to the email clears a shown email error.
                emailValidationRules.updateEmailError(
                    value = false,
                    snackBarEmail = null
                )
                // Stored as value.toString(), so a null value becomes the text "null".
                modelState.value = modelState.value.copy(
                    email = value.toString()
                )
            }
            FormSectionTypeUiModel.PASSWORD -> {
                // The password model is updated in place rather than through copy.
                modelState.value.passwordUiModel.onPasswordChanged(value.toString())
                // Clearing the password also clears its validation state.
                if (value.toString().isEmpty()) {
                    modelState.value.passwordUiModel.resetValidationState()
                }
            }
            else -> {}
        }

        // The form receives the value before validity is checked, so the check below sees the new
        // value.
        loginFormSupervisor.updateSectionValue(
            sectionType = sectionType,
            value = value,
            dispatchControl = { }
        )
        // For example, a valid email with an empty password fails the password rule, so
        // isFormValid is false. A blank email also makes it false even when all fields pass.
        modelState.value = modelState.value.copy(
            isFormValid = loginFormSupervisor.form.value.allFieldsValid() && modelState.value.email.isNotBlank()
        )
    }

}
