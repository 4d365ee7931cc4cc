/*
 * Creates the NucleusInteractorImpl for HistoryInteractor.State from a HistoryCoordinator and the
 * live-translation NucleusInteractor by delegating to the module's provideInteractorImpl. get()
 * resolves the coordinator provider before the live-translation interactor provider, then passes
 * both to the static method, which checks the module's result for null. It consumes the
 * HistoryCoordinator type that the coordinator factories yield and produces the implementation
 * type that the interactor factory wraps.
 */
package com.lanmezo.livetranslation.history;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryComponent_Module_ProvideInteractorImplFactory implements Factory<NucleusInteractorImpl<HistoryInteractor.State>> {
  private final HistoryComponent.Module module;

  private final Provider<HistoryCoordinator> coordinatorProvider;

  /**
   * Brings in the interactor of the live-translation feature, typed by
   * LiveTranslationInteractor.State rather than the history state.
   */
  private final Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider;

  public HistoryComponent_Module_ProvideInteractorImplFactory(HistoryComponent.Module module,
      Provider<HistoryCoordinator> coordinatorProvider,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
    this.liveTranslationInteractorProvider = liveTranslationInteractorProvider;
  }

  @Override
  public NucleusInteractorImpl<HistoryInteractor.State> get() {
    // Both providers are queried on every call; no instance is kept.
    return provideInteractorImpl(module, coordinatorProvider.get(), liveTranslationInteractorProvider.get());
  }

  public static HistoryComponent_Module_ProvideInteractorImplFactory create(
      HistoryComponent.Module module, Provider<HistoryCoordinator> coordinatorProvider,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    return new HistoryComponent_Module_ProvideInteractorImplFactory(module, coordinatorProvider, liveTranslationInteractorProvider);
  }

  public static NucleusInteractorImpl<HistoryInteractor.State> provideInteractorImpl(
      HistoryComponent.Module module, HistoryCoordinator coordinator,
      NucleusInteractor<LiveTranslationInteractor.State> liveTranslationInteractor) {
    NucleusInteractorImpl<HistoryInteractor.State> interactorImpl = module.provideInteractorImpl(coordinator, liveTranslationInteractor);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(interactorImpl);
    return interactorImpl;
  }
}
