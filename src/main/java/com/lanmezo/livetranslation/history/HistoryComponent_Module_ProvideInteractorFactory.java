/*
 * Exposes a NucleusInteractor<HistoryInteractor.State> by passing a NucleusInteractorImpl of the
 * same state type through the module's provideInteractor, so whatever object the module returns is
 * bound under the interface type. Each get() fetches the implementation anew and runs the module
 * method. The static provideInteractor does the same for callers that already hold an
 * implementation.
 */
package com.lanmezo.livetranslation.history;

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
public final class HistoryComponent_Module_ProvideInteractorFactory implements Factory<NucleusInteractor<HistoryInteractor.State>> {
  private final HistoryComponent.Module module;

  /**
   * Its element type is what the interactor-impl factory in this package produces.
   */
  private final Provider<NucleusInteractorImpl<HistoryInteractor.State>> interactorProvider;

  public HistoryComponent_Module_ProvideInteractorFactory(HistoryComponent.Module module,
      Provider<NucleusInteractorImpl<HistoryInteractor.State>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NucleusInteractor<HistoryInteractor.State> get() {
    return provideInteractor(module, interactorProvider.get());
  }

  public static HistoryComponent_Module_ProvideInteractorFactory create(
      HistoryComponent.Module module,
      Provider<NucleusInteractorImpl<HistoryInteractor.State>> interactorProvider) {
    return new HistoryComponent_Module_ProvideInteractorFactory(module, interactorProvider);
  }

  public static NucleusInteractor<HistoryInteractor.State> provideInteractor(
      HistoryComponent.Module module,
      NucleusInteractorImpl<HistoryInteractor.State> interactor) {
    NucleusInteractor<HistoryInteractor.State> provided = module.provideInteractor(interactor);
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
