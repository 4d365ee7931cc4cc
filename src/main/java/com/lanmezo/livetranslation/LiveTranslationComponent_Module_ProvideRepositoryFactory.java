/*
 * Builds LiveTranslationRepository from the network API and the languages URL value through
 * LiveTranslationComponent.Module.provideRepository. The API input has the type the network-API
 * factory returns, and the repository is the type the interactor-impl factory consumes, so this
 * sits between them in the binding chain. get() resolves both inputs on every call before
 * delegating to the static provideRepository, which rejects null.
 */
package com.lanmezo.livetranslation;

import com.lanmezo.livetranslation.data.API;
import com.lanmezo.livetranslation.domain.LiveTranslationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class LiveTranslationComponent_Module_ProvideRepositoryFactory implements Factory<LiveTranslationRepository> {
  private final LiveTranslationComponent.Module module;

  private final Provider<API> networkApiProvider;

  // Supplies the LiveTranslationLanguagesUrl value, a type nested in LiveTranslationAPI. It is
  // resolved on each get() and passed to the module unchanged.
  private final Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider;

  public LiveTranslationComponent_Module_ProvideRepositoryFactory(
      LiveTranslationComponent.Module module, Provider<API> networkApiProvider,
      Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider) {
    this.module = module;
    this.networkApiProvider = networkApiProvider;
    this.liveTranslationUrlProvider = liveTranslationUrlProvider;
  }

  @Override
  public LiveTranslationRepository get() {
    // The network API is resolved before the URL; an exception from either skips the module call.
    return provideRepository(module, networkApiProvider.get(), liveTranslationUrlProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideRepositoryFactory create(
      LiveTranslationComponent.Module module, Provider<API> networkApiProvider,
      Provider<LiveTranslationAPI.LiveTranslationLanguagesUrl> liveTranslationUrlProvider) {
    return new LiveTranslationComponent_Module_ProvideRepositoryFactory(module, networkApiProvider, liveTranslationUrlProvider);
  }

  public static LiveTranslationRepository provideRepository(LiveTranslationComponent.Module instance,
      API networkApi, LiveTranslationAPI.LiveTranslationLanguagesUrl liveTranslationUrl) {
    LiveTranslationRepository repository = instance.provideRepository(networkApi, liveTranslationUrl);
    // A null repository throws here instead of being injected.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
