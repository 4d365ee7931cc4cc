/*
 * Supplies AnalyticsUploadApi by delegating to
 * AnalyticsModule.Companion.provideAnalyticsUploadApi$app_jvm and rejecting a null result. The
 * factory holds no state, so create returns one shared instance kept in InstanceHolder instead of
 * allocating a new factory each time.
 */
package com.lanmezo.analytics.di;

import com.lanmezo.analytics.datasource.analyticsupload.AnalyticsUploadApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_Companion_ProvideAnalyticsUploadApi$analytics_releaseFactory implements Factory<AnalyticsUploadApi> {
  @Override
  public AnalyticsUploadApi get() {
    return provideAnalyticsUploadApi$analytics_release();
  }

  public static AnalyticsModule_Companion_ProvideAnalyticsUploadApi$analytics_releaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static AnalyticsUploadApi provideAnalyticsUploadApi$analytics_release() {
    AnalyticsUploadApi api = AnalyticsModule.Companion.provideAnalyticsUploadApi$app_jvm();
    // Throws NullPointerException if the companion method returned null, so get never yields null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  /**
   * INSTANCE is private and read only through getInstance, so the JVM initializes this nested
   * class, and creates INSTANCE, on the first getInstance call, without any explicit locking.
   */
  public static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvideAnalyticsUploadApi$analytics_releaseFactory INSTANCE = new AnalyticsModule_Companion_ProvideAnalyticsUploadApi$analytics_releaseFactory();

    private InstanceHolder() {}

    public static AnalyticsModule_Companion_ProvideAnalyticsUploadApi$analytics_releaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
