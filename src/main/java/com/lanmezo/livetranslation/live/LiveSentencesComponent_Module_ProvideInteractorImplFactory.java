/*
 * Creates the NucleusInteractorImpl for LiveSentencesInteractor.State from the live-translation
 * NucleusInteractor and a LiveTranslationSettings.Enabled value, delegating to the module's
 * provideInteractorImpl. get() resolves the live-translation interactor first and the settings
 * second, then hands both to the static method, which calls the module and rejects null. Nothing
 * is retained between calls. Unlike the history interactor-impl factory, this one takes settings
 * and no coordinator.
 */
package com.lanmezo.livetranslation.live;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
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
public final class LiveSentencesComponent_Module_ProvideInteractorImplFactory implements Factory<NucleusInteractorImpl<LiveSentencesInteractor.State>> {
  private final LiveSentencesComponent.Module module;

  /**
   * The interactor of the live-translation feature, typed by LiveTranslationInteractor.State
   * rather than the live-sentences state.
   */
  private final Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider;

  /**
   * Supplies the settings value passed to the module as the second argument.
   */
  private final Provider<LiveTranslationSettings.Enabled> settingsProvider;

  public LiveSentencesComponent_Module_ProvideInteractorImplFactory(
      LiveSentencesComponent.Module module,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider,
      Provider<LiveTranslationSettings.Enabled> settingsProvider) {
    this.module = module;
    this.liveTranslationInteractorProvider = liveTranslationInteractorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NucleusInteractorImpl<LiveSentencesInteractor.State> get() {
    // Both providers are queried on each call, so whatever the settings provider returns at that
    // moment is what the new interactor receives.
    return provideInteractorImpl(module, liveTranslationInteractorProvider.get(), settingsProvider.get());
  }

  public static LiveSentencesComponent_Module_ProvideInteractorImplFactory create(
      LiveSentencesComponent.Module module,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider,
      Provider<LiveTranslationSettings.Enabled> settingsProvider) {
    return new LiveSentencesComponent_Module_ProvideInteractorImplFactory(module, liveTranslationInteractorProvider, settingsProvider);
  }

  public static NucleusInteractorImpl<LiveSentencesInteractor.State> provideInteractorImpl(
      LiveSentencesComponent.Module module,
      NucleusInteractor<LiveTranslationInteractor.State> liveTranslationInteractor,
      LiveTranslationSettings.Enabled settings) {
    NucleusInteractorImpl<LiveSentencesInteractor.State> interactorImpl = module.provideInteractorImpl(liveTranslationInteractor, settings);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(interactorImpl);
    return interactorImpl;
  }
}
