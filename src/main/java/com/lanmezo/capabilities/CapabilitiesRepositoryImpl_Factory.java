/*
 * Builds CapabilitiesRepositoryImpl objects from two providers, one for an instant-app flag and
 * one for an RtccDatasource. get reads both providers on each call and passes the values to
 * newInstance, which calls the constructor.
 */
package com.lanmezo.capabilities;

import com.lanmezo.capabilities.datasource.rtcc.RtccDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CapabilitiesRepositoryImpl_Factory implements Factory<CapabilitiesRepositoryImpl> {
  /**
   * Holds a boxed Boolean, but newInstance takes a primitive boolean, so a null from this provider
   * would throw NullPointerException when it is unboxed in get.
   */
  private final Provider<Boolean> isInstantAppProvider;

  private final Provider<RtccDatasource> rtccDatasourceProvider;

  public CapabilitiesRepositoryImpl_Factory(Provider<Boolean> isInstantAppProvider,
      Provider<RtccDatasource> rtccDatasourceProvider) {
    this.isInstantAppProvider = isInstantAppProvider;
    this.rtccDatasourceProvider = rtccDatasourceProvider;
  }

  @Override
  public CapabilitiesRepositoryImpl get() {
    // Both providers are consulted on every call, the flag before the datasource.
    return newInstance(isInstantAppProvider.get(), rtccDatasourceProvider.get());
  }

  public static CapabilitiesRepositoryImpl_Factory create(Provider<Boolean> isInstantAppProvider,
      Provider<RtccDatasource> rtccDatasourceProvider) {
    return new CapabilitiesRepositoryImpl_Factory(isInstantAppProvider, rtccDatasourceProvider);
  }

  public static CapabilitiesRepositoryImpl newInstance(boolean isInstantApp,
      RtccDatasource rtccDatasource) {
    return new CapabilitiesRepositoryImpl(isInstantApp, rtccDatasource);
  }
}
