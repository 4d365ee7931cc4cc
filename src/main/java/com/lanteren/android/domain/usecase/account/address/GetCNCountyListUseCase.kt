/*
 * Unpacks a county request into its province and city and hands both, in that order, to the
 * address repository, returning its result unchanged.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.foundation.model.domain.model.account.address.CNCountyRequestParams
import javax.inject.Inject

class GetCNCountyListUseCase @Inject constructor(
    private val addressRepository: AddressRepository
) {
    suspend fun run(params: CNCountyRequestParams) =
        with(params) {
            addressRepository.getCNCountyList(province, city)
        }
}
