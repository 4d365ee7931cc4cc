/*
 * Builds a HistoryCoordinatorImpl from the HistoryComponent and a LiveTranslationAPI.CloseHistory
 * by delegating to the held Module. get() resolves the component first and the close feature
 * second, then calls the static method, which invokes the module and rejects a null result.
 * Nothing is cached, so each get() yields whatever the module returns for that call. Its output
 * type is what the HistoryCoordinator factory's provider expects.
 */
package com.lanmezo.livetranslation.history;

import com.lanmezo.livetranslation.LiveTranslationAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory implements Factory<HistoryCoordinatorImpl> {
  private final HistoryComponent.Module module;

  /**
   * Supplies the HistoryComponent handed to the module method on each get().
   */
  private final Provider<HistoryComponent> componentProvider;

  private final Provider<LiveTranslationAPI.CloseHistory> closeFeatureProvider;

  public HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory(
      HistoryComponent.Module module,
      Provider<HistoryComponent> componentProvider,
      Provider<LiveTranslationAPI.CloseHistory> closeFeatureProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.closeFeatureProvider = closeFeatureProvider;
  }

  @Override
  public HistoryCoordinatorImpl get() {
    return provideCoordinatorImpl$livetranslation_release(module, componentProvider.get(), closeFeatureProvider.get());
  }

  public static HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory create(
      HistoryComponent.Module module,
      Provider<HistoryComponent> componentProvider,
      Provider<LiveTranslationAPI.CloseHistory> closeFeatureProvider) {
    return new HistoryComponent_Module_ProvideCoordinatorImpl$livetranslation_releaseFactory(module, componentProvider, closeFeatureProvider);
  }

  public static HistoryCoordinatorImpl provideCoordinatorImpl$livetranslation_release(
      HistoryComponent.Module module, HistoryComponent component,
      LiveTranslationAPI.CloseHistory closeFeature) {
    HistoryCoordinatorImpl coordinatorImpl = module.provideCoordinatorImpl$app_jvm(component, closeFeature);
    // Throws NullPointerException if the module returns null, so a missing coordinator
    // implementation fails at injection time.
    Preconditions.checkNotNullFromProvides(coordinatorImpl);
    return coordinatorImpl;
  }
}
