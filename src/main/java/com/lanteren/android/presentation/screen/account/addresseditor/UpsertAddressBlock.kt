/*
 * Wraps saving an address in a suspend block that picks the add or edit use case by isNew.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody

data class UpsertAddressBlock(val isNew: Boolean, val viewModel:
    AddressEditorViewModelImpl, val body: AddressRequestBody) : suspend () -> Result<Any?> 
{

    /**
     * The use case's Result comes back as it is, with nothing done to it here.
     */
    override suspend fun invoke(): Result<Any?>
    {
        // A new address is added, an existing one is edited
        return if (isNew) viewModel.addAddressUseCase.addAddress(body) else viewModel.editAddressUseCase.editAddress(body)
    }
}
