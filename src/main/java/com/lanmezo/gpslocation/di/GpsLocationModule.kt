/*
 * Supplies Dagger with the location stack. The companion @Provides methods build a fused location
 * client wrapped in a Holder and the platform LocationManager from the injected Context, then pass
 * both into the datasource provider. The abstract @Binds exposes GpsRepositoryImpl as
 * GpsRepository. The datasource is chosen by a Play services check made when it is provided.
 */
package com.lanmezo.gpslocation.di

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.lanmezo.gpslocation.GpsRepository
import com.lanmezo.gpslocation.GpsRepositoryImpl
import com.lanmezo.gpslocation.datasource.GpsDatasource
import com.lanmezo.gpslocation.datasource.GpsGmsDatasourceImpl
import com.lanmezo.gpslocation.datasource.GpsNativeDatasourceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Represents Dagger's module for the Gps Location component.
 */
@Module
abstract class GpsLocationModule {

    companion object {
        @Provides
        fun provideGmsLocationManager(context: Context): Holder {
            // This runs even when the native datasource is chosen, because the datasource provider
            // always takes a Holder parameter.
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            return Holder(fusedLocationClient)
        }

        @Provides
        fun provideLocationManager(context: Context): LocationManager {
            return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        @Provides
        internal fun provideGpsLocationDataSource(context: Context, locationManager: LocationManager, holder: Holder): GpsDatasource {
            // Prefer the fused provider when Google Play services is available, else fall back to the platform one
            return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                true ->  GpsGmsDatasourceImpl(context, locationManager, holder.fusedLocationManager)
                // Any result other than SUCCESS, such as SERVICE_MISSING, lands here, and the
                // Holder goes unused.
                false -> GpsNativeDatasourceImpl(locationManager, context)
            }
        }
    }

    /**
     * Dagger builds GpsRepositoryImpl through its injectable constructor and hands it out as the
     * interface.
     */
    @Binds
    internal abstract fun provideGpsRepository(gpsRepositoryImpl: GpsRepositoryImpl): GpsRepository
}
