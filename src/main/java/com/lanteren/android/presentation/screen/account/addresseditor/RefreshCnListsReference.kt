/*
 * Wraps the view model as a two-argument function object that, given a form section type and
 * static field id, asks it to prefill that field through the API.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

private class RefreshCnListsReference(
    private val viewModel: AddressEditorViewModelImpl,
) : (FormSectionTypeUiModel, String) -> Unit {
    override fun invoke(
        sectionType: FormSectionTypeUiModel,
        staticFieldId: String,
    ) {
        viewModel.prefillFieldWithApi(sectionType, staticFieldId)
    }
}
