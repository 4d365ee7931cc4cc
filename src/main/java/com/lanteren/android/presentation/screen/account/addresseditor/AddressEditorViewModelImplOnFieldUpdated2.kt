package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.account.address.AddressDetails
import com.lanteren.foundation.model.domain.model.sync.Feature

// Prefills the address fields from the postal code when postal code autocomplete is enabled
private suspend fun AddressEditorViewModelImpl.onFieldUpdated(
    sectionUpdated: FormSectionTypeUiModel,
) {
    // Runs on every field change; the feature is checked first, before the section type.
    val isFullJpAutoCompleteEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
        Feature.AUTOCOMPLETE_POSTAL_CODE
    )

    // Every later check and the lookup are skipped while the feature is off.
    if (!isFullJpAutoCompleteEnabled) return

    // check if postal code has been changed
    if (sectionUpdated != FormSectionTypeUiModel.POSTAL_CODE) return

    // check if postal code is valid
    val isPostalCodeValid = addressFormSupervisor.form.value.findField(FormSectionTypeUiModel.POSTAL_CODE)?.isValid() ?: false
    // A missing postal code field counts as invalid, so no lookup is made.
    if (!isPostalCodeValid) return

    // fetch postal code value
    val postalCode = addressFormSupervisor.form.value.getFieldValue(FormSectionTypeUiModel.POSTAL_CODE, true)

    // dispatch region used for the lookup
    val dispatchRegion = inAppDispatch.dispatchRegionCode.value

    // retrieve details for this postal code
    getPostalCodeAutocompleteUseCase.run(postalCode, dispatchRegion)
        .map { it?.firstOrNull() as? AddressDetails }
        .onSuccess { result ->
            // no address found for this postal code, nothing to prefill
            if (result == null) return@onSuccess
            // map result from backend to a model understandable by the app (isolate this response)
            val mappedAddress = AutocompleteAddressResultUiModel(
                addressLine = result.addressLine,
                stateName = result.stateName,
                stateCode = result.stateCode,
                cityName = result.cityName,
                postalCode = result.postalCode,
            )

            // update with retrieved value
            onAddressSelected(mappedAddress, true)
        }
        .onFailure {
            // A failed lookup is only logged; fields already filled keep their values.
            logger.logSafeE(
                "AddressEditorViewModelImpl",
                "Failed to retrieve address details",
                it
            )
        }
}
