/*
 * Builds AnalyticsUploadDatasourceImpl objects from an AnalyticsUploadApi supplied by a Provider.
 * get asks the provider for an api and hands it to newInstance, which calls the constructor, and
 * create is a static shortcut to this factory's constructor.
 */
package com.lanmezo.analytics.datasource.analyticsupload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsUploadDatasourceImpl_Factory implements Factory<AnalyticsUploadDatasourceImpl> {
  private final Provider<AnalyticsUploadApi> analyticsUploadApiProvider;

  public AnalyticsUploadDatasourceImpl_Factory(
      Provider<AnalyticsUploadApi> analyticsUploadApiProvider) {
    this.analyticsUploadApiProvider = analyticsUploadApiProvider;
  }

  @Override
  public AnalyticsUploadDatasourceImpl get() {
    // Each call constructs a new datasource; whether the api object is shared between them depends
    // on how the provider behaves.
    return newInstance(analyticsUploadApiProvider.get());
  }

  public static AnalyticsUploadDatasourceImpl_Factory create(
      Provider<AnalyticsUploadApi> analyticsUploadApiProvider) {
    return new AnalyticsUploadDatasourceImpl_Factory(analyticsUploadApiProvider);
  }

  public static AnalyticsUploadDatasourceImpl newInstance(AnalyticsUploadApi analyticsUploadApi) {
    return new AnalyticsUploadDatasourceImpl(analyticsUploadApi);
  }
}
