/*
 * Builds a registration-initiation request from five dynamic form supervisors, a birthday and
 * optional Kisa consents, then sends it through the auth repository. run first resolves the user's
 * dispatch, which drives both the civility mapping lookup and the APAC check used for the call
 * opt-in. Fields are read with emptyIfNoField, so a missing field gives an empty string instead of
 * failing, and optional values are turned into null through nullIfEmpty. The only early return is
 * a failed civility mapping; otherwise the repository's Result is passed back unchanged.
 */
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

/**
 * Holds no state between calls; each run reads the supervisors' current form values at that
 * moment.
 */
class RegisterInitiateUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
    private val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    /**
     * Reads every field with suggestions applied, builds the registration body and returns the
     * repository result (the registration identifier its code validation takes); the consent
     * booleans treat an unset field the same as false. Kisa consents are null outside Korea.
     */
    suspend fun run(
        accountSupervisor: DynamicFormSupervisor,
        consentsSupervisor: DynamicFormSupervisor,
        phoneSupervisor: DynamicFormSupervisor,
        marketingSupervisor: DynamicFormSupervisor,
        addressSupervisor: DynamicFormSupervisor,
        birthday: Instant?,
        kisaConsents: KisaConsents?,
    ): Result<String> {
        // The same dispatch supplies the region code for the civility lookup and the APAC test in
        // the consent logic.
        val dispatch = requireUserInAppDispatchUseCase()
        // If the mapping fails, run returns that failure before any form is read or the repository
        // is called; the TWIST availability flag is passed along to shape the mapping.
        val civilities = getAddressCivilitiesMappingUseCase(
            dispatch.dispatchRegionCode.value,
            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST, isAnyAvailable = false)
        ).getOrElse { return Result.failure(it) }
        // An empty civility becomes null after nullIfEmpty, finds no mapping and ends as ""
        // through the final elvis. A non-empty value with no matching mapping is sent as the raw
        // selection. Second first and last names are null when blank.
        val userInformation = UserInformation(
            // Maps the selected civility to its DTO value when a mapping exists
            civility = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.CIVILITY, emptyIfNoField = true
            ).nullIfEmpty().let { civility ->
                civilities.find { it.civility == civility }?.dtoValue ?: civility
            } ?: "",
            firstName = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.FIRSTNAME1, emptyIfNoField = true
            ),
            lastName = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.LASTNAME1, emptyIfNoField = true
            ),
            firstName2 = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.FIRSTNAME2, emptyIfNoField = true
            ).nullIfEmpty(),
            lastName2 = consentsSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.LASTNAME2, emptyIfNoField = true
            ).nullIfEmpty(),
            birthDate = birthday?.let {
                // The instant is turned into a date in UTC, not the device zone, so
                // 1990-05-12T23:30Z always formats as "1990-05-12". A null birthday leaves
                // birthDate null.
                DateTimeUtils.formatWithPattern(
                    "yyyy-MM-dd", LocalDateTime.ofInstant(
                        birthday, ZoneOffset.UTC
                    )
                )
            },
            countryCode = phoneSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.COUNTRY, emptyIfNoField = true
            ),
            mobilePhone = phoneSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.PHONE_NUMBER1, emptyIfNoField = true
            ).nullIfEmpty()?.let { phoneNumber ->
                PhoneNumber(
                    regionCodeIso31661Alpha2 = phoneSupervisor.form.value.getFieldValue(
                        FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, emptyIfNoField = true
                    ),
                    type = PhoneNumberType.MOBILE,
                    nationalValue = phoneNumber
                )
            }
        )
        // Credentials come from the account supervisor only; empty strings are sent when the email
        // or new password field is absent.
        val loginParam = LoginParam(
            login = accountSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.EMAIL, emptyIfNoField = true
            ),
            password = accountSupervisor.form.value.getFieldValue(
                FormSectionTypeUiModel.NEW_PASSWORD, emptyIfNoField = true
            )
        )
        // Comparing with true turns an unset (null) value into false.
        val allMarketingConsents =
            marketingSupervisor.form.value.getBooleanValue(FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS) == true
        // Both the Google Customer Match feature and an APAC dispatch are required; either one
        // alone leaves this false.
        val isApacAndHasGoogleConsent =
            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.GOOGLE_CUSTOMER_MATCH, isAnyAvailable = false) && dispatch.isApacCountry()
        // Privacy consent is read from the marketing supervisor, while the individual opt-ins come
        // from the address supervisor. The all-marketing switch forces mails on, forces calls on
        // only when the APAC/Google check holds, and never affects SMS. Example: all-marketing on,
        // non-APAC, every individual box off gives calls false, mails true, SMS false. The
        // newsletter, marketing SMS and partner email flags are always sent as null.
        val consents = RegisterConsents(
            privacyPolicy = marketingSupervisor.form.value.getBooleanValue(
                FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
            ) == true,
            userConsents = UserConsents(
                kisa = kisaConsents, marketing = MarketingConsents(
                    isOptInToReceiveCalls = (allMarketingConsents && isApacAndHasGoogleConsent) || addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
                    ) == true, isOptInToReceiveMails = allMarketingConsents || addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
                    ) == true, isOptInToReceiveSms = addressSupervisor.form.value.getBooleanValue(
                        FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
                    ) == true,
                    isOptInToReceiveNewsletterEmails = null,
                    isOptInToReceiveMarketingSms = null,
                    isOptInToReceivePartnerEmails = null,
                )
            )
        )
        // The repository's Result, success or failure, is returned as is; on success it holds the
        // registration identifier.
        return twistAuthRepository.registerInitiate(
            RegisterInitiateBody(
                userInformation = userInformation, credentials = loginParam, consents = consents
            )
        )
    }
}
