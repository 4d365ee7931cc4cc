/*
 * Groups the default, io and main coroutine dispatchers behind one interface.
 */
package com.lanteren.android.core.schedulers

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatchers {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
