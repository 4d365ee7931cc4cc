/*
 * Builds the GpsDatasource binding from three inputs, a Context, the platform LocationManager and
 * a Holder, each taken from its own provider. get resolves the providers in the order context,
 * location manager, holder, then hands the values to the static provision method. That method
 * forwards them to GpsLocationModule.Companion and null-checks the answer. The two sibling
 * factories in this package produce values of the LocationManager and Holder types, each from a
 * Context.
 */
package com.lanmezo.gpslocation.di;

import android.content.Context;
import android.location.LocationManager;

import com.lanmezo.gpslocation.datasource.GpsDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory implements Factory<GpsDatasource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Holder> holderProvider;

  public GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory(
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<Holder> holderProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public GpsDatasource get() {
    // Each get call queries all three providers again, so whether the returned objects are shared
    // across datasources depends on how those providers are scoped.
    return provideGpsLocationDataSource$GpsLocation_release(contextProvider.get(), locationManagerProvider.get(), holderProvider.get());
  }

  public static GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory create(
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<Holder> holderProvider) {
    return new GpsLocationModule_Companion_ProvideGpsLocationDataSource$GpsLocation_releaseFactory(contextProvider, locationManagerProvider, holderProvider);
  }

  public static GpsDatasource provideGpsLocationDataSource$GpsLocation_release(Context context,
      LocationManager locationManager, Holder holder) {
    GpsDatasource datasource = GpsLocationModule.Companion.provideGpsLocationDataSource$app_jvm(context, locationManager, holder);
    // A null datasource from the module fails here with a NullPointerException rather than
    // reaching whatever injects a GpsDatasource.
    Preconditions.checkNotNullFromProvides(datasource);
    return datasource;
  }
}
