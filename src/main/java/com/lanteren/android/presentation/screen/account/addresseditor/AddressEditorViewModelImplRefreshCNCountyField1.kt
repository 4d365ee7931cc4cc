/*
 * Fetches the counties of a Chinese city into the form's COUNTY section while the loading flag is
 * up. The province is read from the form's STATE field at call time and sent along with the city
 * name.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.account.address.CNCountyRequestParams
import kotlinx.coroutines.flow.update

private suspend fun AddressEditorViewModelImpl.refreshCNCountyField(cityName: String) {
    isLoading.update { true }
    // get province name from the form's state field
    val provinceName =
        addressFormSupervisor.form.value.getFieldValue(
            FormSectionTypeUiModel.STATE,
            true
        )
    getCNCountyListUseCase.run(
        CNCountyRequestParams(
            provinceName,
            cityName
        )
    ).onSuccess { cityList ->
        addressFormSupervisor.updateSectionItems(FormSectionTypeUiModel.COUNTY, cityList)
    }.onFailure {
        // On failure the COUNTY items stay as they were and only the message is logged.
        logger.logSafeE(
            "AddressEditorViewModelImpl",
            "Error while getting the list of counties in China : ${it.message}"
        )
    }
    isLoading.update { false }
}
