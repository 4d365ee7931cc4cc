/*
 * Builds VideoConverterImpl instances for Dagger from a context provider: create only wraps the
 * provider, and each get call resolves the context again and passes it to newInstance, which
 * constructs a new converter every time.
 */
package com.lanmezo.mediacapture.repo.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoConverterImpl_Factory implements Factory<VideoConverterImpl> {
  private final Provider<Context> contextProvider;

  public VideoConverterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoConverterImpl get() {
    return newInstance(contextProvider.get());
  }

  public static VideoConverterImpl_Factory create(Provider<Context> contextProvider) {
    return new VideoConverterImpl_Factory(contextProvider);
  }

  public static VideoConverterImpl newInstance(Context context) {
    return new VideoConverterImpl(context);
  }
}
