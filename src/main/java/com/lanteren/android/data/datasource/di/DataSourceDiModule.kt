/*
 * Hands out one DispatchMemCacheDataSource held in a companion property, so every injection shares
 * the same in-memory cache even though the provider carries no scope annotation.
 */
package com.lanteren.android.data.datasource.di

import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataSourceDiModule {

    companion object {
        /**
         * Created once, when the companion is initialized.
         */
        private val dispatchMemCacheDataSource = DispatchMemCacheDataSource()

        @Provides
        fun provideMemCacheDataSource(): DispatchMemCacheDataSource {
            return dispatchMemCacheDataSource
        }
    }
}
