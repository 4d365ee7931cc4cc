/*
 * Exposes the live-translation interactor as a NucleusInteractor by handing a resolved
 * NucleusInteractorImpl to LiveTranslationComponent.Module.provideInteractor. get() pulls one
 * implementation from interactorProvider on each call and passes it through the static
 * provideInteractor, which rejects a null return. The implementation comes from its own binding,
 * so this factory only maps it onto the interface type.
 */
package com.lanmezo.livetranslation;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveTranslationComponent_Module_ProvideInteractorFactory implements Factory<NucleusInteractor<LiveTranslationInteractor.State>> {
  private final LiveTranslationComponent.Module module;

  private final Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider;

  public LiveTranslationComponent_Module_ProvideInteractorFactory(
      LiveTranslationComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NucleusInteractor<LiveTranslationInteractor.State> get() {
    // Whether each call yields a new or a shared NucleusInteractorImpl depends on how
    // interactorProvider was built, not on this class.
    return provideInteractor(module, interactorProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideInteractorFactory create(
      LiveTranslationComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider) {
    return new LiveTranslationComponent_Module_ProvideInteractorFactory(module, interactorProvider);
  }

  public static NucleusInteractor<LiveTranslationInteractor.State> provideInteractor(
      LiveTranslationComponent.Module instance,
      NucleusInteractorImpl<LiveTranslationInteractor.State> impl) {
    NucleusInteractor<LiveTranslationInteractor.State> interactor = instance.provideInteractor(impl);
    // A null from the module throws here rather than reaching the consumer.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
