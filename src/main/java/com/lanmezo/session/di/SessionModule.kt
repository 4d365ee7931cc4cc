/*
 * Dagger module for the session layer: it creates the Retrofit service for ReferenceApiV3 and maps
 * the repository and reference data source interfaces to their implementations.
 */
package com.lanmezo.session.di

import com.lanmezo.session.SessionRepository
import com.lanmezo.session.SessionRepositoryImpl
import com.lanmezo.session.datasource.reference.ReferenceDataSource
import com.lanmezo.session.datasource.reference.v3.ReferenceApiV3
import com.lanmezo.session.datasource.reference.v3.ReferenceDataSourceV3Impl

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
abstract class SessionModule {

    /**
     * Provides functions live in the companion object because an abstract Dagger module can only
     * hold static Provides methods.
     */
    companion object {

        @Provides
        internal fun provideReferenceApiV3(
            retrofit: Retrofit
        ): ReferenceApiV3 {
            return retrofit.create(ReferenceApiV3::class.java)
        }
    }

    @Binds
    internal abstract fun provideSessionRepository(
        sessionRepositoryImpl: SessionRepositoryImpl
    ): SessionRepository

    /**
     * Any injection of ReferenceDataSource receives ReferenceDataSourceV3Impl.
     */
    @Binds
    internal abstract fun provideReferenceDataSource(
        referenceDataSource: ReferenceDataSourceV3Impl
    ): ReferenceDataSource
}
