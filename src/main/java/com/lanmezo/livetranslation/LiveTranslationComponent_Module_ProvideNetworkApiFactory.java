/*
 * Produces the live-translation network API, the data-package type API, from a NetworkConnector
 * through LiveTranslationComponent.Module.provideNetworkApi. get() resolves the connector on each
 * call and goes through the static provideNetworkApi, which throws on a null return. Its result is
 * the type that the repository factory takes a Provider of.
 */
package com.lanmezo.livetranslation;

import com.lanmezo.libraries.network.NetworkConnector;
import com.lanmezo.livetranslation.data.API;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveTranslationComponent_Module_ProvideNetworkApiFactory implements Factory<API> {
  private final LiveTranslationComponent.Module module;

  private final Provider<NetworkConnector> networkConnectorProvider;

  public LiveTranslationComponent_Module_ProvideNetworkApiFactory(
      LiveTranslationComponent.Module module,
      Provider<NetworkConnector> networkConnectorProvider) {
    this.module = module;
    this.networkConnectorProvider = networkConnectorProvider;
  }

  @Override
  public API get() {
    // The connector is fetched on every call and no API is kept, so each get() invokes the module
    // method again.
    return provideNetworkApi(module, networkConnectorProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideNetworkApiFactory create(
      LiveTranslationComponent.Module module,
      Provider<NetworkConnector> networkConnectorProvider) {
    return new LiveTranslationComponent_Module_ProvideNetworkApiFactory(module, networkConnectorProvider);
  }

  public static API provideNetworkApi(LiveTranslationComponent.Module instance,
      NetworkConnector networkConnector) {
    API api = instance.provideNetworkApi(networkConnector);
    // Rejects a null API before it is returned.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
