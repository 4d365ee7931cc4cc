/*
 * Combines five flows into the editor's view state, each time any of them emits once all five have
 * emitted at least once.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorAutocompleteSetup
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

data class CombineViewStateFlow(val flows: Array<out Flow<Any?>>) : Flow<AddressEditorViewState> 
{
    override suspend fun collect(collector: FlowCollector<AddressEditorViewState>)
    {
        // Slot order is fixed: a Boolean, a Boolean, the view type, the form and the nullable
        // focused section; a different order fails the casts at runtime.
        combine(*flows) {
                states ->

            val isSaving = states[0] as Boolean
            val isLoading = states[1] as Boolean
            val viewType = states[2] as AddressEditorViewType

            val formUiModel = states[3] as FormUiModel
            val focusedSection = states[4] as FormSectionTypeUiModel?

            // Autocomplete needs the country and the value of the focused section
            val cnAutocompleteSetup = if(focusedSection != null) AddressEditorAutocompleteSetup(formUiModel.getFieldValue(FormSectionTypeUiModel.COUNTRY, true), formUiModel.getFieldValue(focusedSection, true)) else AddressEditorAutocompleteSetup()

            // The first Boolean feeds isError and the second feeds isLoading.
            AddressEditorViewState(isLoading = isLoading, isError = isSaving, screenType = viewType, form = formUiModel, addressEditorAutocompleteSetup = cnAutocompleteSetup)
        }.collect(collector)
    }
}
