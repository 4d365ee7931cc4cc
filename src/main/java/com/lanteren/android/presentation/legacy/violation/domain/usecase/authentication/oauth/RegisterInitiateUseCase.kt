package com.lanteren.android.presentation.legacy.violation.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.extensions.nullIfEmpty
import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.authentication.RegisterConsents
import com.lanteren.foundation.model.domain.model.authentication.UserInformation
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterInitiateBody
import com.lanteren.foundation.model.domain.model.dispatch.isApacCountry
import com.lanteren.foundation.model.domain.model.sync.Feature
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject

class RegisterInitiateUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
    private val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    /**
     * Reads every field with suggestions applied, builds the registration body and returns the
     * repository result; the consent booleans treat an unset field the same as false.
     */
    suspend fun run(
        accountSupervisor: DynamicFormSupervisor,
        consentsSupervisor: DynamicFormSupervisor,
        phoneSupervisor: DynamicFormSupervisor,
        marketingSupervisor: DynamicFormSupervisor,
        addressSupervisor: DynamicFormSupervisor,
        birthday: Instant?,
        kisaConsents: KisaConsents,
    ): Result<Unit> {
        val dispatch = requireUserInAppDispatchUseCase()
        // Civility mapping depends on the dispatch region and on whether TWIST is enabled; if the
        // lookup fails, registration is never attempted and that failure is returned as is.
        val civilities = getAddressCivilitiesMappingUseCase.run(
            dispatch.dispatchRegionCode,
            isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.TWIST), false)
        ).getOrElse { return Result.failure(it) }
        // Empty optional fields (second names, phone number) become null so they are omitted
        // instead of sent as blank strings; an empty civility is sent as "".
        val userInformation = UserInformation(
            // Maps the selected civility to its DTO value when a mapping exists
            civility = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.CIVILITY, withSuggestion = true
            ).nullIfEmpty().let { civility ->
                civilities.find { it.civility == civility }?.dtoValue ?: civility
            } ?: "",
            shortname = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.FIRSTNAME1, withSuggestion = true
            ),
            lastname = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.LASTNAME1, withSuggestion = true
            ),
            shortnameExt = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.FIRSTNAME2, withSuggestion = true
            ).nullIfEmpty(),
            lastnameExt = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.LASTNAME2, withSuggestion = true
            ).nullIfEmpty(),
            birthDate = birthday?.let {
                // The birthday is formatted in UTC so the calendar date matches the instant as
                // stored; using the device zone could shift it by a day, for example an instant at
                // 23:30 UTC in a zone ahead of UTC.
                DateTimeUtils.formatWithPattern(
                    "yyyy-MM-dd", LocalDateTime.ofInstant(
                        birthday, ZoneOffset.UTC
                    )
                )
            },
            addressCountry = phoneSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.COUNTRY, withSuggestion = true
            ),
            phoneNumber = phoneSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.PHONE_NUMBER1, withSuggestion = true
            ).nullIfEmpty()?.let { phoneNumber ->
                PhoneNumber(
                    countryIso = phoneSupervisor.form.value.getFieldValue(
                        FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, withSuggestion = true
                    ),
                    phoneNumberType = PhoneNumberType.MOBILE,
                    phoneNumber = phoneNumber
                )
            }
        )
        // The password comes from the NEW_PASSWORD field, which pairs with the email typed in the
        // account form.
        val loginParam = LoginParam(
            email = accountSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.EMAIL, withSuggestion = true
            ),
            password = accountSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.NEW_PASSWORD, withSuggestion = true
            )
        )
        // A false or unset "all marketing communications" box counts as no consent; when true it
        // always grants email consent, and contacts consent only together with the APAC and
        // customer-match check below.
        val allMarketingConsents =
            marketingSupervisor.form.value.getBooleanValue(FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS) == true
        // Customer-match contacts consent through the global box applies only when the
        // GOOGLE_CUSTOMER_MATCH feature is on and the dispatch country is in APAC; otherwise
        // contacts depends only on the targeted advertising box.
        val isApacAndHasGoogleConsent =
            isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.GOOGLE_CUSTOMER_MATCH), false) && dispatch.isApacCountry
        // Mobile phone consent never follows the global marketing box; only the marketing texts
        // box sets it.
        val consents = RegisterConsents(
            privacyPolicy = marketingSupervisor.form.value.getBooleanValue(
                FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
            ) == true,
            consents = UserConsents(
                kisaConsents = kisaConsents, specificMarketingConsents = MarketingConsents(
                    contacts = (allMarketingConsents && isApacAndHasGoogleConsent) || addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                    ) == true, email = allMarketingConsents || addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
                    ) == true, mobilePhone = addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
                    ) == true
                )
            )
        )
        return twistAuthRepository.initiateRegistration(
            RegisterInitiateBody(
                userInformation = userInformation, loginParam = loginParam, consents = consents
            )
        )
    }
}
