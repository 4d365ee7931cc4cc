/*
 * Supplies the API object to Dagger's graph. get pulls a NetworkConnector from its provider and
 * hands it, with the module, to the static provideAPI$app_jvm. That method calls the module's
 * method of the same name and rejects a null result. The static create and the public constructor
 * build identical factories, and the static method also lets a caller run the module method with a
 * connector already in hand.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.data.API;
import com.lanmezo.libraries.network.NetworkConnector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedAnnotationsModule_ProvideAPI$advancedannotations_releaseFactory implements Factory<API> {
  private final AdvancedAnnotationsModule module;

  private final Provider<NetworkConnector> networkConnectorProvider;

  public AdvancedAnnotationsModule_ProvideAPI$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<NetworkConnector> networkConnectorProvider) {
    this.module = module;
    this.networkConnectorProvider = networkConnectorProvider;
  }

  @Override
  public API get() {
    return provideAPI$app_jvm(module, networkConnectorProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideAPI$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<NetworkConnector> networkConnectorProvider) {
    return new AdvancedAnnotationsModule_ProvideAPI$advancedannotations_releaseFactory(module, networkConnectorProvider);
  }

  public static API provideAPI$app_jvm(AdvancedAnnotationsModule instance,
      NetworkConnector networkConnector) {
    API api = instance.provideAPI$app_jvm(networkConnector);
    // Throws if the module method returned null, so a null API never reaches an injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
