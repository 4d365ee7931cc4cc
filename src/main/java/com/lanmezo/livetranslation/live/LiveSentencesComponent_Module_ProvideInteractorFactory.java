/*
 * Binds the live-sentences interactor under NucleusInteractor<LiveSentencesInteractor.State> by
 * passing a NucleusInteractorImpl of that state to the module's provideInteractor. get() takes a
 * fresh implementation from its provider on each call and forwards it, while the static
 * provideInteractor serves callers that already hold one. It consumes the implementation type the
 * interactor-impl factory in this package yields, and its output is the interactor type the
 * view-holder factory asks for.
 */
package com.lanmezo.livetranslation.live;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveSentencesComponent_Module_ProvideInteractorFactory implements Factory<NucleusInteractor<LiveSentencesInteractor.State>> {
  private final LiveSentencesComponent.Module module;

  private final Provider<NucleusInteractorImpl<LiveSentencesInteractor.State>> liveSentencesInteractorProvider;

  public LiveSentencesComponent_Module_ProvideInteractorFactory(
      LiveSentencesComponent.Module module,
      Provider<NucleusInteractorImpl<LiveSentencesInteractor.State>> liveSentencesInteractorProvider) {
    this.module = module;
    this.liveSentencesInteractorProvider = liveSentencesInteractorProvider;
  }

  @Override
  public NucleusInteractor<LiveSentencesInteractor.State> get() {
    // The implementation provider is called before the module, so its failures surface first.
    return provideInteractor(module, liveSentencesInteractorProvider.get());
  }

  public static LiveSentencesComponent_Module_ProvideInteractorFactory create(
      LiveSentencesComponent.Module module,
      Provider<NucleusInteractorImpl<LiveSentencesInteractor.State>> liveSentencesInteractorProvider) {
    return new LiveSentencesComponent_Module_ProvideInteractorFactory(module, liveSentencesInteractorProvider);
  }

  public static NucleusInteractor<LiveSentencesInteractor.State> provideInteractor(
      LiveSentencesComponent.Module module,
      NucleusInteractorImpl<LiveSentencesInteractor.State> liveSentencesInteractor) {
    NucleusInteractor<LiveSentencesInteractor.State> provided = module.provideInteractor(liveSentencesInteractor);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
