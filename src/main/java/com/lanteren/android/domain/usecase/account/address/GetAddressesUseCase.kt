/*
 * Loads addresses by first invoking the user dispatch use case, then checking whether the TWIST
 * feature is available, and passing both results to the address repository.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetAddressesUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addressRepository: AddressRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    /**
     * Kotlin evaluates arguments left to right, so the user dispatch call always runs before the
     * TWIST feature check; whatever getAddresses returns is passed back as is.
     */
    suspend fun run() =
        addressRepository.getAddresses(
            requireUserInAppDispatchUseCase(),
            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        )
}
