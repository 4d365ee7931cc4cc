/*
 * Derives a ContentResolver from a Context by calling MediaModule.getContentResolver and rejects a
 * null result through checkNotNullFromProvides. The Context comes from a provider read on each
 * get(). In DaggerMediaComponent that provider is ContextProvider over the parent component, and
 * this factory is wrapped in DoubleCheck, so the module method runs once per media component.
 */
package com.lanmezo.getmedia.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaModule_GetContentResolverFactory implements Factory<ContentResolver> {
  private final MediaModule module;

  private final Provider<Context> contextProvider;

  public MediaModule_GetContentResolverFactory(MediaModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The static method holds the logic, so generated code can call it directly without a factory
    // instance.
    return getContentResolver(module, contextProvider.get());
  }

  public static MediaModule_GetContentResolverFactory create(MediaModule module,
      Provider<Context> contextProvider) {
    return new MediaModule_GetContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver getContentResolver(MediaModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getContentResolver(context));
  }
}
