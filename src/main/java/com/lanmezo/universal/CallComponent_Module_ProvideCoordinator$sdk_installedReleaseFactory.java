/*
 * Dagger factory that turns a CallCoordinatorImpl into the CallCoordinator binding via
 * CallComponent.Module.provideCoordinator$app_jvm. get resolves the implementation from its
 * provider and passes it, with the stored module, to the static method, which null-checks the
 * module's return value.
 */
package com.lanmezo.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallComponent_Module_ProvideCoordinator$sdk_installedReleaseFactory implements Factory<CallCoordinator> {
  private final CallComponent.Module module;

  private final Provider<CallCoordinatorImpl> coordinatorProvider;

  public CallComponent_Module_ProvideCoordinator$sdk_installedReleaseFactory(
      CallComponent.Module module, Provider<CallCoordinatorImpl> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public CallCoordinator get() {
    // This factory caches nothing, so whether each call gets a new CallCoordinatorImpl depends
    // only on the provider given to create.
    return provideCoordinator$sdk_installedRelease(module, coordinatorProvider.get());
  }

  public static CallComponent_Module_ProvideCoordinator$sdk_installedReleaseFactory create(
      CallComponent.Module module, Provider<CallCoordinatorImpl> coordinatorProvider) {
    return new CallComponent_Module_ProvideCoordinator$sdk_installedReleaseFactory(module, coordinatorProvider);
  }

  public static CallCoordinator provideCoordinator$sdk_installedRelease(
      CallComponent.Module instance, CallCoordinatorImpl impl) {
    CallCoordinator coordinator = instance.provideCoordinator$app_jvm(impl);
    // Throws on a null return so the CallCoordinator binding is never null.
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
