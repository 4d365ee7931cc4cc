package com.lanteren.foundation.util

/**
 * Maps a successful result to [Unit] and keeps the exception of a failed one.
 */
fun <T> Result<T>.foldFailureOrUnit(): Result<Unit> =
    fold(onSuccess = { Result.success(Unit) }, onFailure = { Result.failure(it) })
