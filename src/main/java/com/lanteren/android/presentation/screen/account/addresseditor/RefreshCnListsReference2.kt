/*
 * Forwards a field section and query string to the held view model's prefillFieldWithApi, letting
 * it act as a plain two-argument callback.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

data class RefreshCnListsReference2(val receiver: AddressEditorViewModelImpl) : Function2<FormSectionTypeUiModel, String, Unit> 
{

    override fun invoke(fieldSection: FormSectionTypeUiModel, query: String)
    {
        receiver.prefillFieldWithApi(fieldSection, query)
    }
}
