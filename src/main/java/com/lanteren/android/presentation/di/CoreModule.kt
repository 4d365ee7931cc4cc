/*
 * Process-wide holder of preferences, repositories and the logger. Each lateinit property must be
 * assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.lanteren.android.presentation.di

import android.content.SharedPreferences
import com.lanteren.android.data.repository.SharedPreferencesRepositoryImpl
import com.lanteren.android.domain.repository.ScreenshotRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger

internal object CoreModule {
    /**
     * Built once on first access. The lambda reads unencryptedSharedPreferences each time it runs,
     * so that property must be set before the repository invokes the lambda.
     */
    val sharedPreferencesRepository: SharedPreferencesRepository by lazy {
        SharedPreferencesRepositoryImpl { unencryptedSharedPreferences }
    }
    lateinit var encryptedSharedPreferences: SharedPreferences
    lateinit var unencryptedSharedPreferences: SharedPreferences
    lateinit var appConfigSharedPreferences: SharedPreferences
    lateinit var connectedObjectsConfigSharedPreferences: SharedPreferences
    lateinit var configVersionSharedPreferences: SharedPreferences

    val logger: Logger = LegacyLogger

    lateinit var screenshotRepository: ScreenshotRepository
}
