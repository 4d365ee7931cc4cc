package com.lanteren.android.data.datasource.config

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] into a Result; a cancellation is rethrown so the coroutine still stops.
 */
internal inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }

/**
 * Same as [runCatchingCancellable], for blocks that suspend.
 */
internal inline fun <T> runSafeSuspendCatching(block: () -> T): Result<T> = runCatchingCancellable(block)
