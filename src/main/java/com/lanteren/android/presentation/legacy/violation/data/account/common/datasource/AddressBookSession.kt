/*
 * Returns only the address list from the full-address endpoint for the dispatch region, with the
 * call wrapped in the ATG session manager's withSessionBlock.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal suspend fun AccountRemoteFacadeDataSource.getAddressBookSession(atgDispatch: InAppDispatch) =
    atgSessionManager.withSessionBlock {
        accountApi.getAddresses(
            endpointFactory.resolveUrl("account/address/full/").getOrDefault(""),
            atgDispatch.dispatchRegionCode.value
        ).addressList
    }
