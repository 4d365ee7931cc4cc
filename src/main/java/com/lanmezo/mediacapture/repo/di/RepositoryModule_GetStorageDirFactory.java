/*
 * Exposes RepositoryModule.getStorageDir to Dagger as a factory for File. get resolves a context
 * from the stored provider, and the static getStorageDir forwards it with the module instance to
 * the module method, so the module chooses the directory again on each call.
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
public final class RepositoryModule_GetStorageDirFactory implements Factory<File> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GetStorageDirFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return getStorageDir(module, contextProvider.get());
  }

  public static RepositoryModule_GetStorageDirFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GetStorageDirFactory(module, contextProvider);
  }

  /**
   * Rejects a null directory with a NullPointerException; because the cache directory factory also
   * yields File, the two are told apart by where their providers are wired, not by type.
   */
  public static File getStorageDir(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getStorageDir(context));
  }
}
