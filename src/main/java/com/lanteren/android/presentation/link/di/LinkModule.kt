/*
 * Declares a Hilt module in the singleton component that contributes no bindings.
 */
package com.lanteren.android.presentation.link.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal interface LinkModule
