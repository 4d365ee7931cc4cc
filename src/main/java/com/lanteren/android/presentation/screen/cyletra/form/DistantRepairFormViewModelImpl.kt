package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.helper.PhoneNumberHelper
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import kotlinx.coroutines.flow.update

class DistantRepairFormViewModelImpl {
    private suspend fun retrieveProfile() {
            getProfileUseCase.execute().getFastest()
                .onSuccess { profile ->
                    step2State.update {
                        it.copy(profile = profile)
                    }
                    val mainAddress = profile?.addressList?.firstOrNull { it.isMain }
                    // An address with no phone type counts as MOBILE, so its number gets
                    // prefilled.
                    val phoneNumberType =
                        mainAddress?.phoneNumberType?.let { PhoneNumber.Type.fromValue(it) }
                            ?: PhoneNumber.Type.MOBILE
                    // A number that parses with its own country code is split into prefix and local part;
                    // otherwise the prefix comes from the address's phone region.
                    val (phoneNumberPrefix, phoneNumber) = if (mainAddress?.phoneNumber != null && mainAddress.phoneNumber?.isValidPhoneNumber() == true) {
                        PhoneNumberHelper.splitPhoneNumber(mainAddress.phoneNumber!!)
                    } else {
                        // If no listed country has the address's region, the prefix is null and
                        // the number is kept unsplit.
                        Pair(
                            first = step2State.value.countryList.firstOrNull { it.regionCodeIso31661Alpha2 == mainAddress?.phoneNumberRegionCodeIso31661Alpha2 }?.callingCode,
                            second = mainAddress?.phoneNumber
                        )
                    }
                    // The selected country is looked up from the prefix rather than the address
                    // region, so it always matches the prefix shown; an unknown calling code
                    // leaves it null. Only MOBILE numbers are prefilled, but the prefix is set
                    // regardless.
                    setAddress(
                        phoneNumberPrefix = phoneNumberPrefix,
                        selectedCountryRegionCodeIso3166Alpha2 =
                        step2State.value.countryList.firstOrNull { it.callingCode == phoneNumberPrefix }?.regionCodeIso31661Alpha2,
                        phoneNumber = phoneNumber.takeIf { phoneNumberType == PhoneNumber.Type.MOBILE }
                    )
                }.onFailure {
                    // On failure the form state is left unchanged.
                    logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to retrieve profile", it)
                }
    }
}
