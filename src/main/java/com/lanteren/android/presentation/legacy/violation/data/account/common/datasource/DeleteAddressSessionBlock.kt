/*
 * Sends the delete request for one address inside a session. It builds the endpoint path from the
 * address id and passes the raw dispatch region code.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal class DeleteAddressSessionBlock(
    private val source: AccountRemoteFacadeDataSource,
    private val addressId: String,
    private val dispatch: InAppDispatch,
) : suspend (ATGSessionStatus) -> Unit {
    override suspend fun invoke(status: ATGSessionStatus) {
        val deleteAddressUrl =
            source.endpointFactory.resolveUrl("account/address/$addressId").getOrDefault("")
        source.accountApi.deleteAddress(deleteAddressUrl, dispatch.dispatchRegionCode.value)
    }
}
