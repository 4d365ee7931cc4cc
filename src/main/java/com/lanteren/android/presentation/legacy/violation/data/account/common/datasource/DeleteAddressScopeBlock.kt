/*
 * Entry point for deleting an address from a coroutine scope. It runs a DeleteAddressSessionBlock
 * for the given address id and dispatch through the session manager's withSessionBlock and returns
 * nothing.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import kotlinx.coroutines.CoroutineScope

internal class DeleteAddressScopeBlock(
    private val source: AccountRemoteFacadeDataSource,
    private val addressId: String,
    private val dispatch: InAppDispatch,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.atgSessionManager.withSessionBlock(
            DeleteAddressSessionBlock(source, addressId, dispatch),
        )
    }
}
