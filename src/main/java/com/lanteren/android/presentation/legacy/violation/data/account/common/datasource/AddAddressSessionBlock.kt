/*
 * Sends the add-address request inside a session and returns the new address id. It resolves the
 * address endpoint, then sends the request DTO and the dispatch region code through the account
 * API. AddAddressScopeBlock runs it through the session manager.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal class AddAddressSessionBlock(
    private val source: AccountRemoteFacadeDataSource,
    private val dispatch: InAppDispatch,
    private val dto: AddressRequestBodyDto,
) : suspend (ATGSessionStatus) -> String {
    override suspend fun invoke(status: ATGSessionStatus): String {
        // An unresolvable endpoint falls back to an empty URL
        val addAddressUrl = source.endpointFactory.resolveUrl("account/address/").getOrDefault("")
        val accountApi: AccountApi = source.accountApi
        // The region code is sent as its raw value, unlike the user check, which passes it through
        // getDispatchRegionCodeIfAllowed.
        val addressDto =
            accountApi.addAddress(addAddressUrl, dispatch.dispatchRegionCode.value, dto)
        return addressDto.addressId
    }
}
