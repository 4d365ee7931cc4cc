/*
 * Returns the address book from AddressRepository directly, with no filtering or mapping applied.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AddressRepository
import javax.inject.Inject

class GetLocaleCountryListUseCase @Inject constructor(private val addressRepository: AddressRepository) {
    suspend fun run() = addressRepository.getAddressBook()
}
