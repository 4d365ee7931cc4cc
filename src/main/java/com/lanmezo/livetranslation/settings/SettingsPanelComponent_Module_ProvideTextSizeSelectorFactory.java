/*
 * Obtains the TextSizeSelector dependency from the module, built from the live translation
 * NucleusInteractorImpl, in the same way the StartStopTranslation factory in this package does.
 * get resolves the interactor from its provider and calls the static provideTextSizeSelector,
 * which delegates to the module and throws on a null result. The TextSizeSelector produced here is
 * one of the inputs to the settings interactor-implementation factory.
 */
package com.lanmezo.livetranslation.settings;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
import com.lanmezo.livetranslation.domain.TextSizeSelector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory implements Factory<TextSizeSelector> {
  private final SettingsPanelComponent.Module module;

  /**
   * Requests the same concrete NucleusInteractorImpl type as the StartStopTranslation factory.
   * Whether both receive one shared instance depends on how the component binds that type.
   */
  private final Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider;

  public SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    this.module = module;
    this.liveTranslationInteractorProvider = liveTranslationInteractorProvider;
  }

  @Override
  public TextSizeSelector get() {
    // Each call resolves the interactor again and reruns the module method, so no selector is
    // cached by this factory.
    return provideTextSizeSelector(module, liveTranslationInteractorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory create(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    return new SettingsPanelComponent_Module_ProvideTextSizeSelectorFactory(module, liveTranslationInteractorProvider);
  }

  public static TextSizeSelector provideTextSizeSelector(SettingsPanelComponent.Module instance,
      NucleusInteractorImpl<LiveTranslationInteractor.State> liveTranslationInteractor) {
    TextSizeSelector provided = instance.provideTextSizeSelector(liveTranslationInteractor);
    // A null selector from the module fails here with a NullPointerException rather than reaching
    // the interactor that consumes it.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
