/*
 * Loads the dynamic address form, using the main-address use case or the secondary-address one,
 * both keyed by the country code of the address being edited.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.foundation.model.domain.model.forms.Form

private class LoadDynamicAddressFormBlock : AsyncAction<Form, AddressEditorViewModelImpl> {
    override suspend fun AddressEditorViewModelImpl.run(): Result<Form> {
        val inApp = inAppDispatch
        val country = originalAddressBeingEdited?.regionCodeIso31661Alpha2
        return if (isMainAddress) {
            getMainAddressFormUseCase.run(inAppDispatch = inApp, purpose = country)
        } else {
            // With no address being edited the country is null: the main form receives a null
            // purpose, this call an empty key.
            getSecondaryAddressFormUseCase(inAppDispatch = inApp, formKey = country.orEmpty())
        }
    }
}
