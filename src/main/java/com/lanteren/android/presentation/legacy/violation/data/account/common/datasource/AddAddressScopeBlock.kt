/*
 * Entry point for adding an address from a coroutine scope. It hands an AddAddressSessionBlock,
 * built from the same source, dispatch and request DTO, to the session manager's withSessionBlock
 * and returns the String that call yields.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import kotlinx.coroutines.CoroutineScope

internal class AddAddressScopeBlock(
    private val source: AccountRemoteFacadeDataSource,
    private val dispatch: InAppDispatch,
    private val dto: AddressRequestBodyDto,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        source.atgSessionManager.withSessionBlock(AddAddressSessionBlock(source, dispatch, dto))
}
