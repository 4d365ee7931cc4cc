/*
 * Builds a SettingsPanelCoordinatorImpl from the module, handing it the SettingsPanelComponent and
 * the CloseSettings and OpenHistory features of LiveTranslationAPI. The constructor only stores
 * the module and three providers. get resolves them and forwards the values to the static method,
 * which calls the module's provideCoordinatorImpl$app_jvm and rejects a null result. The
 * SettingsPanelCoordinatorImpl type produced here is the input that the coordinator and
 * interactor-implementation factories in this package ask for.
 */
package com.lanmezo.livetranslation.settings;

import com.lanmezo.livetranslation.LiveTranslationAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory implements Factory<SettingsPanelCoordinatorImpl> {
  private final SettingsPanelComponent.Module module;

  /**
   * The coordinator receives the SettingsPanelComponent itself as a dependency, rather than a
   * single object taken out of it.
   */
  private final Provider<SettingsPanelComponent> componentProvider;

  private final Provider<LiveTranslationAPI.CloseSettings> closeFeatureProvider;

  private final Provider<LiveTranslationAPI.OpenHistory> openHistoryProvider;

  public SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory(
      SettingsPanelComponent.Module module, Provider<SettingsPanelComponent> componentProvider,
      Provider<LiveTranslationAPI.CloseSettings> closeFeatureProvider,
      Provider<LiveTranslationAPI.OpenHistory> openHistoryProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.closeFeatureProvider = closeFeatureProvider;
    this.openHistoryProvider = openHistoryProvider;
  }

  @Override
  public SettingsPanelCoordinatorImpl get() {
    // Java evaluates these arguments left to right: the component first, then CloseSettings, then
    // OpenHistory. If one provider throws, the later ones are never asked and no coordinator is
    // built.
    return provideCoordinatorImpl$livetranslation_release(module, componentProvider.get(), closeFeatureProvider.get(), openHistoryProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory create(
      SettingsPanelComponent.Module module, Provider<SettingsPanelComponent> componentProvider,
      Provider<LiveTranslationAPI.CloseSettings> closeFeatureProvider,
      Provider<LiveTranslationAPI.OpenHistory> openHistoryProvider) {
    return new SettingsPanelComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory(module, componentProvider, closeFeatureProvider, openHistoryProvider);
  }

  public static SettingsPanelCoordinatorImpl provideCoordinatorImpl$livetranslation_release(
      SettingsPanelComponent.Module instance, SettingsPanelComponent component,
      LiveTranslationAPI.CloseSettings closeFeature,
      LiveTranslationAPI.OpenHistory openHistory) {
    SettingsPanelCoordinatorImpl provided = instance.provideCoordinatorImpl$app_jvm(component, closeFeature, openHistory);
    // A null coordinator stops here with a NullPointerException instead of showing up later in
    // whatever consumes SettingsPanelCoordinatorImpl.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
