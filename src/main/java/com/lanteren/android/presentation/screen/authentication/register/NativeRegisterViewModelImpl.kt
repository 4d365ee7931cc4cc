/*
 * Drives a four-step native account registration screen: credentials, personal information, birth
 * and contact details with consents, then an activation code. Five DynamicFormSupervisor instances
 * each hold one form, filtered from the same registration form. Their forms are merged with the
 * per-step UI states into one viewState. Field edits go through onFieldUpdated, which updates the
 * owning supervisor, adjusts error and consent state, then recomputes that step's completion flag.
 * onConfirmStep advances step two directly and otherwise launches the step's confirmation routine.
 * The in-app dispatch region, read once at construction, decides which consent sections load and
 * which birthdate rules apply.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.screen.authentication.register.confirmStepFour as validateRegistrationCode
import com.lanteren.android.presentation.screen.authentication.register.confirmStepOne as checkAccountStatusStep
import com.lanteren.android.presentation.screen.authentication.register.confirmStepThree as initiateRegistrationStep
import com.lanteren.android.presentation.screen.authentication.register.initiateRegistration as initiateRegistrationWithForms
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.account.GetAccountStatusUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.RegisterValidateUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetRegistrationFormUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.authentication.oauth.RegisterInitiateUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.common.validation.EmailValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.GenericFieldValidationRules
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.register.models.ConsentDataTracking
import com.lanteren.android.presentation.screen.authentication.register.models.MarketingChannelDataTracking
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepFourUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepOneUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepThreeUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepTwoUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isCanada
import com.lanteren.foundation.model.domain.model.dispatch.isNorthAmerica
import com.lanteren.foundation.model.domain.model.dispatch.isUnitedStates
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Hilt constructs this view model. Each of the five DynamicFormSupervisor parameters backs exactly
 * one form in this class: step one, step two, step three, major consents and minor consents.
 */
@HiltViewModel
class NativeRegisterViewModelImpl @Inject constructor(
    application: Application,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    savedStateHandle: SavedStateHandle,
    internal val monitor: Monitor,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val passwordValidationRules: FormPasswordValidationRules,
    internal val emailValidationRules: EmailValidationRules,
    private val phoneValidationRules: PhoneValidationRules,
    private val genericFieldValidationRules: GenericFieldValidationRules,
    internal val getAccountStatusUseCase: GetAccountStatusUseCase,
    internal val stepOneRegistrationFormSupervisor: DynamicFormSupervisor,
    internal val stepTwoRegistrationFormSupervisor: DynamicFormSupervisor,
    internal val stepThreeRegistrationFormSupervisor: DynamicFormSupervisor,
    internal val majorConsentRegistrationFormSupervisor: DynamicFormSupervisor,
    internal val minorConsentRegistrationFormSupervisor: DynamicFormSupervisor,
    internal val getRegistrationFormUseCase: GetRegistrationFormUseCase,
    internal val registerInitiateUseCase: RegisterInitiateUseCase,
    internal val registerValidateUseCase: RegisterValidateUseCase,
    internal val eventSender: LVEventSender,
    private val tracker: AnalyticsTracker,
    internal val notificationBuilder: NotificationBuilder,
    json: Json
) : AndroidViewModel(application), NativeRegisterViewModel {

    /**
     * Holds the current step as a Step ordinal rather than the enum. goToNextStep and
     * goToPreviousStep clamp it between the ordinals of STEP_ONE and STEP_FOUR, while confirmation
     * callbacks emit a target ordinal directly.
     */
    internal val currentStepState = MutableStateFlow(Step.STEP_ONE.ordinal)
    override val currentStep = currentStepState.asStateFlow()

    internal val bottomSheetChannel = Channel<NativeRegisterBottomSheetScreen>()
    override val bottomSheet = bottomSheetChannel.receiveAsFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until the screen
     * collects it. receiveAsFlow hands every value to one collector only, which is why the sends
     * in this class run inside launched coroutines.
     */
    internal val notificationChannel = Channel<NotificationUiModel>()
    override val notification = notificationChannel.receiveAsFlow()

    /**
     * Each step's UI model lives in its own flow. Updates replace the value with a copy so
     * viewState re-emits, while nested models such as the password, phone or name field models are
     * mutated in place and stay shared by every copy.
     */
    internal val stepOneState = MutableStateFlow(NativeRegisterStepOneUiModel())
    internal val stepTwoState = MutableStateFlow(NativeRegisterStepTwoUiModel())
    internal val stepThreeState = MutableStateFlow(NativeRegisterStepThreeUiModel())
    internal val stepFourState = MutableStateFlow(NativeRegisterStepFourUiModel())
    /**
     * Set to true when a confirmation starts. viewState exposes it as isLoading, so any path that
     * ends a confirmation has to set it back to false.
     */
    internal val isLoadingState = MutableStateFlow(false)
    /**
     * The instant the date picker returned, or null until one is picked. isPickedBirthdateOfAge
     * computes the age from it, so a null value counts as under age.
     */
    internal val birthdateState = MutableStateFlow<Instant?>(null)
    // The registration identifier the initiation returned; step four validates the code against it.
    internal val apiErrorState = MutableStateFlow<String?>(null)

    /**
     * Resolved once at construction. The region lists and the isUnitedStates, isCanada and
     * isNorthAmerica checks throughout read this snapshot, and every form load passes it to the
     * form use case.
     */
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    internal val loginSuccessChannel = Channel<Unit>()
    override val loginSuccessEvent = loginSuccessChannel.receiveAsFlow()

    internal val exitChannel = Channel<NotificationUiModel>()
    override val exitRegistrationEvent = exitChannel.receiveAsFlow()

    /**
     * Regions in this list get the consent setup that depends on the GOOGLE_CUSTOMER_MATCH feature
     * in loadConsentForms. They also have marketing emails pre-checked when the privacy policy is
     * ticked.
     */
    private val europeRegionCodes = listOf(
        RegionCode.FRANCE,
        RegionCode.GERMANY,
        RegionCode.SPAIN,
        RegionCode.ITALY,
        RegionCode.UNITED_ARAB_EMIRATES,
        RegionCode.SAUDI_ARABIA,
        RegionCode.HONG_KONG,
        RegionCode.THAILAND,
        RegionCode.UNITED_KINGDOM,
        RegionCode.BELGIUM,
        RegionCode.DENMARK,
        RegionCode.FINLAND,
        RegionCode.IRELAND,
        RegionCode.LUXEMBOURG,
        RegionCode.NETHERLANDS,
        RegionCode.AUSTRIA,
        RegionCode.SWEDEN
    )

    /**
     * These regions load a single consent form holding the all-marketing and privacy policy
     * sections, with no minor consent form.
     */
    private val asiaPacificRegionCodes = listOf(
        RegionCode.AUSTRALIA,
        RegionCode.NEW_ZEALAND,
        RegionCode.JAPAN,
        RegionCode.SOUTH_KOREA,
        RegionCode.SINGAPORE,
        RegionCode.MALAYSIA
    )

    /**
     * These regions load only the privacy policy consent.
     */
    private val americasRegionCodes = listOf(
        RegionCode.BRAZIL,
        RegionCode.MEXICO,
        RegionCode.INTERNATIONAL
    )

    /**
     * Tracks launched jobs by tag so that a tagged task can be checked before it is started again.
     * Only TAG_LOAD_DYNAMIC_FORM is used as a key.
     */
    private val jobs = LinkedHashMap<String, Job>()

    /**
     * combine with ten flows takes the array overload, so each value arrives untyped by position
     * and is cast back. The indexes below must follow the order of the flows listed here, and
     * adding a flow means adding its index. SharingStarted.Lazily starts collecting on the first
     * subscriber and keeps running until viewModelScope is cancelled. An empty
     * NativeRegisterViewState is shown until every source has emitted.
     */
    override val viewState: StateFlow<NativeRegisterViewState> = combine(
        stepOneState,
        stepOneRegistrationFormSupervisor.form,
        stepTwoState,
        stepTwoRegistrationFormSupervisor.form,
        stepThreeState,
        stepThreeRegistrationFormSupervisor.form,
        stepFourState,
        majorConsentRegistrationFormSupervisor.form,
        minorConsentRegistrationFormSupervisor.form,
        isLoadingState
    ) { flows ->

        return@combine NativeRegisterViewState(
            nativeRegisterStepOneUiModel = flows[0] as NativeRegisterStepOneUiModel,
            formStepOne = flows[1] as FormUiModel,
            nativeRegisterStepTwoUiModel = flows[2] as NativeRegisterStepTwoUiModel,
            formStepTwo = flows[3] as FormUiModel,
            nativeRegisterStepThreeUiModel = flows[4] as NativeRegisterStepThreeUiModel,
            formStepThree = flows[5] as FormUiModel,
            nativeRegisterStepFourUiModel = flows[6] as NativeRegisterStepFourUiModel,
            majorConsents = flows[7] as FormUiModel,
            minorConsents = flows[8] as FormUiModel,
            isLoading = flows[9] as Boolean
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, NativeRegisterViewState())

    /**
     * Reads a JSON string saved under KEY_KISA_CONSENTS and decodes it into KisaConsents. An
     * absent key leaves this null, and malformed JSON throws during construction. Property
     * initializers run in declaration order, so this value is set before the init block runs.
     */
    internal val kisaConsents = savedStateHandle.get<String>("KEY_KISA_CONSENTS")?.let {
        json.decodeFromString(KisaConsents.serializer(), it)
    }

    init {
        // Only start loading the registration forms if no load is already running
        val job = jobs[TAG_LOAD_DYNAMIC_FORM]
        // jobs starts empty, so in this init the check always passes. The four loads run one after
        // another in a single coroutine, so the consent forms load last, and an exception thrown
        // by an earlier load stops the later ones.
        if (job == null || !job.isActive) {
            jobs[TAG_LOAD_DYNAMIC_FORM] = viewModelScope.launch {
                loadStepOneForm()
                loadStepTwoForm()
                loadStepThreeForm()
                loadConsentForms()
            }
        }
        // Computed from the dispatch alone, so this flag does not wait for any form load.
        stepThreeState.value = stepThreeState.value.copy(isCcpaLocale = inAppDispatch.isNorthAmerica())
    }

    override fun trackHit(hit: NativeRegisterTrackingUiModel) {
        // Maps each tracking model to one analytics hit. Every hit uses the pageType
        // mylv_native_authentification, screen hits use the page account_creation_steps, and event
        // hits use the screen account_creation. The when is used as an expression, so a new
        // tracking model fails to compile until it gets a branch here.
        val analyticsHit = when (hit) {
            NativeRegisterTrackingUiModel.NativeRegisterCredentialsScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "account_creation_credentials_step",
                    pageName = "account_creation_steps",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.NativeRegisterPersonalInformationScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "account_creation_personal_info_step",
                    pageName = "account_creation_steps",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.NativeRegisterBirthInformationScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "account_creation_birth_info_step",
                    pageName = "account_creation_steps",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.NativeRegisterActivateYourAccountScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "account_creation_activation_step",
                    pageName = "account_creation_steps",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmCredentialCtaEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "confirm_credentials_cta",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmCredentialSuccess ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "credentials_step_success",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmPersonalInfoCtaEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "confirm_personal_info_cta",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmPersonalInfoSuccess ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "personal_info_step_success",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmBirthInfoCtaEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "confirm_birth_info_cta",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmBirthInfoSuccess ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "birth_info_step_success",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmActivateAccountCtaEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "activate_cta_click",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnConfirmActivateAccountSuccess ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "account_activation_step_success",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            NativeRegisterTrackingUiModel.OnResendCodeActivateAccountEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "resend_account_activation_code",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            // Only the registration success hit sets a HitType, marking it as a registration.
            NativeRegisterTrackingUiModel.OnAccountRegistrationSuccessEvent ->
                Hit.EventHit.DefaultEventHit(
                    type = HitType.Register,
                    eventScreen = "account_creation",
                    eventLabel = "registration_successful",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification"
                )

            // The failure hit uses the generic action "event" instead of create_an_account.
            NativeRegisterTrackingUiModel.OnAccountRegistrationFailureEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "registration_failed",
                    eventCategory = "mylv_native",
                    eventAction = "event",
                    pageType = "mylv_native_authentification"
                )

            is NativeRegisterTrackingUiModel.OnRegistrationCloseEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "close",
                    eventCategory = "mylv_native",
                    eventAction = "create_an_account",
                    pageType = "mylv_native_authentification",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.contentId)
                    )
                )

            is NativeRegisterTrackingUiModel.OnConsentCheckBoxClick -> {
                // Builds the pairs in insertion order, with commas both inside and between pairs.
                // For example, email true, sms false and online platforms true gives
                // "email,true,sms,false,online_platforms,true".
                val contentId = mapOf(
                    "email" to hit.consentData.email,
                    "sms" to hit.consentData.sms,
                    "online_platforms" to hit.consentData.onlinePlatforms
                ).entries.joinToString(",") { "${it.key},${it.value}" }

                // Booleans become 1 or 0 and the pairs are joined by "|". The same flags as above
                // give "marketing_email,1|marketing_sms,0|gcm,1".
                val marketingChannelType = mapOf(
                    "marketing_email" to if (hit.marketingChannel.marketingEmail) 1 else 0,
                    "marketing_sms" to if (hit.marketingChannel.marketingSms) 1 else 0,
                    "gcm" to if (hit.marketingChannel.gcm) 1 else 0
                ).entries.joinToString("|") { "${it.key},${it.value}" }

                // eventLabel carries the consent type built by trackConsentClick, such as
                // email_tick.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = hit.type,
                    eventCategory = "mylv_native",
                    eventAction = "click",
                    pageType = "mylv_native_authentification",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(contentId),
                        AdditionalProperty.MarketingChannelType(marketingChannelType)
                    )
                )
            }

            is NativeRegisterTrackingUiModel.OnSmsMarketingConsentWithoutPhoneNumberEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "account_creation",
                    eventLabel = "missing_phone_number_for_sms_marketing_consent",
                    eventCategory = "mylv_native",
                    eventAction = "click",
                    pageType = "mylv_native_authentification",
                    additionalProperties = listOf(AdditionalProperty.ContentId("missing_phone_number_form"))
                )
        }

        // Sends exactly one hit per call.
        tracker.sendHit(analyticsHit)
    }

    override fun onConfirmStep(step: Step) {
        when (step) {
            Step.STEP_ONE -> {
                // Step one's confirmation runs in a coroutine and tracks its CTA event there.
                confirmStepOne()
            }

            // Step two needs no server call: it moves forward at once and tracks success right
            // away.
            Step.STEP_TWO -> {
                goToNextStep()
                trackHit(NativeRegisterTrackingUiModel.OnConfirmPersonalInfoSuccess)
            }

            Step.STEP_THREE -> {
                // Step three raises the loading flag and starts the registration initiation.
                confirmStepThree()
            }

            Step.STEP_FOUR -> {
                // Step four raises the loading flag and checks the typed activation code.
                confirmStepFour()
            }
        }
    }

    override fun goToPreviousStep() {
        viewModelScope.launch {
            // The value is read inside the coroutine. If it already equals STEP_ONE's ordinal,
            // subtracting one falls below it and maxOf clamps it back.
            val previousStep = maxOf(currentStepState.value - 1, Step.STEP_ONE.ordinal)
            currentStepState.emit(previousStep)
        }
    }

    override fun onOtpCodeChanged(otpCode: String) {
        // Calls clear on the OTP model held by the current state, then replaces the state with a
        // copy carrying the new code. The copy keeps that same OTP model, so the cleared state
        // carries over.
        stepFourState.value.otpFormUiModel.clear()
        stepFourState.value = stepFourState.value.copy(otpCode = otpCode)
    }

    /**
     * Builds the consent checkbox hit from the current minor consent form rather than from the
     * clicked value alone. When called from step three in onFieldUpdated, the supervisors were
     * updated first, so the flags already include this click. Absent sections count as unchecked.
     */
    fun trackConsentClick(consentName: String, isConsentChecked: Boolean) {
        val minorConsentForm = minorConsentRegistrationFormSupervisor.form.value

        val marketingEmailChecked = minorConsentForm.getBooleanValue(
            FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
        ) ?: false

        val onlinePlatformsChecked = minorConsentForm.getBooleanValue(
            FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
        ) ?: false

        val marketingSmsChecked = minorConsentForm.getBooleanValue(
            FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
        ) ?: false

        // Consent section names map to short labels. MARKETING_TEXTS_CONSENT becomes sms_consent,
        // and any other name, such as PRIVACY_POLICY_CONSENT, passes through unchanged.
        val mappedConsentName = when (consentName) {
            FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT.name -> "email"
            FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT.name -> "online_platforms"
            FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT.name -> "sms_consent"
            else -> consentName
        }

        val checkedState = if (isConsentChecked) "tick" else "untick"

        // The label joins the name and the state; for example, a ticked marketing email box gives
        // email_tick. The online platforms flag fills both consentData.onlinePlatforms and
        // marketingChannel.gcm.
        val hit = NativeRegisterTrackingUiModel.OnConsentCheckBoxClick(
            type = "${mappedConsentName}_${checkedState}",
            marketingChannel = MarketingChannelDataTracking(
                marketingEmail = marketingEmailChecked,
                marketingSms = marketingSmsChecked,
                gcm = onlinePlatformsChecked
            ),
            consentData = ConsentDataTracking(
                email = marketingEmailChecked,
                sms = marketingSmsChecked,
                onlinePlatforms = onlinePlatformsChecked
            )
        )

        trackHit(hit)
    }

    /**
     * Recomputes only the requested step's completion flag from the current forms. Step four has
     * no flag here.
     */
    override fun validateStep(step: Step) {
        when (step) {
            Step.STEP_ONE ->
                stepOneState.value = stepOneState.value.copy(
                    stepOneCompleted = stepOneRegistrationFormSupervisor.form.value.allFieldsValid()
                )
            Step.STEP_TWO ->
                stepTwoState.value = stepTwoState.value.copy(
                    stepTwoCompleted = stepTwoRegistrationFormSupervisor.form.value.allFieldsValid()
                )

            // Step three uses hasAllValidFields, so the consent forms and the United States and
            // Canada birthdate rule count as well.
            Step.STEP_THREE -> {
                stepThreeState.value = stepThreeState.value.copy(
                    stepThreeCompleted = hasAllValidFields(
                        inAppDispatch,
                        stepThreeRegistrationFormSupervisor.form.value,
                        majorConsentRegistrationFormSupervisor.form.value,
                        minorConsentRegistrationFormSupervisor.form.value
                    )
                )
            }

            Step.STEP_FOUR -> return
        }
    }

    fun goToNextStep() {
        viewModelScope.launch {
            // first() on a StateFlow returns its current value without waiting. minOf keeps the
            // value at STEP_FOUR's ordinal when it is already there.
            val nextStep = minOf(currentStepState.first() + 1, Step.STEP_FOUR.ordinal)
            currentStepState.emit(nextStep)
        }
    }

    override fun onSectionFocused(sectionType: FormSectionTypeUiModel) {
        // Only focusing the birthdate section opens the date picker; focusing any other section
        // leaves the picker as it is.
        if (sectionType == FormSectionTypeUiModel.BIRTHDATE) {
            stepThreeState.value = stepThreeState.value.copy(showDatePicker = true)
        }
    }

    override fun onSectionBlurred() {
        // Any blur closes the picker, including a blur from a section that never opened it.
        stepThreeState.value = stepThreeState.value.copy(showDatePicker = false)
    }

    override fun onBirthdateSelected(birthdateMillis: Long) {
        // runCatching discards any exception from these steps without reporting it. birthdateState
        // is assigned first, so it may already hold the new instant when a later step fails.
        runCatching {
            birthdateState.value = Instant.ofEpochMilli(birthdateMillis)
            // Formats in UTC into dd/MM/yyyy, with the day and month zero-padded to two digits.
            val localDate = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(birthdateMillis),
                ZoneOffset.UTC
            )
            val birthDate = DateTimeUtils.formatWithPattern(DATE_PATTERN_ZERO_DIGIT, localDate)
            stepThreeState.value = stepThreeState.value.copy(
                birthDateInMillis = birthdateMillis,
                formattedBirthDate = birthDate
            )
            // Routing the formatted date through onFieldUpdated stores it in the step three form.
            // It also runs the birthdate age check and the completion recomputation there.
            onFieldUpdated(
                Step.STEP_THREE,
                FormSectionTypeUiModel.BIRTHDATE,
                birthDate
            )
        }
    }

    /**
     * Each call passes its own loadForm lambda, which asks the use case for the full registration
     * form of this dispatch. sectionFilter keeps only the listed section types in this
     * supervisor's form.
     */
    private suspend fun loadMajorConsentForm(forms: List<FormSectionTypeUiModel>) {
        majorConsentRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getRegistrationFormUseCase.run(inAppDispatch) },
            sectionFilter = { sectionType -> sectionType in forms },
        )
    }

    /**
     * Works like the major consent loader but fills the minor consent supervisor, whose sections
     * onFieldUpdated pre-checks, unchecks and tracks.
     */
    private suspend fun loadMinorConsentForm(forms: List<FormSectionTypeUiModel>) {
        minorConsentRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getRegistrationFormUseCase.run(inAppDispatch) },
            sectionFilter = { sectionType -> sectionType in forms },
        )
    }

    /**
     * Chooses consent sections by the dispatch region, and the first matching branch wins. The
     * when has no else, so a region that is in none of the lists, and is neither Canada nor the
     * United States, loads no consent form here.
     */
    internal suspend fun loadConsentForms() {
        val regionCode = inAppDispatch.dispatchLocale.regionCode

        when (regionCode) {
            in europeRegionCodes -> {
                // Without GOOGLE_CUSTOMER_MATCH, only the legacy consents section loads and the
                // minor form stays unloaded. With it, the privacy policy goes to the major form,
                // and emails and targeted advertising go to the minor form.
                val isGoogleCustomerMatchEnabled: Boolean =
                    isFeatureAvailableUseCase.checkFeaturesAvailable(
                        Feature.GOOGLE_CUSTOMER_MATCH
                    )
                if (!isGoogleCustomerMatchEnabled) {
                    loadMajorConsentForm(listOf(FormSectionTypeUiModel.LEGACY_CONSENTS))
                } else {
                    loadMajorConsentForm(listOf(FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT))
                    loadMinorConsentForm(
                        listOf(
                            FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                            FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                        )
                    )
                }
            }

            in asiaPacificRegionCodes -> {
                loadMajorConsentForm(
                    listOf(
                        FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS,
                        FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
                    )
                )
            }

            in americasRegionCodes -> {
                loadMajorConsentForm(
                    listOf(
                        FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
                    )
                )
            }

            // Canada gets the same split as the feature-enabled case of the European list.
            RegionCode.CANADA -> {
                loadMajorConsentForm(listOf(FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT))
                loadMinorConsentForm(
                    listOf(
                        FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                        FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                    )
                )
            }

            RegionCode.UNITED_STATES -> {
                // Only the United States shows the minor consents from the start; elsewhere they
                // appear when the privacy policy is ticked.
                stepThreeState.value = stepThreeState.value.copy(showMinorConsents = true)
                loadMajorConsentForm(
                    listOf(
                        FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
                    )
                )

                val consentList = mutableListOf<FormSectionTypeUiModel>(
                    FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                    FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                )

                // The SMS marketing section is added only when the SMS_CONSENT feature is on. With
                // the feature off, the minor form holds two sections, and areAllConsentsUnchecked
                // treats the missing SMS value as unchecked.
                if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.SMS_CONSENT)) {
                    consentList.add(FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT)
                }

                loadMinorConsentForm(consentList)
            }
        }
    }

    override fun initiateRegistration() {
        // On success, the OTP model and code are emptied before jumping straight to STEP_FOUR's
        // ordinal, so the activation step always opens with a blank code.
        val onDisplayOtpForm: suspend () -> Unit = {
            stepFourState.value.otpFormUiModel.clear()
            stepFourState.value = stepFourState.value.copy(otpCode = "")
            currentStepState.emit(Step.STEP_FOUR.ordinal)
            trackHit(NativeRegisterTrackingUiModel.NativeRegisterActivateYourAccountScreen)
        }
        // On failure only the loading flag is reset; the current step stays where it is.
        val onError: suspend () -> Unit = {
            isLoadingState.emit(false)
        }

        // Delegates to the private overload, which launches the work with these two callbacks.
        initiateRegistration(onDisplayOtpForm, onError)
    }

    private fun initiateRegistration(
        onSuccess: suspend () -> Unit,
        onError: suspend () -> Unit
    ) {
        // Launched in viewModelScope, so the work is cancelled with the view model. The failure
        // argument is dropped, so every failure is handled the same way.
        viewModelScope.launch {
            val identifierForm = stepOneRegistrationFormSupervisor.form.value
            val email = identifierForm.getFieldValue(FormSectionTypeUiModel.EMAIL, emptyIfNoField = true)
            val newPassword = identifierForm.findField(FormSectionTypeUiModel.NEW_PASSWORD)?.getValueAsString(preferIdentifier = true)
            val confirmPassword = identifierForm.findField(FormSectionTypeUiModel.CONFIRM_PASSWORD)?.getValueAsString(preferIdentifier = true)

            // The tree's registration reads every step's form itself.
            this@NativeRegisterViewModelImpl.initiateRegistrationWithForms(
                onSuccess = onSuccess,
                onFailure = { _ -> onError() }
            )
        }
    }

    private fun confirmStepThree() {
        viewModelScope.launch {
            // Raises the loading flag before reading any form, so the screen shows progress for
            // the whole confirmation.
            isLoadingState.emit(true)

            val currentStepThreeFormState = stepThreeRegistrationFormSupervisor.form.value
            val countryCode = currentStepThreeFormState.findField(FormSectionTypeUiModel.COUNTRY)?.getValueAsString(preferIdentifier = true)

            val birthDate = if (inAppDispatch.isUnitedStates() || inAppDispatch.isCanada()) {
                stepThreeState.value.formattedBirthDate
            } else {
                currentStepThreeFormState.findField(FormSectionTypeUiModel.BIRTHDATE)?.getValueAsString(preferIdentifier = true)
            }

            val phoneCountryCode = currentStepThreeFormState.findField(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1)?.getValueAsString(preferIdentifier = true)

            val phoneNumberOnly = if (phoneCountryCode == null) {
                null
            } else {
                currentStepThreeFormState.findField(FormSectionTypeUiModel.PHONE_NUMBER1)?.getValueAsString(preferIdentifier = true) ?: ""
            }

            val phoneNumber = if (phoneCountryCode == null) {
                null
            } else {
                "$phoneCountryCode$phoneNumberOnly"
            }

            val majorConsentForm = majorConsentRegistrationFormSupervisor.form.value

            val privacyPolicyConsent = majorConsentForm.getBooleanValue(
                FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
            ) ?: false

            val allMarketingChecked = inAppDispatch.dispatchLocale.regionCode in asiaPacificRegionCodes

            val marketingEmailConsent = if (allMarketingChecked) true else {
                minorConsentRegistrationFormSupervisor.form.value.getBooleanValue(
                    FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
                ) ?: false
            }

            val marketingSmsConsent = if (allMarketingChecked) true else {
                minorConsentRegistrationFormSupervisor.form.value.getBooleanValue(
                    FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
                ) ?: false
            }

            val onlinePlatformConsent = if (allMarketingChecked) true else {
                minorConsentRegistrationFormSupervisor.form.value.getBooleanValue(
                    FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                ) ?: false
            }

            val onError: (String?) -> Unit = { _ ->
                isLoadingState.value = false
            }

            // The tree initiates the registration with every step's form here, which sends the
            // activation code; step four validates it.
            this@NativeRegisterViewModelImpl.initiateRegistrationStep()
        }
    }

    private fun confirmStepFour() {
        viewModelScope.launch {
            // Raises the loading flag before the code check. stepFourState holds the code typed
            // through onOtpCodeChanged.
            isLoadingState.emit(true)
            val otp = stepFourState.value.otpCode

            // The code is validated against the registration identifier of the initiation.
            this@NativeRegisterViewModelImpl.validateRegistrationCode()
        }
    }

    private suspend fun checkUserAccountStatus() {
        val email = stepOneRegistrationFormSupervisor.form.value.getFieldValue(FormSectionTypeUiModel.EMAIL, emptyIfNoField = true)
        getAccountStatusUseCase.run(email).fold(
            onFailure = {
                showErrorNotification(
                    StringResourceUiModel.ResId(CoreR.string.mylv_native_login_fail)
                )
                viewModelScope.launch { isLoadingState.emit(false) }
            },
            onSuccess = {
                isLoadingState.emit(false)
                // The greeting names come from the personal information step.
                val names = stepTwoRegistrationFormSupervisor.form.value
                val firstName = names.getFieldValue(FormSectionTypeUiModel.FIRSTNAME1, emptyIfNoField = true)
                val lastName = names.getFieldValue(FormSectionTypeUiModel.LASTNAME1, emptyIfNoField = true)
                viewModelScope.launch {
                    exitChannel.send(
                        notificationBuilder.buildNotification(
                            message = StringResourceUiModel.ResId(
                                CoreR.string.mylv_native_register_account_created_server_notification_title,
                                listOf(firstName, lastName)
                            ),
                            withDismissAction = true
                        )
                    )
                    loginSuccessChannel.send(Unit)
                    trackHit(NativeRegisterTrackingUiModel.OnAccountRegistrationSuccessEvent)
                }
            }
        )
    }

    /**
     * Works in three phases. First it stores the value in the step's supervisor and recomputes
     * that step's flag, then it reacts to the section type whatever the step, and finally it
     * validates the step again. Steps other than one to three skip the first phase.
     */
    override fun onFieldUpdated(step: Step, sectionType: FormSectionTypeUiModel, value: Any) {
        when (step) {
            Step.STEP_ONE -> {
                stepOneRegistrationFormSupervisor.updateSectionValue(sectionType, value)

                // Reads the supervisor's form right after the update to decide whether step one
                // can be confirmed.
                stepOneState.value = stepOneState.value.copy(
                    stepOneCompleted = stepOneRegistrationFormSupervisor.form.value.allFieldsValid()
                )
            }

            Step.STEP_TWO -> {
                stepTwoRegistrationFormSupervisor.updateSectionValue(sectionType, value)

                stepTwoState.value = stepTwoState.value.copy(
                    stepTwoCompleted = stepTwoRegistrationFormSupervisor.form.value.allFieldsValid()
                )
            }

            Step.STEP_THREE -> {
                // Step three's sections are spread over three forms, so the value is offered to
                // all three supervisors. Each one holds only the sections its filter kept at load
                // time.
                stepThreeRegistrationFormSupervisor.updateSectionValue(sectionType, value)
                majorConsentRegistrationFormSupervisor.updateSectionValue(sectionType, value) { false }
                minorConsentRegistrationFormSupervisor.updateSectionValue(sectionType, value) { false }

                if (sectionType == FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT) {
                    // A value that is not a Boolean counts as unchecked.
                    val isSmsConsentChecked = value as? Boolean ?: false

                    // The phone number section opens when SMS consent is checked and closes when
                    // it is unchecked.
                    stepThreeRegistrationFormSupervisor.setSectionExpanded(
                        FormSectionTypeUiModel.PHONE_NUMBER1,
                        isSmsConsentChecked
                    )
                    val phoneNumberSection =
                        stepThreeRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.PHONE_NUMBER1)
                    // This is true only when SMS consent is checked and a phone section exists and
                    // is invalid. A missing phone section gives null, which is not false, so no
                    // error is raised.
                    val smsMarketingConsentCheckedAndPhoneNumber =
                        isSmsConsentChecked && phoneNumberSection?.isValid() == false

                    // This phone model is the one passed to the PHONE_NUMBER1 validation rule in
                    // loadStepThreeForm, since copies of the state keep it, so that rule sees this
                    // flag.
                    stepThreeState.value.phone.hasMandatoryError.value = smsMarketingConsentCheckedAndPhoneNumber

                    stepThreeRegistrationFormSupervisor.clearForm()

                    if (smsMarketingConsentCheckedAndPhoneNumber) {
                        // The missing phone hit is sent only when the error flag was raised above.
                        trackHit(NativeRegisterTrackingUiModel.OnSmsMarketingConsentWithoutPhoneNumberEvent)
                    }
                }

                // Recomputed after the SMS handling so that it sees the forms as that handling
                // left them.
                stepThreeState.value = stepThreeState.value.copy(
                    stepThreeCompleted = hasAllValidFields(
                        inAppDispatch,
                        stepThreeRegistrationFormSupervisor.form.value,
                        majorConsentRegistrationFormSupervisor.form.value,
                        minorConsentRegistrationFormSupervisor.form.value
                    )
                )
            }

            else -> Unit
        }

        // This second dispatch runs for every step, including step four, and reacts to the section
        // type alone.
        when (sectionType) {
            FormSectionTypeUiModel.EMAIL -> {
                // Copies the stored email into step one's state and resets the server error fields
                // on the shared email rules after each edit.
                stepOneState.value = stepOneState.value.copy(
                    email = stepOneRegistrationFormSupervisor.form.value.getFieldValue(
                        FormSectionTypeUiModel.EMAIL,
                        emptyIfNoField = true
                    )
                )
                emailValidationRules.hasApiError = false
                emailValidationRules.apiErrorMessage = null
                emailValidationRules.alreadyActivated = false
            }

            FormSectionTypeUiModel.NEW_PASSWORD -> {
                // The password model recomputes its checks from the raw text. An empty value also
                // resets its validation state, and any server password error is cleared on every
                // edit.
                stepOneState.value.password.onPasswordChanged(value.toString())
                if (value.toString().isEmpty()) {
                    stepOneState.value.password.resetValidationState()
                }
                stepOneState.value.password.hasApiError.value = null
            }

            // Stores the confirmation text in the password model and revalidates it against the
            // typed password.
            FormSectionTypeUiModel.CONFIRM_PASSWORD -> stepOneState.value.password.run {
                confirmPassword.value = value.toString()
                validateConfirmPassword()
            }

            // Each name edit calls clear on the matching step two field model. That is the same
            // model given to the field's validation rule in loadStepTwoForm.
            FormSectionTypeUiModel.CIVILITY -> stepTwoState.value.civility.clear()

            FormSectionTypeUiModel.FIRSTNAME1 -> stepTwoState.value.firstname.clear()

            FormSectionTypeUiModel.LASTNAME1 -> stepTwoState.value.lastname.clear()

            FormSectionTypeUiModel.FIRSTNAME2 -> stepTwoState.value.firstName2.clear()

            FormSectionTypeUiModel.LASTNAME2 -> stepTwoState.value.lastName2.clear()

            FormSectionTypeUiModel.BIRTHDATE -> {
                // The age check runs only once a date has been picked; with no picked date, the
                // birthdate model is simply cleared.
                birthdateState.value?.let {
                    // Outside the United States and Canada no minimum age is checked. return@let
                    // yields Unit, which is not null, so the elvis fallback below does not also
                    // run.
                    if (!inAppDispatch.isUnitedStates() && !inAppDispatch.isCanada()) {
                        stepThreeState.value.birthdate.clear()
                        return@let
                    }

                    // A picked birthdate one day before the eighteenth birthday gives 17 whole
                    // years, which fails the United States minimum of 18. In Canada, 13 years
                    // fails the minimum of 14.
                    val isValid = isPickedBirthdateOfAge(inAppDispatch)

                    if (!isValid) {
                        // Sets the translated age error on the birthdate model and blanks the
                        // birthdate field from a launched coroutine.
                        stepThreeState.value.birthdate.setApiError(
                            StringResourceUiModel.ResId(CoreR.string.mylv_native_register_date_of_birth_error_message)
                                .resolve(getApplication<Application>())
                        )
                        viewModelScope.launch {
                            stepThreeRegistrationFormSupervisor.updateSectionValue(
                                FormSectionTypeUiModel.BIRTHDATE,
                                ""
                            )
                        }
                    } else {
                        stepThreeState.value.birthdate.clear()
                    }
                } ?: run {
                    stepThreeState.value.birthdate.clear()
                }

                // These run for every birthdate edit, whichever branch ran above, and always close
                // the date picker.
                stepThreeRegistrationFormSupervisor.clearForm()
                stepThreeState.value = stepThreeState.value.copy(showDatePicker = false)
            }

            // A phone edit calls clear on the phone model, which also backs the mandatory error
            // set for SMS consent.
            FormSectionTypeUiModel.PHONE_NUMBER1 -> stepThreeState.value.phone.clear()

            FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT -> {
                // A value that is not a Boolean is tracked, and treated below, as unchecked.
                trackConsentClick(FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT.name, value as? Boolean == true)

                val updateMinorConsent = value as? Boolean ?: false

                // Minor consents are shown exactly when the privacy policy is checked.
                stepThreeState.value = stepThreeState.value.copy(showMinorConsents = updateMinorConsent)

                // Unchecking the privacy policy unchecks every minor consent section present.
                // These updates go straight to the supervisor, so they do not pass through
                // onFieldUpdated and send no consent hits.
                if (!updateMinorConsent) {
                    if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT) != null) {
                        minorConsentRegistrationFormSupervisor.updateSectionValue(
                            sectionType = FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                            value = false
                        ) { false }
                    }

                    if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT) != null) {
                        minorConsentRegistrationFormSupervisor.updateSectionValue(
                            sectionType = FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT,
                            value = false
                        ) { false }
                    }

                    if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT) != null) {
                        minorConsentRegistrationFormSupervisor.updateSectionValue(
                            sectionType = FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT,
                            value = false
                        ) { false }

                        // With SMS consent removed, the phone section closes and its mandatory
                        // error is dropped.
                        stepThreeRegistrationFormSupervisor.setSectionExpanded(FormSectionTypeUiModel.PHONE_NUMBER1, false)
                        stepThreeState.value.phone.hasMandatoryError.value = false
                        stepThreeRegistrationFormSupervisor.clearForm()
                    }
                } else {
                    // Checking the privacy policy pre-checks marketing consents by region. Regions
                    // in the European list get emails, Canada and the United States get emails and
                    // targeted advertising, and other regions get nothing, since the when has no
                    // else.
                    val region = inAppDispatch.dispatchLocale.regionCode

                    when (region) {
                        in europeRegionCodes -> {
                            if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT) != null) {
                                minorConsentRegistrationFormSupervisor.updateSectionValue(
                                    sectionType = FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                                    value = true
                                ) { false }
                            }
                        }

                        RegionCode.CANADA, RegionCode.UNITED_STATES -> {
                            if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT) != null) {
                                minorConsentRegistrationFormSupervisor.updateSectionValue(
                                    sectionType = FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                                    value = true
                                ) { false }
                            }

                            if (minorConsentRegistrationFormSupervisor.form.value.findField(FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT) != null) {
                                minorConsentRegistrationFormSupervisor.updateSectionValue(
                                    sectionType = FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT,
                                    value = true
                                ) { false }
                            }
                        }
                    }
                }
            }

            FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
            FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT,
            FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT -> {
                // Every click on one of the three minor consents is tracked before the visibility
                // check.
                trackConsentClick(sectionType.name, value as? Boolean == true)

                val minorConsentForm = minorConsentRegistrationFormSupervisor.form.value

                // Emails and targeted advertising must read exactly false, so a missing section
                // (null) keeps this false. SMS only needs to be not true, so a form without the
                // SMS section still qualifies; for example, a two-section form with both boxes
                // unchecked hides the minor consents.
                val areAllConsentsUnchecked = minorConsentForm.getBooleanValue(
                    FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
                ) == false && minorConsentForm.getBooleanValue(
                    FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                ) == false && minorConsentForm.getBooleanValue(
                    FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
                ) != true

                if (areAllConsentsUnchecked) {
                    stepThreeState.value = stepThreeState.value.copy(showMinorConsents = false)
                    // Used to uncheck privacy policy when all optional consents are unchecked
                    if (majorConsentRegistrationFormSupervisor.form.value
                            .findField(FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT) != null
                    ) {
                        // The privacy policy is updated directly on the supervisor, so the
                        // PRIVACY_POLICY_CONSENT branch above does not run again.
                        majorConsentRegistrationFormSupervisor.updateSectionValue(
                            sectionType = FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT,
                            value = false
                        ) { false }
                    }
                }
            }

            else -> Unit
        }
        // Once more, now that the password model holds the typed password and its confirmation.
        validateStep(step)
    }

    private fun confirmStepOne() {
        viewModelScope.launch {
            // Raises the loading flag before the account check, so the screen shows progress while
            // it runs.
            isLoadingState.emit(true)

            val identifierForm = stepOneRegistrationFormSupervisor.form.value
            val email = identifierForm.getFieldValue(FormSectionTypeUiModel.EMAIL, emptyIfNoField = true)
            val newPassword = identifierForm.findField(FormSectionTypeUiModel.NEW_PASSWORD)?.getValueAsString(preferIdentifier = true)
            val confirmPassword = identifierForm.findField(FormSectionTypeUiModel.CONFIRM_PASSWORD)?.getValueAsString(preferIdentifier = true)

            val onDisplayLoadingForm: () -> Unit = {
                viewModelScope.launch {
                    isLoadingState.emit(false)
                    currentStepState.emit(Step.STEP_TWO.ordinal)
                    trackHit(NativeRegisterTrackingUiModel.OnConfirmCredentialSuccess)
                }
            }

            val onDisplayEmailApiFailure: (apiMessage: String?) -> Unit = { apiMessage ->
                emailValidationRules.hasApiError = true
                emailValidationRules.apiErrorMessage = apiMessage
                isLoadingState.value = false
            }

            val onDisplayPasswordApiFailure: (apiMessage: String?) -> Unit = { apiMessage ->
                stepOneState.value.password.hasApiError.value = apiMessage
                isLoadingState.value = false
            }

            // The tree has no credentials-only call: step one checks the email's account status.
            this@NativeRegisterViewModelImpl.checkAccountStatusStep()

            // The CTA event is tracked only after the check call returns.
            trackHit(NativeRegisterTrackingUiModel.OnConfirmCredentialCtaEvent)
        }
    }

    /**
     * Resolves the string with the application context and sends a failure notification. It is
     * launched because send on the rendezvous channel suspends until the screen collects it.
     */
    internal fun showErrorNotification(messageKey: StringResourceUiModel.ResId) {
        viewModelScope.launch {
            val message = messageKey.resolve(getApplication<Application>())
            notificationChannel.send(notificationBuilder.buildNotification(message = StringResourceUiModel.Text(message), success = false))
        }
    }

    /**
     * Step one keeps only the email and both password sections. The email gets the shared email
     * rules, and both password fields get a rule built by FormPasswordValidationRules.
     */
    internal suspend fun loadStepOneForm() {
        val sectionTypes = setOf(
            FormSectionTypeUiModel.EMAIL,
            FormSectionTypeUiModel.NEW_PASSWORD,
            FormSectionTypeUiModel.CONFIRM_PASSWORD
        )

        stepOneRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getRegistrationFormUseCase.run(inAppDispatch) },
            sectionFilter = { sectionType -> sectionType in sectionTypes },
            validationRules = { sectionType ->
                when (sectionType) {
                    FormSectionTypeUiModel.EMAIL -> emailValidationRules.emailValidationRule
                    // The form is passed as a lambda, so the rule reads the latest form when it
                    // runs. The password model taken from the current stepOneState is the same
                    // object that later copies keep, so edits made through onFieldUpdated reach
                    // it.
                    FormSectionTypeUiModel.NEW_PASSWORD,
                    FormSectionTypeUiModel.CONFIRM_PASSWORD -> FormPasswordValidationRules.passwordValidationRule(
                        { stepOneRegistrationFormSupervisor.form.value },
                        stepOneState.value.password,
                        sectionType
                    )
                    else -> null
                }
            }
        )
    }

    /**
     * Step three keeps the country, birthdate and phone sections. Only the phone number and
     * birthdate get rules, each built from the matching stepThreeState model that onFieldUpdated
     * sets errors on and clears.
     */
    internal suspend fun loadStepThreeForm() {
        val sectionTypes = setOf(
            FormSectionTypeUiModel.COUNTRY,
            FormSectionTypeUiModel.BIRTHDATE,
            FormSectionTypeUiModel.PHONE_BLOC,
            FormSectionTypeUiModel.PHONE_NUMBER_TYPE1,
            FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1,
            FormSectionTypeUiModel.PHONE_NUMBER1
        )

        stepThreeRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getRegistrationFormUseCase.run(inAppDispatch) },
            sectionFilter = { sectionType -> sectionType in sectionTypes },
            validationRules = { sectionType ->
                // Each rule reports the API or mandatory error held for its field in the state.
                when (sectionType) {
                    FormSectionTypeUiModel.PHONE_NUMBER1 -> GenericFieldValidationRules.fieldValidationRule(stepThreeState.value.phone)
                    FormSectionTypeUiModel.BIRTHDATE -> GenericFieldValidationRules.fieldValidationRule(stepThreeState.value.birthdate)
                    else -> null
                }
            }
        )
    }

    /**
     * Each of step two's five name sections gets a rule built from its own field model. Any other
     * section maps to null, which skips the let, so it gets no rule.
     */
    internal suspend fun loadStepTwoForm() {
        val sectionTypes = setOf(
            FormSectionTypeUiModel.CIVILITY,
            FormSectionTypeUiModel.FIRSTNAME1,
            FormSectionTypeUiModel.LASTNAME1,
            FormSectionTypeUiModel.FIRSTNAME2,
            FormSectionTypeUiModel.LASTNAME2
        )

        stepTwoRegistrationFormSupervisor.loadDynamicForm(
            loadForm = { getRegistrationFormUseCase.run(inAppDispatch) },
            sectionFilter = { sectionType -> sectionType in sectionTypes },
            validationRules = { sectionType ->
                stepTwoState.value.run {
                    when (sectionType) {
                        FormSectionTypeUiModel.CIVILITY -> civility
                        FormSectionTypeUiModel.FIRSTNAME1 -> firstname
                        FormSectionTypeUiModel.LASTNAME1 -> lastname
                        FormSectionTypeUiModel.FIRSTNAME2 -> firstName2
                        FormSectionTypeUiModel.LASTNAME2 -> lastName2
                        else -> null
                    }
                }?.let { GenericFieldValidationRules.fieldValidationRule(it) }
            }
        )
    }

    companion object {
        /**
         * Key of the form-loading job in jobs.
         */
        private const val TAG_LOAD_DYNAMIC_FORM = "loadDynamicRegistrationFormJob"
        /**
         * Pattern for the birthdate taken from the picker. The seventh day of the fourth month
         * shows as 07/04, followed by the four-digit year.
         */
        private const val DATE_PATTERN_ZERO_DIGIT = "dd/MM/yyyy"
        /**
         * Minimum ages in whole years: 18 for the United States, and 14 for every other dispatch
         * that reaches isPickedBirthdateOfAge.
         */
        private const val MINIMUM_AGE_USA = 18
        private const val MINIMUM_AGE_CANADA = 14
    }

    /**
     * Step three counts as complete when every field is valid, or, for United States and Canada
     * only, when the birthdate field alone is invalid while the phone field is valid and the
     * picked birthdate meets the regional minimum age. Both consent
     * forms must also be fully valid. This bypass exists because those two regions take the
     * birthdate from the date picker into stepThreeState rather than from the form field.
     */
    private fun hasAllValidFields(
        inAppDispatch: InAppDispatch,
        stepThreeForm: FormUiModel,
        majorConsentForm: FormUiModel,
        minorConsentForm: FormUiModel
    ): Boolean = (
        (
            stepThreeForm.allFieldsValid() ||
                ((inAppDispatch.isUnitedStates() || inAppDispatch.isCanada()) &&
                    stepThreeForm.findField(FormSectionTypeUiModel.BIRTHDATE)?.isValid() == false &&
                    stepThreeForm.findField(FormSectionTypeUiModel.PHONE_NUMBER1)?.isValid() == true &&
                    isPickedBirthdateOfAge(inAppDispatch))
            )
        ) && majorConsentForm.allFieldsValid() && minorConsentForm.allFieldsValid()

    /**
     * Counts whole years between the picked instant and now, both in the device's default zone.
     * ChronoUnit.YEARS truncates, so a birthday still to come this year counts one year less. Any
     * dispatch other than the United States uses the Canadian minimum, and both callers reach this
     * method only for the United States or Canada.
     */
    private fun isPickedBirthdateOfAge(inAppDispatch: InAppDispatch): Boolean {
        // No picked date means the user is not of age.
        val birthdate = birthdateState.value ?: return false
        val age = ChronoUnit.YEARS.between(
            birthdate.atZone(ZoneId.systemDefault()),
            Instant.now().atZone(ZoneId.systemDefault())
        )
        return if (inAppDispatch.isUnitedStates()) age >= MINIMUM_AGE_USA else age >= MINIMUM_AGE_CANADA
    }
}
