/*
 * Supplies a CapabilitiesRepository by taking a Context and an RtccDatasource from their two
 * providers on each get() call and passing both to the CapabilitiesModule companion method.
 * create() builds the factory from those providers. The static provide method can also be called
 * directly, and it throws rather than return null.
 */
package com.lanmezo.capabilities.di;

import android.content.Context;

import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.capabilities.datasource.rtcc.RtccDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CapabilitiesModule_Companion_ProvideCapabilitiesRepositories$capabilities_releaseFactory implements Factory<CapabilitiesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RtccDatasource> rtccDatasourceProvider;

  public CapabilitiesModule_Companion_ProvideCapabilitiesRepositories$capabilities_releaseFactory(
      Provider<Context> contextProvider, Provider<RtccDatasource> rtccDatasourceProvider) {
    this.contextProvider = contextProvider;
    this.rtccDatasourceProvider = rtccDatasourceProvider;
  }

  @Override
  public CapabilitiesRepository get() {
    // Both providers are resolved again on every call, and this class keeps nothing, so any
    // single-instance behaviour must come from a wrapper such as DoubleCheck.
    return provideCapabilitiesRepositories$capabilities_release(contextProvider.get(), rtccDatasourceProvider.get());
  }

  public static CapabilitiesModule_Companion_ProvideCapabilitiesRepositories$capabilities_releaseFactory create(
      Provider<Context> contextProvider, Provider<RtccDatasource> rtccDatasourceProvider) {
    return new CapabilitiesModule_Companion_ProvideCapabilitiesRepositories$capabilities_releaseFactory(contextProvider, rtccDatasourceProvider);
  }

  public static CapabilitiesRepository provideCapabilitiesRepositories$capabilities_release(
      Context context, RtccDatasource rtccDatasource) {
    CapabilitiesRepository repository = CapabilitiesModule.Companion.provideCapabilitiesRepositories$app_jvm(context, rtccDatasource);
    // Throws if the module method returned null, so get() never hands out null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
