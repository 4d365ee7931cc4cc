/*
 * Supplies MediaCaptureUseCase instances from a repository provider. get() pulls a repository on
 * each call and hands it to newInstance, so every call yields a new use case. Whether the
 * repository itself is shared depends only on the provider passed in.
 */
package com.lanmezo.mediacapture.domain;

import com.lanmezo.mediacapture.repo.MediaCaptureRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaCaptureUseCase_Factory implements Factory<MediaCaptureUseCase> {
  private final Provider<MediaCaptureRepository> mediaCaptureRepositoryProvider;

  public MediaCaptureUseCase_Factory(
      Provider<MediaCaptureRepository> mediaCaptureRepositoryProvider) {
    this.mediaCaptureRepositoryProvider = mediaCaptureRepositoryProvider;
  }

  @Override
  public MediaCaptureUseCase get() {
    // The provider is consulted lazily at each get(), not at construction.
    return newInstance(mediaCaptureRepositoryProvider.get());
  }

  public static MediaCaptureUseCase_Factory create(
      Provider<MediaCaptureRepository> mediaCaptureRepositoryProvider) {
    return new MediaCaptureUseCase_Factory(mediaCaptureRepositoryProvider);
  }

  // Static path that skips the provider, for callers that already hold a repository.
  public static MediaCaptureUseCase newInstance(MediaCaptureRepository mediaCaptureRepository) {
    return new MediaCaptureUseCase(mediaCaptureRepository);
  }
}
