/*
 * Sends an edited address body to the address endpoint for the dispatch region inside an ATG
 * session block. The block is a statement, so the function returns Unit and discards the API
 * result; only thrown errors reach callers.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal suspend fun AccountRemoteFacadeDataSource.editAddressSession(
    atgDispatch: InAppDispatch,
    body: AddressRequestBodyDto
) {
    atgSessionManager.withSessionBlock {
        val url = endpointFactory.resolveUrl("account/address/").getOrDefault("")
        accountApi.editAddress(
            url,
            atgDispatch.dispatchRegionCode.value,
            body
        )
    }
}
