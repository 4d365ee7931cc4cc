package com.lanteren.android.data.datasource.cart

import com.lanteren.android.data.dto.cart.bff.mapper.toCartMultipleError
import com.lanteren.android.data.dto.cart.common.CartErrorsDto
import com.lanteren.foundation.model.domain.error.cart.CartError
import com.lanteren.foundation.model.domain.error.cart.GenericCartError

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

import retrofit2.HttpException

/**
 * Maps a cart error response body (an `errors` array) to a [CartError] domain exception.
 *
 * Returns the [CartError] mapped from the first entry of the array. Falls back to [GenericCartError]
 * when the throwable is not an HTTP error, or when the body is missing, blank, malformed or empty.
 */
fun toCartError(json: Json, throwable: Throwable?): CartError {
    // A CartError passes through unchanged, so mapping an already mapped error is harmless.
    if (throwable is CartError) return throwable
    if (throwable !is HttpException) return GenericCartError("Generic cart error")

    // Cancellation is rethrown; any other failure falls back to the generic error
    return runCatching {
        // A missing response or error body ends the lambda early with the generic error, not via
        // getOrElse.
        val raw = throwable.response()?.errorBody()?.string() ?: return GenericCartError("Generic cart error")
        // A blank body skips decoding, since decoding an empty string would throw.
        val parsed = if (raw.isBlank()) null else json.decodeFromString<CartErrorsDto>(raw)
        // Only the first entry of the errors array is used; an empty array yields the generic
        // error.
        parsed?.errors?.firstOrNull()?.toCartMultipleError()?.error
            ?: GenericCartError("Generic cart error")
    }.getOrElse { error ->
        if (error is CancellationException) throw error
        // Malformed JSON or a failed body read ends here.
        GenericCartError("Generic cart error")
    }
}
