/*
 * Supplies the NetworkConnector binding by delegating to SdkModule.provideNetworkConnector. get()
 * forwards to the static provide method, which holds all the logic. Nothing is cached here, so
 * each get() calls the module again.
 */
package com.lanmezo.universal.di;

import com.lanmezo.libraries.network.NetworkConnector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvideNetworkConnectorFactory implements Factory<NetworkConnector> {
  private final SdkModule module;

  public SdkModule_ProvideNetworkConnectorFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public NetworkConnector get() {
    return provideNetworkConnector(module);
  }

  public static SdkModule_ProvideNetworkConnectorFactory create(SdkModule module) {
    return new SdkModule_ProvideNetworkConnectorFactory(module);
  }

  public static NetworkConnector provideNetworkConnector(SdkModule instance) {
    NetworkConnector connector = instance.provideNetworkConnector();
    // A null from the module fails here with an exception instead of being injected.
    Preconditions.checkNotNullFromProvides(connector);
    return connector;
  }
}
