/*
 * Builds the MediaRepository by passing a ContentResolver to MediaModule.provideMediaRepository
 * and rejecting a null return. It is the last link of the media chain: DaggerMediaComponent feeds
 * it the memoized ContentResolver provider and memoizes this factory too. As a result, one
 * component hands out one repository built over one resolver.
 */
package com.lanmezo.getmedia.di;

import android.content.ContentResolver;

import com.lanmezo.getmedia.MediaRepository;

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
public final class MediaModule_ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  private final MediaModule module;

  private final Provider<ContentResolver> contentResolverProvider;

  public MediaModule_ProvideMediaRepositoryFactory(MediaModule module,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public MediaRepository get() {
    // Resolving the ContentResolver here, rather than at construction, keeps the whole chain lazy
    // until the repository is first requested.
    return provideMediaRepository(module, contentResolverProvider.get());
  }

  public static MediaModule_ProvideMediaRepositoryFactory create(MediaModule module,
      Provider<ContentResolver> contentResolverProvider) {
    return new MediaModule_ProvideMediaRepositoryFactory(module, contentResolverProvider);
  }

  public static MediaRepository provideMediaRepository(MediaModule instance,
      ContentResolver contentResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRepository(contentResolver));
  }
}
