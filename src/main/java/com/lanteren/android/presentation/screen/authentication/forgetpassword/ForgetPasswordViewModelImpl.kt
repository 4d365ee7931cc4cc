/*
 * Runs a forgot-password flow: an email is format-checked and sent to a use case that requests a
 * verification code, the user enters that code, and a new password from a form loaded from the
 * backend is submitted with the email and code. Seven state sources, including the dynamic form
 * held by the form supervisor, are merged into one view state, while one-off outcomes go out on
 * two shared flows. The email starts from the navigation route and the password form is loaded
 * once at construction. Each submit runs in the ViewModel scope, and analytics hits are built from
 * tracking models and sent through the tracker.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.authentication.ForgetPasswordMonitoring
import com.lanteren.android.domain.usecase.authentication.oauth.ForgetPasswordInitiateUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.ForgetPasswordValidateUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetRegistrationFormUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordUiEvent
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginRoute
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.authentication.forgetpassword.ForgetPasswordException
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel implementation for Forget Password Screen.
 *
 * This ViewModel:
 * - Extracts the email from navigation arguments
 * - Manages password form state
 * - Handles OTP validation and password reset
 *
 * @property savedStateHandle SavedStateHandle from the navigation back stack entry
 * @property monitor The Monitor
 * @property initiatePasswordUseCase UseCase to request a new validation email after email submission
 * @property validatePasswordUseCase UseCase to validate the password entered
 * @property formSupervisor DynamicForm to handle backend form
 * @property registrationFormUseCase UseCase to get registration form
 * @property requireUserInAppDispatchUseCase The UseCase holding inAppDispatch
 * @property passwordValidationRules Password validation rules to be used with the form field
 */
@HiltViewModel
internal class ForgetPasswordViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val monitor: Monitor,
    private val initiatePasswordUseCase: ForgetPasswordInitiateUseCase,
    private val validatePasswordUseCase: ForgetPasswordValidateUseCase,
    internal val formSupervisor: DynamicFormSupervisor,
    private val registrationFormUseCase: GetRegistrationFormUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val passwordValidationRules: FormPasswordValidationRules,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(),
    ForgetPasswordViewModel {
    /**
     * Resolved once at construction and reused for both the registration form request and the
     * monitoring root action, so every call made by this instance uses the same dispatch.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Extract arguments from the route.
     */
    private val args = savedStateHandle.toRoute<NativeLoginRoute.ForgetPassword>()

    /**
     * The email flow state, initialized from navigation arguments.
     */
    private val emailFlow: MutableStateFlow<String> =
        MutableStateFlow(args.email)

    /**
     * OTP code flow state.
     */
    private val otpCodeFlow = MutableStateFlow("")

    /**
     * EmailError flow state.
     */
    private val emailErrorFlow = MutableStateFlow(false)

    /**
     * OtpError flow state.
     */
    private val otpErrorFlow = MutableStateFlow<String?>(null)

    /**
     * Password flow state.
     */
    internal val passwordUiModelFlow =
        MutableStateFlow(PasswordUiModel())

    /**
     * Loading state flow.
     */
    private val loadingFlow = MutableStateFlow(false)

    /**
     * Event emitted.
     */
    private val mutableEvent = MutableSharedFlow<ForgetPasswordUiEvent>(extraBufferCapacity = 1)
    /**
     * Events are emitted with a buffer of one and no replay, so an event emitted while no
     * collector is active is dropped rather than kept for later; the screen must already be
     * collecting when onBackPressed or onNavigateBack emits.
     */
    override val event: SharedFlow<ForgetPasswordUiEvent> =
        mutableEvent.asSharedFlow()

    /**
     * Carries the outcome of onSendCodeClick, true when the code request succeeded and false
     * otherwise; like event, it has no replay.
     */
    private val mutableOnResendCode = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    override val onResendCode: SharedFlow<Boolean> = mutableOnResendCode.asSharedFlow()

    /**
     * Reads the current password model once, so it is not reactive: it returns true only when the
     * confirmation field carries no error and the password itself reports valid; a valid password
     * with a flagged confirmation still gives false.
     */
    override fun isResendCodeEnabled(): Boolean {
        val password = passwordUiModelFlow.value
        val isConfirmPasswordError = password.passwordValidationState.value.isConfirmPasswordError
        return !isConfirmPasswordError && password.isPasswordValid()
    }

    /**
     * Placed below the fields it uses because Kotlin runs property initializers and init blocks in
     * declaration order; loadPasswordForm reads inAppDispatch and passwordUiModelFlow, which are
     * already set here, while viewState is not yet assigned at this point.
     */
    init {
        viewModelScope.launch {
            loadPasswordForm()
        }
    }

    /**
     * Asks the supervisor to load the registration form and keep only its new-password and
     * confirm-password sections. Each kept section gets a validation rule built from the form,
     * which is read through a lambda so that later form updates are seen, and from the password
     * model. onLoaded does nothing, so the loaded form reaches the screen only through
     * formSupervisor.form in viewState.
     */
    private suspend fun loadPasswordForm() {
        val sectionTypes = setOf(
            FormSectionTypeUiModel.NEW_PASSWORD,
            FormSectionTypeUiModel.CONFIRM_PASSWORD
        )
        formSupervisor.loadDynamicForm(
            loadForm = {
                registrationFormUseCase.run(inAppDispatch)
            },
            // Only the password sections of the registration form are kept
            sectionFilter = { sectionType -> sectionType in sectionTypes },
            validationRules = { sectionType ->
                FormPasswordValidationRules.passwordValidationRule(
                    { formSupervisor.form.value }, passwordUiModelFlow.value, sectionType
                )
            },
            onLoaded = { }
        )
    }

    /**
     * The ViewState for the ForgetPassword screen.
     */
    override val viewState: StateFlow<ForgetPasswordViewState> =
        combine(
            flows = listOf(
                emailFlow,
                otpCodeFlow,
                emailErrorFlow,
                otpErrorFlow,
                passwordUiModelFlow,
                loadingFlow,
                formSupervisor.form
            )
        ) {
            // The indices follow the order of the flows list above, so reordering or inserting a
            // flow there means shifting these casts, or a wrong cast throws at runtime. Lazily
            // starts collecting on the first subscriber and keeps running until viewModelScope is
            // cancelled; until combine produces its first value, subscribers see the default
            // ForgetPasswordViewState().
            ForgetPasswordViewState(
                email = it[0] as String,
                otpCode = it[1] as String,
                isEmailOnError = it[2] as Boolean,
                otpErrorMessage = it[3] as String?,
                password = it[4] as PasswordUiModel,
                isLoading = it[5] as Boolean,
                forgetPasswordForm = it[6] as FormUiModel
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = ForgetPasswordViewState()
        )

    /**
     * Checks the email format and, if it passes, asks the initiate use case to send a code; on
     * success the screen gets ForgetPasswordInitiateSuccess, and on failure no event is emitted
     * and only the loading flag is cleared.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            loadingFlow.value = true
            val isEmailValid = Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
                .matches(emailFlow.value)

            // An invalid email sets the flag exposed as isEmailOnError and returns without calling
            // the use case; the flag stays set until submitEmail clears it.
            if (!isEmailValid) {
                emailErrorFlow.value = true
                loadingFlow.value = false
                return@launch
            }

            // The email sent here is the same value that was just checked, because the coroutine
            // does not suspend between the check and this read.
            val forgetPasswordResult = initiatePasswordUseCase.run(emailFlow.value)

            if (forgetPasswordResult.isSuccess) {
                mutableEvent.emit(ForgetPasswordUiEvent.ForgetPasswordInitiateSuccess)
            }
            loadingFlow.value = false
        }
    }

    /**
     * Stores the OTP code typed by the user and clears any OTP error message left by a rejected
     * reset, so the message disappears as soon as the code is edited.
     */
    override fun updateEmail(otpCode: String) {
        otpErrorFlow.value = null
        otpCodeFlow.value = otpCode
    }

    override fun trackScreen(hit: ForgetPasswordTrackingUiModel) {
        // The when is used as an expression without an else, so the compiler requires a branch for
        // every tracking model; the three screen hits share pageType and screenName and differ
        // only in pageName.
        val analyticsHit: Hit = when (hit) {
            ForgetPasswordTrackingUiModel.ForgetPasswordEmailScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "identification_forgot_password",
                    pageType = "identification_forgot_password",
                    screenName = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.ForgetPasswordResetScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "identification_reset_code",
                    pageType = "identification_forgot_password",
                    screenName = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.ForgetPasswordEditPasswordScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "identification_create_new_password",
                    pageType = "identification_forgot_password",
                    screenName = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.OnSendCodeCtaEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "send_code_cta_click",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.OnConfirmOnResetCodeEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "reset_code_confirm_cta",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            // Unlike the other event hits, this one passes no pageType, so the default value of
            // that DefaultEventHit parameter applies.
            ForgetPasswordTrackingUiModel.OnSendCodeAgainEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "send_code_again",
                    eventLabel = "mylv_native",
                    eventScreen = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.OnForgetPasswordConfirmEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "new_password_confirm_cta",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            // The only hit that sets an explicit HitType; every other branch leaves type at its
            // default.
            ForgetPasswordTrackingUiModel.PasswordResetSuccess ->
                Hit.EventHit.DefaultEventHit(
                    type = HitType.PasswordResetSuccess,
                    eventCategory = "new_password_creation",
                    eventAction = "password_reset_success",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.PasswordResetFailure ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "password_reset_fail",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.OnCloseEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "close",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )

            ForgetPasswordTrackingUiModel.OnPreviousEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "new_password_creation",
                    eventAction = "back_button",
                    eventLabel = "mylv_native",
                    pageType = "create_new_password",
                    eventScreen = "mylv_native_authentification"
                )
        }
        analyticsTracker.sendHit(hit = analyticsHit)
    }

    /**
     * Requests a new code for the current email without the format check or the loading flag, and
     * reports the result on onResendCode as true or false.
     */
    override fun onSendCodeClick() {
        viewModelScope.launch {
            val forgetPasswordResult = initiatePasswordUseCase.run(emailFlow.value)

            if (forgetPasswordResult.isSuccess) {
                mutableOnResendCode.emit(true)
            } else {
                mutableOnResendCode.emit(false)
            }
        }
    }

    /**
     * The supervisor receives the raw value first so the form section stays current; the password
     * model is then updated only for the two password sections, and any other section type only
     * reaches the supervisor.
     */
    override fun onFormFieldChanged(sectionType: FormSectionTypeUiModel, value: Any?) {

        formSupervisor.updateSectionValue(sectionType, value)

        when (sectionType) {
            FormSectionTypeUiModel.NEW_PASSWORD -> {
                val password = passwordUiModelFlow.value
                // Clears the API error set after a reset failed with PasswordAlreadyUsed, so
                // typing a new password removes that message.
                password.hasApiError.value = null
                val typedPassword = value.toString()
                password.onPasswordChanged(typedPassword)
                // An emptied field resets the validation state, so no rule failures are shown for
                // a blank password.
                if (typedPassword.isEmpty()) {
                    password.resetValidationState()
                }
            }

            // Stores the confirmation and re-runs its check on the password model, whose
            // isConfirmPasswordError is what isResendCodeEnabled reads.
            FormSectionTypeUiModel.CONFIRM_PASSWORD -> passwordUiModelFlow.value.run {
                confirmPassword.value = value.toString()
                validateConfirmPassword()
            }

            else -> {}
        }
    }

    override fun submitEmail(email: String) {
        emailErrorFlow.value = false
        emailFlow.value = email.replace("\n", "")
    }

    /**
     * Submits the email, new password and OTP code to the validate use case inside a monitoring
     * root action. On success it tracks PasswordResetSuccess and emits ForgetPasswordSuccess. On
     * failure it tracks PasswordResetFailure, reports the error to the monitor and emits
     * ForgetPasswordError with a mapped UI model.
     */
    override fun onNavigateBack() {
        viewModelScope.launch {
            val monitorAction = monitor.startRootAction(
                dispatch = inAppDispatch,
                name = ForgetPasswordMonitoring.Action.LoadForgetPassword
            )

            loadingFlow.value = true
            val forgetPasswordValidation = ForgetPasswordValidation(
                login = emailFlow.value,
                newPassword = passwordUiModelFlow.value.password.value,
                verificationCode = otpCodeFlow.value
            )
            val forgetPasswordResult = validatePasswordUseCase.run(forgetPasswordValidation)

            // The use case returns a Result, so a failure arrives here as its exception rather
            // than being thrown; null means the reset succeeded.
            val error = forgetPasswordResult.exceptionOrNull()
            if (error == null) {
                trackScreen(ForgetPasswordTrackingUiModel.PasswordResetSuccess)
                mutableEvent.emit(ForgetPasswordUiEvent.ForgetPasswordSuccess)
            } else {
                trackScreen(ForgetPasswordTrackingUiModel.PasswordResetFailure)
                monitorAction.reportError(ForgetPasswordMonitoring.Error.LoadForgetPasswordError(error))
                // The three known domain exceptions keep their message, any other
                // ForgetPasswordException subtype becomes UnknownError with its message, and
                // errors outside this hierarchy become UnknownError with a null message.
                if (error is ForgetPasswordException) {
                    val forgetPasswordException = when (error) {
                        is ForgetPasswordException.PasswordAlreadyUsed -> {
                            ForgetPasswordExceptionUiModel.PasswordAlreadyUsed(error.message)
                        }

                        is ForgetPasswordException.InvalidOtp -> {
                            ForgetPasswordExceptionUiModel.InvalidOtp(error.message)
                        }

                        is ForgetPasswordException.ExpiredOtp -> {
                            ForgetPasswordExceptionUiModel.ExpiredOtp(error.message)
                        }

                        else -> {
                            ForgetPasswordExceptionUiModel.UnknownError(
                                error.message
                            )
                        }
                    }

                    // An expired or invalid code puts the server message into otpErrorFlow, where
                    // it is shown as otpErrorMessage until updateEmail clears it.
                    if (forgetPasswordException is ForgetPasswordExceptionUiModel.ExpiredOtp || forgetPasswordException is ForgetPasswordExceptionUiModel.InvalidOtp) {
                        otpErrorFlow.value = error.message
                    }

                    // A reused password sets hasApiError to the message, or to an empty string
                    // when there is none so the error stays non-null, and clears the form so both
                    // password fields must be typed again.
                    if (forgetPasswordException is ForgetPasswordExceptionUiModel.PasswordAlreadyUsed) {
                        passwordUiModelFlow.value.hasApiError.value = forgetPasswordException.message
                            ?: ""
                        formSupervisor.clearForm()
                    }

                    mutableEvent.emit(
                        ForgetPasswordUiEvent.ForgetPasswordError(
                            error = forgetPasswordException
                        )
                    )
                } else {
                    mutableEvent.emit(
                        ForgetPasswordUiEvent.ForgetPasswordError(
                            error = ForgetPasswordExceptionUiModel.UnknownError(
                                null
                            )
                        )
                    )
                }
            }
            // Runs after both branches, so the loading flag drops and the monitoring action is
            // cleared whether the reset succeeded or failed.
            loadingFlow.value = false
            monitorAction.clear()
        }
    }
}
