/*
 * Builds AnalyticsRepositoryImpl objects for Dagger's Factory interface, taking the upload
 * datasource from a Provider. create wraps a provider in a factory, and get pulls a datasource
 * from it and passes it to newInstance. newInstance runs the repository constructor directly, so a
 * caller that already holds a datasource can skip the provider.
 */
package com.lanmezo.analytics;

import com.lanmezo.analytics.datasource.AnalyticsUploadDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsRepositoryImpl_Factory implements Factory<AnalyticsRepositoryImpl> {
  /**
   * Held for the factory's lifetime and asked again on every get call.
   */
  private final Provider<AnalyticsUploadDatasource> analyticsUploadDatasourceProvider;

  public AnalyticsRepositoryImpl_Factory(
      Provider<AnalyticsUploadDatasource> analyticsUploadDatasourceProvider) {
    this.analyticsUploadDatasourceProvider = analyticsUploadDatasourceProvider;
  }

  @Override
  public AnalyticsRepositoryImpl get() {
    return newInstance(analyticsUploadDatasourceProvider.get());
  }

  public static AnalyticsRepositoryImpl_Factory create(
      Provider<AnalyticsUploadDatasource> analyticsUploadDatasourceProvider) {
    return new AnalyticsRepositoryImpl_Factory(analyticsUploadDatasourceProvider);
  }

  public static AnalyticsRepositoryImpl newInstance(
      AnalyticsUploadDatasource analyticsUploadDatasource) {
    return new AnalyticsRepositoryImpl(analyticsUploadDatasource);
  }
}
