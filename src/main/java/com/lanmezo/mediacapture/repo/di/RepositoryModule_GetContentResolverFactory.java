/*
 * Exposes RepositoryModule.getContentResolver to Dagger as a factory. get resolves a context from
 * the stored provider on every call and passes it, with the module instance, to the static
 * getContentResolver, which calls the module method. The constructor and create resolve nothing.
 */
package com.lanmezo.mediacapture.repo.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GetContentResolverFactory implements Factory<ContentResolver> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GetContentResolverFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return getContentResolver(module, contextProvider.get());
  }

  public static RepositoryModule_GetContentResolverFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GetContentResolverFactory(module, contextProvider);
  }

  /**
   * A null return from the module method raises a NullPointerException here, so nothing injected
   * through this factory ever receives a null resolver.
   */
  public static ContentResolver getContentResolver(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getContentResolver(context));
  }
}
