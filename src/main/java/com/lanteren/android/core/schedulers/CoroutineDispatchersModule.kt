/*
 * Supplies one shared CoroutineDispatchers whose members point straight at the kotlinx Dispatchers
 * singletons, held as a companion value inside a Hilt module installed in the singleton component.
 */
package com.lanteren.android.core.schedulers

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
class CoroutineDispatchersModule {
    companion object {
        /**
         * It is created once with the companion, so every reader gets the same object.
         */
        val defaultCoroutineDispatchers: CoroutineDispatchers = object : CoroutineDispatchers {
            override val main: MainCoroutineDispatcher = Dispatchers.Main
            override val io: CoroutineDispatcher = Dispatchers.IO
            override val default: CoroutineDispatcher = Dispatchers.Default
        }
    }
}
