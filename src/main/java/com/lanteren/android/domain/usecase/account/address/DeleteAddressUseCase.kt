/*
 * Deletes an address by ID in the same steps as adding one: it resolves the in-app dispatch,
 * checks TWIST, then calls the repository with the dispatch, the ID and that check.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class DeleteAddressUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addressRepository: AddressRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    /**
     * The ID is not checked here, so an empty string reaches the repository.
     */
    suspend fun deleteAddress(addressId: String): Result<Any?> {
        val inAppDispatch = requireUserInAppDispatchUseCase()
        val isTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        return addressRepository.deleteAddress(inAppDispatch, addressId, isTwist)
    }
}
