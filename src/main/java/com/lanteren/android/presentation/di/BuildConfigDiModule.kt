/*
 * Hilt module class with no provider methods. Its companion holds one BuildConfigProviderImpl,
 * which is built on first access to the companion and shared by every caller in the process.
 */
package com.lanteren.android.presentation.di

import com.lanteren.android.presentation.legacy.violation.data.buildconfig.BuildConfigProviderImpl
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal class BuildConfigDiModule {
    companion object {
        val buildConfigProvider: BuildConfigProviderImpl = BuildConfigProviderImpl()
    }
}
