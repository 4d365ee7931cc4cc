/*
 * Fetches the main address form with no country given, finds its postal-code field and stores that
 * field's validation regex in step 2 state.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.dynamicform.mapper.toFormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import kotlinx.coroutines.flow.update

internal suspend fun DistantRepairFormViewModelImpl.retrieveAddressZipCodeRegex() {
    var zipCodeRegex: String? = null
    getMainAddressFormUseCase(dispatches = inAppDispatch, countryIso3166A2 = null).onSuccess {
        // If the form mapping fails or no postal-code field exists, zipCodeRegex stays null. That
        // null is still written below, replacing any earlier regex.
        val mainAddressFieldList = it.toFormUiModel().getOrNull()?.fieldList
        (
            mainAddressFieldList?.find { field ->
                field is FormFieldUiModel && field.sectionType == FormSectionTypeUiModel.POSTAL_CODE
            } as? FormFieldUiModel
            )?.let {
            // The cast requires the postal-code field to be freeform; any other type throws
            // ClassCastException.
            zipCodeRegex =
                (it.type as FormFieldFreeformUiModel).validationRegex
        }
        // Reached only when the use case succeeds; on failure step2State is left untouched.
        step2State.update { state ->
            state.copy(
                zipPostalCodeValidityRegex = zipCodeRegex,
            )
        }
    }
}
