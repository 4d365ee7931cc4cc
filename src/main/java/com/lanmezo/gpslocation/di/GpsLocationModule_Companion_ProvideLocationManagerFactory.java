/*
 * Supplies the Android LocationManager for injection: get takes a Context from the stored
 * provider, passes it to GpsLocationModule.Companion.provideLocationManager and checks that the
 * result is not null. create builds the factory from a provider. provideLocationManager can be
 * called directly with a Context when no provider is at hand.
 */
package com.lanmezo.gpslocation.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GpsLocationModule_Companion_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public GpsLocationModule_Companion_ProvideLocationManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static GpsLocationModule_Companion_ProvideLocationManagerFactory create(
      Provider<Context> contextProvider) {
    return new GpsLocationModule_Companion_ProvideLocationManagerFactory(contextProvider);
  }

  public static LocationManager provideLocationManager(Context context) {
    LocationManager manager = GpsLocationModule.Companion.provideLocationManager(context);
    // A null result stops here with a NullPointerException, so consumers of the manager can rely
    // on a non-null value.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
