/*
 * Empty Hilt module installed in the singleton component; it declares no bindings.
 */
package com.lanteren.android.presentation.legacy.violation.data.atg.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
interface AtgSessionManagerModule
