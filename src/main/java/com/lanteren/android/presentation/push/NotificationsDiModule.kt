package com.lanteren.android.presentation.push

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Empty Hilt module installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
interface NotificationsDiModule
