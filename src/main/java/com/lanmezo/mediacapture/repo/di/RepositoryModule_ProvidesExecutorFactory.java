/*
 * Exposes RepositoryModule.providesExecutor to Dagger as a factory for Executor. get resolves a
 * context from the stored provider on every call and passes it, with the module instance, to the
 * static providesExecutor, which calls the module method. Nothing is resolved when the factory is
 * built.
 */
package com.lanmezo.mediacapture.repo.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesExecutorFactory implements Factory<Executor> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesExecutorFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Executor get() {
    return providesExecutor(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesExecutorFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesExecutorFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so no dependent injected through
   * this factory receives a null executor.
   */
  public static Executor providesExecutor(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesExecutor(context));
  }
}
