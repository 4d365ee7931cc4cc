/*
 * Obtains the StartStopTranslation dependency from the module, which derives it from the live
 * translation NucleusInteractorImpl. get pulls that interactor from its provider and runs the
 * static provideStartStopTranslation, which delegates to the module and throws on null. The
 * StartStopTranslation type produced here is one of the four inputs that the settings
 * interactor-implementation factory asks for.
 */
package com.lanmezo.livetranslation.settings;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
import com.lanmezo.livetranslation.domain.StartStopTranslation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideStartStopTranslationFactory implements Factory<StartStopTranslation> {
  private final SettingsPanelComponent.Module module;

  /**
   * Holds the provider rather than its value, so the live translation interactor is looked up only
   * when get runs, and again on every call.
   */
  private final Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider;

  public SettingsPanelComponent_Module_ProvideStartStopTranslationFactory(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    this.module = module;
    this.liveTranslationInteractorProvider = liveTranslationInteractorProvider;
  }

  @Override
  public StartStopTranslation get() {
    // The interactor is resolved first. If its provider throws, the module method is never called.
    return provideStartStopTranslation(module, liveTranslationInteractorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideStartStopTranslationFactory create(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<LiveTranslationInteractor.State>> liveTranslationInteractorProvider) {
    return new SettingsPanelComponent_Module_ProvideStartStopTranslationFactory(module, liveTranslationInteractorProvider);
  }

  public static StartStopTranslation provideStartStopTranslation(
      SettingsPanelComponent.Module instance,
      NucleusInteractorImpl<LiveTranslationInteractor.State> liveTranslationInteractor) {
    StartStopTranslation provided = instance.provideStartStopTranslation(liveTranslationInteractor);
    // checkNotNullFromProvides turns a null StartStopTranslation from the module into an immediate
    // NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
