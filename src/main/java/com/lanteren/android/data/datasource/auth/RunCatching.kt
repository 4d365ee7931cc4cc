package com.lanteren.android.data.datasource.auth

import com.lanteren.android.data.datasource.config.runCatchingCancellable

/**
 * Same as [runCatchingCancellable], under the name the auth data sources call.
 */
internal inline fun <T> runCatchingSafe(block: () -> T): Result<T> = runCatchingCancellable(block)
