/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package com.lanteren.android.presentation.legacy.violation.data.analytics.builder

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal interface AnalyticsBuilderDiModule
