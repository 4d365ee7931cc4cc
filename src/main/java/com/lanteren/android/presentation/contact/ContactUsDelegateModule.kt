/*
 * Declares a Hilt module in the singleton component that contains no bindings.
 */
package com.lanteren.android.presentation.contact

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ContactUsDelegateModule
