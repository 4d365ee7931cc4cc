/*
 * An empty Hilt module in the singleton component that declares no bindings.
 */
package com.lanteren.core.infrastructure.chat.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ChatDiModule
