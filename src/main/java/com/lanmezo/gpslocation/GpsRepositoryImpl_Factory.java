/*
 * Supplies GpsRepositoryImpl instances for dependency injection. create wraps a provider of
 * GpsDatasource, and each get call pulls a datasource from that provider and passes it to
 * newInstance, which runs the constructor. Nothing is cached here, so whether instances are reused
 * depends on the provider's own scope.
 */
package com.lanmezo.gpslocation;

import com.lanmezo.gpslocation.datasource.GpsDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GpsRepositoryImpl_Factory implements Factory<GpsRepositoryImpl> {
  private final Provider<GpsDatasource> gpsDataSourceProvider;

  public GpsRepositoryImpl_Factory(Provider<GpsDatasource> gpsDataSourceProvider) {
    this.gpsDataSourceProvider = gpsDataSourceProvider;
  }

  @Override
  public GpsRepositoryImpl get() {
    return newInstance(gpsDataSourceProvider.get());
  }

  public static GpsRepositoryImpl_Factory create(
      Provider<GpsDatasource> gpsDataSourceProvider) {
    return new GpsRepositoryImpl_Factory(gpsDataSourceProvider);
  }

  /**
   * Static, so code that already holds a datasource can build the repository without a Provider.
   */
  public static GpsRepositoryImpl newInstance(GpsDatasource gpsDataSource) {
    return new GpsRepositoryImpl(gpsDataSource);
  }
}
