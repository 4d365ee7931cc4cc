/*
 * Empty Hilt module installed in the singleton component; it declares no bindings.
 */
package com.lanteren.android.presentation.di.repository

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface RepositoryDiModule
