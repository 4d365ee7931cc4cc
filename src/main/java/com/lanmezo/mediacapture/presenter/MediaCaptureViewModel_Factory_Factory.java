/*
 * Produces MediaCaptureViewModel.Factory objects from a use case provider. get() pulls a use case
 * and wraps it through newInstance, creating a new factory on each call. Both the instance path
 * and the static path build the same object.
 */
package com.lanmezo.mediacapture.presenter;

import com.lanmezo.mediacapture.domain.MediaCaptureUseCase;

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
public final class MediaCaptureViewModel_Factory_Factory implements Factory<MediaCaptureViewModel.Factory> {
  private final Provider<MediaCaptureUseCase> useCaseProvider;

  public MediaCaptureViewModel_Factory_Factory(Provider<MediaCaptureUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public MediaCaptureViewModel.Factory get() {
    // The use case provider is read at each get(), so the use case's lifetime follows that
    // provider.
    return newInstance(useCaseProvider.get());
  }

  public static MediaCaptureViewModel_Factory_Factory create(
      Provider<MediaCaptureUseCase> useCaseProvider) {
    return new MediaCaptureViewModel_Factory_Factory(useCaseProvider);
  }

  // Usable without a provider when a use case is already at hand.
  public static MediaCaptureViewModel.Factory newInstance(MediaCaptureUseCase useCase) {
    return new MediaCaptureViewModel.Factory(useCase);
  }
}
