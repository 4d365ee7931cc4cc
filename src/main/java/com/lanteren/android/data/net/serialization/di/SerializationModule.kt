/*
 * Registers a Hilt module in the application-wide singleton component; it declares no providers.
 */
package com.lanteren.android.data.net.serialization.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SerializationModule
