/*
 * Fetches the city list for one province through the address repository, passing the province
 * string on without any checks.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import javax.inject.Inject

class GetCNCityListUseCase @Inject constructor(
    private val addressRepository: AddressRepository
) {
    suspend fun run(province: String) =
        addressRepository.getCNCityList(province)
}
