/*
 * Builds the lambdas that MyInformationViewModelImpl hands to its form logic, each reading
 * `formSupervisor.form.value` and `profile.value` when it is invoked rather than when it is
 * created. The submit lambda assembles a full `UpdateProfileInfoParam` from edited form fields,
 * falling back to the stored profile. The tax id and branch id lambdas change a single field and
 * take everything else from the profile through `buildUpdateProfileInfoParam`. The other two
 * lambdas fill fields from the profile and test whether a field has content.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import com.lanteren.android.presentation.screen.account.addresseditor.mappers.mapProfileField
import com.lanteren.android.presentation.screen.account.myinformation.builder.buildUpdateProfileInfoParam
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.profile.Profile

/**
 * The `List<*>` argument is ignored. Login and email come only from the profile, never from the
 * form, so they are null while no profile is loaded.
 */
internal fun MyInformationViewModelImpl.provideSubmitFormLambda(): (List<*>) -> UpdateProfileInfoParam = {
    val myInfoEditForm = formSupervisor.form.value
    val currentProfile = profile.value
    val login = currentProfile?.login
    val firstName = myInfoEditForm.getStringValue(FormSectionTypeUiModel.FIRSTNAME1, currentProfile?.firstName)
    val lastName = myInfoEditForm.getStringValue(FormSectionTypeUiModel.LASTNAME1, currentProfile?.lastName)
    val firstName2 = myInfoEditForm.getStringValue(FormSectionTypeUiModel.FIRSTNAME2, currentProfile?.firstName2)
    val lastName2 = myInfoEditForm.getStringValue(FormSectionTypeUiModel.LASTNAME2, currentProfile?.lastName2)
    val civilityValue = myInfoEditForm.getNonNullStringValue(
        FormSectionTypeUiModel.CIVILITY,
        currentProfile?.civilityCode ?: ""
    )
    // Map the displayed civility to the value expected by the backend, falling back to the raw value
    val civility = civilityMappingList.firstOrNull { it.civility == civilityValue }?.dtoValue ?: civilityValue
    val email = currentProfile?.email
    val region = currentProfile?.let { Profile.getStoreRegion(appConfig) }
    val taxId = myInfoEditForm.getStringValue(FormSectionTypeUiModel.VAT_CODE, currentProfile?.taxId)
    val branchId = myInfoEditForm.getStringValue(FormSectionTypeUiModel.BRANCH_ID, currentProfile?.branchId)
    val phone = myInfoEditForm.getStringValue(FormSectionTypeUiModel.PHONE_NUMBER1)
    val phoneType = myInfoEditForm.getStringValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE1)
    val phoneCountry = myInfoEditForm.getStringValue(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1)
    val phoneNumber = if (phone != null && phoneType != null && phoneCountry != null) {
        PhoneNumber(
            phone,
            PhoneNumberType.entries.firstOrNull { it.value == phoneType } ?: PhoneNumberType.UNKNOWN,
            phoneCountry
        )
    } else {
        null
    }
    UpdateProfileInfoParam(
        login = login,
        firstname = firstName,
        lastname = lastName,
        firstname2 = firstName2,
        lastname2 = lastName2,
        civility = civility,
        email = email,
        region = region,
        taxId = taxId,
        branchId = branchId,
        phoneNumber = phoneNumber
    )
}

/**
 * Only the branch id is read from the form, falling back to the profile's value. The tax id keeps
 * the builder default, which is the profile's current tax id.
 */
internal fun MyInformationViewModelImpl.provideUpdateBranchIdLambda(): (List<*>) -> UpdateProfileInfoParam {
    return {
        buildUpdateProfileInfoParam(
            appConfig = appConfig,
            profile = profile.value,
            branchId = formSupervisor.form.value.getStringValue(FormSectionTypeUiModel.BRANCH_ID, profile.value?.branchId)
        )
    }
}

/**
 * Mirrors the branch id lambda: only the tax id comes from the form, and the branch id stays as
 * stored in the profile.
 */
internal fun MyInformationViewModelImpl.provideUpdateTaxIdLambda(): (List<*>) -> UpdateProfileInfoParam {
    return {
        buildUpdateProfileInfoParam(
            appConfig = appConfig,
            profile = profile.value,
            taxId = formSupervisor.form.value.getStringValue(FormSectionTypeUiModel.VAT_CODE, profile.value?.taxId)
        )
    }
}

/**
 * Yields null for every field until a profile is loaded, and otherwise delegates the field lookup
 * to `mapProfileField` with the view model's civility mapping.
 */
internal fun MyInformationViewModelImpl.provideMapValueFromProfile(): (FormSectionTypeUiModel) -> String? {
    return { field ->
        profile.value?.let { safeProfile ->
            mapProfileField(
                field = field,
                profile = safeProfile,
                civilityMappingList = civilityMappingList,
                asEnumCode = true,
                phoneCountryFullCode = true
            )
        }
    }
}

/**
 * A field absent from the form, or one whose value string is null, counts as blank and returns
 * false.
 */
internal fun MyInformationViewModelImpl.provideFieldIsNotBlankLambda(): (FormSectionTypeUiModel) -> Boolean {
    return { section ->
        formSupervisor.form.value.findField(section)?.getValueAsString(true)?.isNotBlank() ?: false
    }
}
