/*
 * Turns a failed add-address HTTP response into a custom network exception. It first writes the
 * status code and response body to the data source's logger under its tag.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.data.exception.HttpResponseBody
import com.lanteren.android.data.exception.HttpStatusCode
import com.lanteren.foundation.exception.NetworkException

internal class AddAddressErrorMapper(
    private val source: AccountRemoteFacadeDataSource,
) : (HttpStatusCode, HttpResponseBody) -> NetworkException.CustomException {
    override fun invoke(
        statusCode: HttpStatusCode,
        httpResponseBody: HttpResponseBody,
    ): NetworkException.CustomException {
        source.logger.logSafeD(
            AccountRemoteFacadeDataSource.TAG,
            "addAddress api call failed: ${statusCode.code} - ${httpResponseBody.body}",
        )
        // Only the body text shapes the exception; the status code goes to the log and nowhere
        // else.
        return AddressHttpErrorMapper.toCustomException(httpResponseBody.body)
    }
}
