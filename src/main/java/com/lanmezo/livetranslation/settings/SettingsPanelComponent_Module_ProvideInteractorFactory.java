/*
 * Turns a NucleusInteractorImpl typed on SettingsPanelInteractor.State into the NucleusInteractor
 * binding by passing it through the module's provideInteractor. get resolves the implementation
 * from its provider and calls the static provideInteractor, which calls the module and fails on a
 * null result. Consumers that ask for the NucleusInteractor type, such as the view holder factory
 * in this package, receive whatever the module returns for that implementation.
 */
package com.lanmezo.livetranslation.settings;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideInteractorFactory implements Factory<NucleusInteractor<SettingsPanelInteractor.State>> {
  private final SettingsPanelComponent.Module module;

  /**
   * Typed on the concrete NucleusInteractorImpl. The module method decides which NucleusInteractor
   * to expose for it.
   */
  private final Provider<NucleusInteractorImpl<SettingsPanelInteractor.State>> interactorProvider;

  public SettingsPanelComponent_Module_ProvideInteractorFactory(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<SettingsPanelInteractor.State>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NucleusInteractor<SettingsPanelInteractor.State> get() {
    return provideInteractor(module, interactorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideInteractorFactory create(
      SettingsPanelComponent.Module module,
      Provider<NucleusInteractorImpl<SettingsPanelInteractor.State>> interactorProvider) {
    return new SettingsPanelComponent_Module_ProvideInteractorFactory(module, interactorProvider);
  }

  public static NucleusInteractor<SettingsPanelInteractor.State> provideInteractor(
      SettingsPanelComponent.Module instance,
      NucleusInteractorImpl<SettingsPanelInteractor.State> interactor) {
    NucleusInteractor<SettingsPanelInteractor.State> provided = instance.provideInteractor(interactor);
    // Throws a NullPointerException if the module returns null, so no caller of get sees a null
    // interactor.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
