/*
 * Deletes the address being edited and keeps only success or failure, dropping the use case's
 * value.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

private class DeleteAddressBlock : AsyncAction<Unit, AddressEditorViewModelImpl> {
    override suspend fun AddressEditorViewModelImpl.run(): Result<Unit> {
        // requireNotNull throws when addressId is null, so this works only on an existing address.
        return deleteAddressUseCase.deleteAddress(addressId = requireNotNull(addressId).id).map { }
    }
}
