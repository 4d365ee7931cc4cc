/*
 * Turns a failed edit-address HTTP response into a CustomException. It first logs the status code
 * and raw body under the data source's TAG through the caller's logger, then delegates to
 * AddressHttpErrorMapper.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.exception.HttpResponseBody
import com.lanteren.android.data.exception.HttpStatusCode
import com.lanteren.foundation.exception.NetworkException

internal class EditAddressErrorMapper(
    private val caller: AccountRemoteFacadeDataSource
) : (HttpStatusCode, HttpResponseBody) -> NetworkException.CustomException {

    override fun invoke(
        statusCode: HttpStatusCode,
        body: HttpResponseBody
    ): NetworkException.CustomException {
        caller.logger.logSafeD(
            AccountRemoteFacadeDataSource.TAG,
            "editAddress api call failed: ${statusCode.code} - ${body.body}"
        )
        // The status code is only logged, so the resulting exception depends solely on the
        // response body.
        return AddressHttpErrorMapper.toCustomException(body.body)
    }
}
