/*
 * Creates the settings panel's NucleusInteractorImpl by feeding the module's provideInteractorImpl
 * four inputs: the live translation interactor, the settings coordinator implementation, a
 * StartStopTranslation and a TextSizeSelector. The constructor only stores the module and the four
 * providers. get resolves each provider and hands the values to the static provideInteractorImpl,
 * which calls the module and throws if it returns null. The result is the implementation type that
 * the NucleusInteractor factory in this package takes as its input.
 */
package com.lanmezo.livetranslation.settings;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor;
import com.lanmezo.livetranslation.domain.StartStopTranslation;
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
public final class SettingsPanelComponent_Module_ProvideInteractorImplFactory implements Factory<NucleusInteractorImpl<SettingsPanelInteractor.State>> {
  private final SettingsPanelComponent.Module module;

  /**
   * Asks for the NucleusInteractor interface of the live translation state. The
   * StartStopTranslation and TextSizeSelector factories in this package ask instead for
   * NucleusInteractorImpl of that same state.
   */
  private final Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider;

  /**
   * Receives the concrete SettingsPanelCoordinatorImpl, not the SettingsPanelCoordinator interface
   * that the coordinator factory exposes.
   */
  private final Provider<SettingsPanelCoordinatorImpl> settingsPanelCoordinatorImplProvider;

  private final Provider<StartStopTranslation> startStopTranslationProvider;

  private final Provider<TextSizeSelector> textSizeSelectorProvider;

  public SettingsPanelComponent_Module_ProvideInteractorImplFactory(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider,
      Provider<SettingsPanelCoordinatorImpl> settingsPanelCoordinatorImplProvider,
      Provider<StartStopTranslation> startStopTranslationProvider,
      Provider<TextSizeSelector> textSizeSelectorProvider) {
    this.module = module;
    this.liveTranslationInteractorProvider = liveTranslationInteractorProvider;
    this.settingsPanelCoordinatorImplProvider = settingsPanelCoordinatorImplProvider;
    this.startStopTranslationProvider = startStopTranslationProvider;
    this.textSizeSelectorProvider = textSizeSelectorProvider;
  }

  @Override
  public NucleusInteractorImpl<SettingsPanelInteractor.State> get() {
    // Arguments are evaluated left to right: live translation interactor, then coordinator, then
    // StartStopTranslation, then TextSizeSelector. A provider that throws stops the later ones
    // from being asked, and nothing is built.
    return provideInteractorImpl(module, liveTranslationInteractorProvider.get(), settingsPanelCoordinatorImplProvider.get(), startStopTranslationProvider.get(), textSizeSelectorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideInteractorImplFactory create(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractor<LiveTranslationInteractor.State>> liveTranslationInteractorProvider,
      Provider<SettingsPanelCoordinatorImpl> settingsPanelCoordinatorImplProvider,
      Provider<StartStopTranslation> startStopTranslationProvider,
      Provider<TextSizeSelector> textSizeSelectorProvider) {
    return new SettingsPanelComponent_Module_ProvideInteractorImplFactory(module, liveTranslationInteractorProvider, settingsPanelCoordinatorImplProvider, startStopTranslationProvider, textSizeSelectorProvider);
  }

  public static NucleusInteractorImpl<SettingsPanelInteractor.State> provideInteractorImpl(
      SettingsPanelComponent.Module instance,
      NucleusInteractor<LiveTranslationInteractor.State> liveTranslationInteractor,
      SettingsPanelCoordinatorImpl coordinator, StartStopTranslation startStopTranslation,
      TextSizeSelector textSizeSelector) {
    NucleusInteractorImpl<SettingsPanelInteractor.State> provided = instance.provideInteractorImpl(liveTranslationInteractor, coordinator, startStopTranslation, textSizeSelector);
    // A null from the module ends here with a NullPointerException, so get and this method return
    // only a non-null interactor.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
