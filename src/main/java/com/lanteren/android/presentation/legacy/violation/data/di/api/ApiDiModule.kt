/*
 * Hilt module in the singleton component with no provider methods or bindings.
 */
package com.lanteren.android.presentation.legacy.violation.data.di.api

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class ApiDiModule
