/*
 * Edits an existing address in the same sequence as adding one: it resolves the in-app dispatch,
 * checks the TWIST feature, then calls the repository's edit with both and the request body.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class EditAddressUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addressRepository: AddressRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    suspend fun editAddress(addressRequest: AddressRequestBody): Result<Any?> {
        val inAppDispatch = requireUserInAppDispatchUseCase()
        val isTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        // The repository's Result is returned unchanged, so any failure is left to the caller.
        return addressRepository.editAddress(inAppDispatch, addressRequest, isTwist)
    }
}
