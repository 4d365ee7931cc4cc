/*
 * Builds the LiveTranslationAPI binding for Dagger by calling
 * LiveTranslationComponent.Module.provideAPI with the settings, the component and the
 * interactor-impl provider. Unlike the other two inputs, the interactor provider is passed on
 * unresolved, so the module decides whether and when a NucleusInteractorImpl is obtained. get()
 * resolves settings and component on every call and goes through the static provideAPI. Callers
 * that already hold those objects can use provideAPI directly.
 */
package com.lanmezo.livetranslation;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveTranslationComponent_Module_ProvideAPIFactory implements Factory<LiveTranslationAPI> {
  private final LiveTranslationComponent.Module module;

  // Held as a Provider and never called here; the module method receives it as is.
  private final Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider;

  private final Provider<LiveTranslationSettings> settingsProvider;

  private final Provider<LiveTranslationComponent> componentProvider;

  public LiveTranslationComponent_Module_ProvideAPIFactory(LiveTranslationComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider,
      Provider<LiveTranslationSettings> settingsProvider,
      Provider<LiveTranslationComponent> componentProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.settingsProvider = settingsProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public LiveTranslationAPI get() {
    // Settings and component are resolved left to right before the module runs, so an exception
    // from either provider means no API is built. interactorProvider is passed without calling
    // get().
    return provideAPI(module, interactorProvider, settingsProvider.get(), componentProvider.get());
  }

  public static LiveTranslationComponent_Module_ProvideAPIFactory create(
      LiveTranslationComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider,
      Provider<LiveTranslationSettings> settingsProvider,
      Provider<LiveTranslationComponent> componentProvider) {
    return new LiveTranslationComponent_Module_ProvideAPIFactory(module, interactorProvider, settingsProvider, componentProvider);
  }

  public static LiveTranslationAPI provideAPI(LiveTranslationComponent.Module instance,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> interactorProvider,
      LiveTranslationSettings settings, LiveTranslationComponent component) {
    LiveTranslationAPI api = instance.provideAPI(interactorProvider, settings, component);
    // A null from the module method throws here instead of being handed to whoever injects
    // LiveTranslationAPI.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
