package com.lanteren.android.data.datasource.auth

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] into a Result; a cancellation is rethrown so the coroutine still stops.
 */
internal inline fun <T> runCatchingSafe(block: () -> T): Result<T> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }
