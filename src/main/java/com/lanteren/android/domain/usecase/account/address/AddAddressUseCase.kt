/*
 * Adds an address by resolving the user's in-app dispatch, checking the TWIST feature, and handing
 * both, with the request body, to the address repository. Both lookups run on every call in that
 * order, and nothing is kept between calls.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class AddAddressUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addressRepository: AddressRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    suspend fun addAddress(addressRequest: AddressRequestBody): Result<Any?> {
        val inAppDispatch = requireUserInAppDispatchUseCase()
        val isTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        // The repository's Result is returned as is.
        return addressRepository.addAddress(inAppDispatch, addressRequest, isTwist)
    }
}
