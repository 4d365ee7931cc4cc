/*
 * Immutable snapshot of the address editor screen: loading and error flags, whether a main or
 * secondary address is being added or edited, the form, and autocomplete inputs.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.models

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

data class AddressEditorViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val screenType: AddressEditorViewType = AddressEditorViewType.ADD_SECONDARY_ADDRESS,
    val form: FormUiModel,
    val addressEditorAutocompleteSetup: AddressEditorAutocompleteSetup = AddressEditorAutocompleteSetup(),
) {
    /**
     * Left empty so extension functions can be attached to the type itself.
     */
    companion object
}
