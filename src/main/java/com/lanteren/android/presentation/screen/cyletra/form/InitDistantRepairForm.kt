/*
 * Sets up the distant repair form: it opens a monitoring root action, loads feature flags, then
 * launches separate coroutines in viewModelScope that fill cyleTraConfig and step2State with the
 * postal-code regex, country list, profile and contact details. The profile lookup is nested
 * inside the country-list success branch, so calling-code matching always sees the loaded list.
 * Launched work is not awaited, so the form-state and contact-us updates at the end do not wait
 * for it.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.helper.PhoneNumberHelper
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.CountryUiModel
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.dynamicform.mapper.toFormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.profile.Address
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("CyclomaticComplexMethod")
internal suspend fun DistantRepairFormBffViewModelImpl.initDistantRepairForm() {
    // This local monitor shadows the property and is the one later used by reportError and clear.
    val monitor = monitor.startRootAction(inAppDispatch, CareServicesMonitoring.Action.OpenInitiateRepairForm)
    // Runs before featureFlags is read synchronously below.
    initFeatureFlags()

    viewModelScope.launch {
        // A failed config load leaves cyleTraConfig unchanged and is otherwise ignored.
        runCatching {
            cyleTraConfig.update {
                requireCachedAppConfigUseCase.getAppConfig().cyleTraConfig.toCyleTraConfigUiModel()
            }
        }.onFailure {
            // Cancellation must not be swallowed
            if (it is CancellationException) throw it
        }
    }

    // The flag is read once here, so a later change does not trigger the postal-code lookup.
    if (featureFlags.value.isZipPostalCodeEnabled) {
        viewModelScope.launch {
            // The regex comes from the first field whose section type is POSTAL_CODE, and is null
            // if mapping fails or no such field exists.
            getMainAddressFormUseCase.run(inAppDispatch, null).onSuccess { postalAddressMain ->
                val zipPostalRegex = postalAddressMain.toFormUiModel().getOrNull()?.fieldList
                    ?.firstOrNull { (it is FormFieldUiModel) && (it.sectionType == FormSectionTypeUiModel.POSTAL_CODE) }
                    ?.run { ((this as FormFieldUiModel).type as FormFieldFreeformUiModel).validationRegex }

                // A null regex is stored as well and replaces any earlier value.
                step2State.update { it.copy(zipPostalCodeValidityRegex = zipPostalRegex) }
            }
        }
    }

    viewModelScope.launch {
        getLocaleCountryListUseCase.run().onSuccess { countryList ->
            step2State.update { state ->
                state.copy(
                    countryList = ArrayList(countryList.map { CountryUiModel(it.regionCodeIso31661Alpha2, it.name, it.prefix) }),
                )
            }

            viewModelScope.launch {
                getProfileUseCase.run().fastest().onSuccess { profile ->
                    step2State.update { it.copy(profile = profile) }

                    // Only the main address supplies the phone number.
                    val phoneNumberData = profile?.addressList?.firstOrNull(Address::isMain)
                    val phoneNumberCodeAndDigit = phoneNumberData?.phoneNumber
                        // The number is split only when it parses without a default region
                        ?.takeIf { phoneNumber ->
                            try {
                                // With an empty default region, parsing succeeds only for
                                // international numbers such as "+33 6…". A national form like
                                // "06…" throws, which leads to the fallback below.
                                PhoneNumberUtil.getInstance().parse(phoneNumber, "").hasCountryCode()
                            } catch (e: NumberParseException) {
                                false
                            }
                        }
                        ?.let(PhoneNumberHelper::splitPhoneNumber) ?: run {
                        // The fallback takes the calling code from the country list by the stored
                        // region code and keeps the number unsplit.
                        val regionCode = phoneNumberData?.phoneNumberRegionCodeIso31661Alpha2
                        val callingCodeWithSign = step2State.value.countryList.firstOrNull { it.regionCodeIso31661Alpha2 == regionCode }?.callingCode

                        callingCodeWithSign to phoneNumberData?.phoneNumber
                    }
                    val callingCode = phoneNumberCodeAndDigit.first
                    val phoneNumber = phoneNumberCodeAndDigit.second
                    // A missing or absent type defaults to MOBILE.
                    val phoneNumberType = phoneNumberData?.phoneNumberType?.run(PhoneNumber.Type::fromString) ?: PhoneNumber.Type.MOBILE
                    // The region is recovered from the calling code by first match, so countries
                    // sharing a code resolve to the first listed.
                    val regionCode = step2State.value.countryList.firstOrNull { it.callingCode == callingCode }?.regionCodeIso31661Alpha2

                    // The local number is passed only for MOBILE numbers; other types keep only
                    // the country and calling code.
                    setContactDetails(
                        countryCode = regionCode,
                        areaCode = callingCode,
                        localNumber = phoneNumber.takeIf { phoneNumberType == PhoneNumber.Type.MOBILE },
                    )
                }.onFailure {
                    logger.logSafeE("DistantRepairFormBffViewModelImpl", "Unable to retrieve profile", it)
                }
            }
        }.onFailure {
            // Only a country-list failure is reported to monitoring, while a profile failure is
            // just logged.
            monitor.reportError(CareServicesMonitoring.Error.OpenInitiateRepairFormError(it))
            logger.logSafeE("DistantRepairFormBffViewModelImpl", "Unable to retrieve country list", it)
        }
    }

    formState.update { it.copy(step1Initiate = StepState.EDIT) }
    contactUsDelegate.setMode(ContactUsMode.DISTANT_CARE)
    contactUsDelegate.onScreenShown(ScreenType.DISTANT_CARE)

    // Runs right after the launches, not after their results arrive.
    monitor.clear()
}
