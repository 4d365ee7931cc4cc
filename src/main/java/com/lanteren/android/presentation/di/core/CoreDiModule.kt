/*
 * Declares a Hilt module in the singleton component that holds no bindings.
 */
package com.lanteren.android.presentation.di.core

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CoreDiModule
