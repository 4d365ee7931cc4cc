package com.lanteren.android.data.net.interceptor

import com.lanteren.foundation.model.domain.error.session.SessionException
import retrofit2.Response

/**
 * Shared behavior for refresh-token responses: maps a successful body, refreshes the session
 * and throws on 400/401, otherwise throws an unknown refresh error.
 */
suspend fun <T, R> Response<T>.mapRefreshResponseOrThrow(
    mapBody: suspend (T) -> R,
    refreshSession: suspend () -> Unit,
): R {
    val response = raw()
    // A successful response with a null body is not returned; it falls through to the status-code
    // check and, with a 2xx code, ends as RefreshTokenUnknownException.
    if (response.isSuccessful) {
        val body = body()
        if (body != null) {
            return mapBody(body)
        }
    }

    when (response.code) {
        401, 400 -> {
            // The session is refreshed before the throw, so the caller sees
            // RefreshTokenExpiredException after that step has run.
            refreshSession()
            throw SessionException.RefreshTokenExpiredException()
        }
        else -> throw SessionException.RefreshTokenUnknownException()
    }
}
