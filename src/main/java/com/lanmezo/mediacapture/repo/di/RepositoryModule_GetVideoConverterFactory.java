/*
 * Exposes RepositoryModule.getVideoConverter to Dagger as a factory typed to the VideoConverter
 * interface, so dependents see only the interface while the module picks the implementation. get
 * resolves a context on every call and forwards it through the static getVideoConverter. create
 * and the constructor only store the module and the provider.
 */
package com.lanmezo.mediacapture.repo.di;

import android.content.Context;

import com.lanmezo.mediacapture.repo.converter.VideoConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GetVideoConverterFactory implements Factory<VideoConverter> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GetVideoConverterFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoConverter get() {
    return getVideoConverter(module, contextProvider.get());
  }

  public static RepositoryModule_GetVideoConverterFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GetVideoConverterFactory(module, contextProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException before any dependent
   * receives it.
   */
  public static VideoConverter getVideoConverter(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getVideoConverter(context));
  }
}
