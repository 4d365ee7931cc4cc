/*
 * Normalises a failed Result into the NetworkException hierarchy. HttpException codes 401, 404,
 * 503 and 429 map to fixed subclasses. Other HTTP codes go to the optional custom mapper with the
 * status and body. IOException becomes NoNetwork, and cancellation is rethrown instead of being
 * wrapped.
 */
package com.lanteren.android.data.exception

import com.lanteren.foundation.exception.NetworkException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * A success passes through untouched; every failure except cancellation becomes a NetworkException.
 */
internal inline fun <T> Result<T>.mapNetworkResult(
    noinline mapToCustomError: ((statusCode: HttpStatusCode, body: HttpResponseBody) -> NetworkException.CustomException)? = null
): Result<T> {
    val throwable = exceptionOrNull() ?: return this
    val networkException = when (throwable) {
        is NetworkException -> throwable
        is HttpException -> {
            // This is Retrofit's HTTP status message, and every HTTP-derived exception below
            // reuses it.
            val errorMessage = throwable.message()
            when (throwable.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> NetworkException.Unauthorized(errorMessage)
                HttpURLConnection.HTTP_NOT_FOUND -> NetworkException.NotFound(errorMessage)
                HttpURLConnection.HTTP_UNAVAILABLE -> NetworkException.InMaintenance(errorMessage)
                // HttpURLConnection has no constant for 429 Too Many Requests, so the literal is
                // used.
                429 -> NetworkException.TooManyRequest(errorMessage)
                else -> {
                    val errorBody = throwable.response()?.errorBody()
                    // For example, a 500 with a body and a mapper gives the mapper's
                    // CustomException. The same 500 without a mapper, or when the mapper throws a
                    // non-cancellation error, gives Unknown(errorMessage).
                    if (errorBody != null && mapToCustomError != null) {
                        runCatching {
                            // string() consumes the error body, so the mapper receives the only
                            // readable copy.
                            mapToCustomError(HttpStatusCode(throwable.code()), HttpResponseBody(errorBody.string()))
                        }.onFailure { if (it is CancellationException) throw it }
                            .getOrDefault(NetworkException.Unknown(errorMessage))
                    } else {
                        NetworkException.Unknown(errorMessage)
                    }
                }
            }
        }

        is CancellationException -> throw throwable
        is IOException -> NetworkException.NoNetwork()
        else -> NetworkException.Unknown(throwable.message)
    }
    return Result.failure(networkException)
}
