/*
 * Creates the NucleusInteractorImpl for the live-translation State from the settings and
 * repository bindings through LiveTranslationComponent.Module.provideInteractorImpl. The
 * interactor and API factories in this package take providers of exactly this type, so these two
 * inputs sit beneath both of them. get() resolves settings first, then the repository, and hands
 * both to the static provideInteractorImpl, which checks for null.
 */
package com.lanmezo.livetranslation;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
import com.lanmezo.livetranslation.domain.LiveTranslationRepository;
import com.lanmezo.livetranslation.domain.LiveTranslationSettings;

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
public final class LiveTranslationComponent_Module_ProvideInteractorImplFactory implements Factory<NucleusInteractorImpl<LiveTranslationInteractor.State>> {
  private final LiveTranslationComponent.Module module;

  private final Provider<LiveTranslationSettings> settingsProvider;

  private final Provider<LiveTranslationRepository> repositoryProvider;

  public LiveTranslationComponent_Module_ProvideInteractorImplFactory(
      LiveTranslationComponent.Module module, Provider<LiveTranslationSettings> settingsProvider,
      Provider<LiveTranslationRepository> repositoryProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NucleusInteractorImpl<LiveTranslationInteractor.State> get() {
    // Arguments are evaluated left to right: settingsProvider is asked before repositoryProvider,
    // and an exception from either means the module method never runs.
    return provideInteractorImpl(module, settingsProvider.get(), repositoryProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideInteractorImplFactory create(
      LiveTranslationComponent.Module module, Provider<LiveTranslationSettings> settingsProvider,
      Provider<LiveTranslationRepository> repositoryProvider) {
    return new LiveTranslationComponent_Module_ProvideInteractorImplFactory(module, settingsProvider, repositoryProvider);
  }

  public static NucleusInteractorImpl<LiveTranslationInteractor.State> provideInteractorImpl(
      LiveTranslationComponent.Module instance, LiveTranslationSettings settings,
      LiveTranslationRepository repository) {
    NucleusInteractorImpl<LiveTranslationInteractor.State> impl = instance.provideInteractorImpl(settings, repository);
    // Throws if the module returned null, so consumers of the impl never see null.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }
}
