/*
 * Injects MediaCaptureFragment's viewModelFactory field. Either injectMembers takes a factory from
 * the stored provider, or the static setter is called directly with an existing factory. Setting
 * this field is all the injector does to the fragment.
 */
package com.lanmezo.mediacapture.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaCaptureFragment_MembersInjector implements MembersInjector<MediaCaptureFragment> {
  private final Provider<MediaCaptureViewModel.Factory> viewModelFactoryProvider;

  public MediaCaptureFragment_MembersInjector(
      Provider<MediaCaptureViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MediaCaptureFragment> create(
      Provider<MediaCaptureViewModel.Factory> viewModelFactoryProvider) {
    return new MediaCaptureFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MediaCaptureFragment instance) {
    // A factory is requested from the provider on every injection, so two fragments get distinct
    // factories unless the provider caches.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the field directly, so the field must be visible within this package; calling this
  // again simply overwrites the previous value.
  @InjectedFieldSignature("com.lanmezo.mediacapture.presenter.MediaCaptureFragment.viewModelFactory")
  public static void injectViewModelFactory(MediaCaptureFragment instance,
      MediaCaptureViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
