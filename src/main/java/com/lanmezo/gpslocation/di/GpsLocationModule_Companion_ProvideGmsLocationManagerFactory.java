/*
 * Supplies the Holder object for injection by passing a Context from the stored provider to
 * GpsLocationModule.Companion.provideGmsLocationManager. get resolves the context and calls the
 * module again on every call, so any sharing of the result depends on the module or the context
 * provider. The static methods let callers build the factory, or the value itself, without holding
 * a Provider.
 */
package com.lanmezo.gpslocation.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GpsLocationModule_Companion_ProvideGmsLocationManagerFactory implements Factory<Holder> {
  private final Provider<Context> contextProvider;

  public GpsLocationModule_Companion_ProvideGmsLocationManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Holder get() {
    return provideGmsLocationManager(contextProvider.get());
  }

  public static GpsLocationModule_Companion_ProvideGmsLocationManagerFactory create(
      Provider<Context> contextProvider) {
    return new GpsLocationModule_Companion_ProvideGmsLocationManagerFactory(contextProvider);
  }

  public static Holder provideGmsLocationManager(Context context) {
    Holder holder = GpsLocationModule.Companion.provideGmsLocationManager(context);
    // A null from the module fails here with a NullPointerException instead of being handed to
    // dependents.
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }
}
