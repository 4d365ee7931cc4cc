/*
 * Supplies the SettingsPanelCoordinator binding by taking a SettingsPanelCoordinatorImpl from its
 * provider and passing it through the module's provideCoordinator method. get keeps no cached
 * result. Each call pulls a value from the provider and runs the module method again. The static
 * provideCoordinator lets other code run the same step with objects it already holds. A null from
 * the module ends in an exception instead of reaching a caller.
 */
package com.lanmezo.livetranslation.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideCoordinatorFactory implements Factory<SettingsPanelCoordinator> {
  private final SettingsPanelComponent.Module module;

  private final Provider<SettingsPanelCoordinatorImpl> coordinatorProvider;

  public SettingsPanelComponent_Module_ProvideCoordinatorFactory(
      SettingsPanelComponent.Module module,
      Provider<SettingsPanelCoordinatorImpl> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public SettingsPanelCoordinator get() {
    // The implementation is resolved before the module is called, so an exception thrown by the
    // provider leaves get unchanged and the module method is never reached.
    return provideCoordinator(module, coordinatorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideCoordinatorFactory create(
      SettingsPanelComponent.Module module,
      Provider<SettingsPanelCoordinatorImpl> coordinatorProvider) {
    return new SettingsPanelComponent_Module_ProvideCoordinatorFactory(module, coordinatorProvider);
  }

  public static SettingsPanelCoordinator provideCoordinator(SettingsPanelComponent.Module instance,
      SettingsPanelCoordinatorImpl coordinator) {
    SettingsPanelCoordinator provided = instance.provideCoordinator(coordinator);
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method returns only a non-null coordinator.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
