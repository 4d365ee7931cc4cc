/*
 * Loads the cities of a chosen Chinese province into the form's CITY section and empties COUNTY,
 * with the loading flag raised while the lookup runs.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.update

private suspend fun AddressEditorViewModelImpl.refreshCNCityList(provinceName: String) {
    isLoading.update { true }
    getCNCityListUseCase.run(provinceName).onSuccess { cityList ->
        addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.CITY, cityList)
        // reset the county list, it depends on the selected city
        addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.COUNTY, emptyList())
    }.onFailure {
        logger.logSafeE(
            "AddressEditorViewModelImpl",
            "Error while getting the list of cities in China : ${it.message}"
        )
    }
    // Reached after either outcome, so the flag drops once the lookup returns.
    isLoading.update { false }
}
