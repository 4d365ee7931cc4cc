/*
 * Turns an address API error body into a NetworkException.CustomException. toCustomException reads
 * only the first entry of the error list and yields ApiAddressError.ErrorMessage when that entry
 * has an errorCode, otherwise NoErrorMessage.
 */
package com.lanteren.android.data.account.address.model.common.mapper

import com.lanteren.android.core.extensions.getStringOrNull
import com.lanteren.foundation.exception.NetworkException
import com.lanteren.foundation.model.domain.extensions.toMessageOrNull
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class AddressHttpErrorMapper @Inject constructor() {

    companion object {

        fun toCustomException(httpResponseBody: String): NetworkException.CustomException {
            // A body that is not a JSON object makes JSONObject throw JSONException, which is not
            // caught here.
            val jsonObject = JSONObject(httpResponseBody)
            // Looks under errorList first, then errors. If neither holds an array, an empty one is
            // used, so the next check returns NoErrorMessage.
            val jsonArray = jsonObject.optJSONArray("errorList") ?: jsonObject.optJSONArray("errors") ?: JSONArray()
            if (jsonArray.length() <= 0) return NetworkException.CustomException(ApiAddressError.NoErrorMessage)

            val error = jsonArray.getJSONObject(0)
            val message = error.getStringOrNull("message")
            val localizedMessage = error.getStringOrNull("localizedMessage")
            val errorCode = error.getStringOrNull("errorCode")

            // Without an errorCode, the message fields are dropped. For example,
            // {"errors":[{"message":"x"}]} still gives NoErrorMessage.
            val apiError = errorCode?.let {
                ApiAddressError.ErrorMessage(
                    errorCode = it,
                    localizedMessage = localizedMessage.toMessageOrNull(),
                    message = message.toMessageOrNull(),
                )
            }
            return NetworkException.CustomException(apiError ?: ApiAddressError.NoErrorMessage)
        }
    }

    sealed interface ApiAddressError {
        data object NoErrorMessage : ApiAddressError

        data class ErrorMessage(
            val errorCode: String,
            val localizedMessage: String?,
            val message: String?,
        ) : ApiAddressError
    }
}
