/*
 * Supplies the capabilities repository to Dagger: the abstract binding exposes RtccDatasourceImpl
 * wherever RtccDatasource is requested, and the companion provider builds
 * CapabilitiesRepositoryImpl from that datasource and the context, holding one instance per
 * CapabilitiesScope.
 */
package com.lanmezo.capabilities.di

import android.content.Context
import com.lanmezo.capabilities.CapabilitiesRepository
import com.lanmezo.capabilities.CapabilitiesRepositoryImpl
import com.lanmezo.capabilities.datasource.rtcc.RtccDatasource
import com.lanmezo.capabilities.datasource.rtcc.RtccDatasourceImpl
import com.lanmezo.pratik.InstantAppWrapper
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class CapabilitiesModule {

    @Binds
    internal abstract fun provideRtccDatasource(rtccDatasourceImpl: RtccDatasourceImpl): RtccDatasource

    companion object {
        @Provides
        @CapabilitiesScope
        internal fun provideCapabilitiesRepositories(context: Context, rtccDatasource: RtccDatasource): CapabilitiesRepository {
            // The instant-app check runs only when the scoped repository is first built, so the
            // flag stays fixed for that instance.
            return CapabilitiesRepositoryImpl(InstantAppWrapper.isInstantApp(context), rtccDatasource)
        }
    }
}
