/*
 * Exposes RepositoryModule.getCacheDir to Dagger as a factory for File. get resolves a context and
 * passes it, together with the stored module instance, to the static getCacheDir, which calls the
 * module method. The constructor and create only hold the module and the provider, so the
 * directory is looked up again on every get call.
 */
package com.lanmezo.mediacapture.repo.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GetCacheDirFactory implements Factory<File> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GetCacheDirFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return getCacheDir(module, contextProvider.get());
  }

  public static RepositoryModule_GetCacheDirFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GetCacheDirFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so the null
   * never reaches a dependent.
   */
  public static File getCacheDir(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getCacheDir(context));
  }
}
