/*
 * Defines the contract the editor screens use. It exposes the current form state as a StateFlow,
 * and notifications and navigation as event flows. Form input arrives section by section through
 * updateFormField and toggleFormSection. A chosen autocomplete result comes back through
 * onAddressSelected.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AddressEditorViewModel {
    /**
     * A StateFlow always holds a current value, so composables can read the form state
     * synchronously without waiting for an emission.
     */
    val viewState: StateFlow<AddressEditorViewState>
    val notification: Flow<NotificationUiModel>
    val monitorAction: MonitorAction?
    val navigation: Flow<AddressEditorNavigation>
    /**
     * The value is typed Any?, so the compiler cannot check that it matches the section. Callers
     * must pass the kind of value that section expects.
     */
    fun updateFormField(section: FormSectionTypeUiModel, value: Any?)
    fun toggleFormSection(section: FormSectionTypeUiModel)
    fun selectPhoneType(phoneType: PhoneType)
    fun setPhoneType(phoneType: PhoneType)
    fun onSaveClicked()
    fun onDeleteClicked()
    fun onAddressSelected(address: AutocompleteAddressResultUiModel, forceManual: Boolean)
    fun onDismiss()
    fun onBackPressed()
}
