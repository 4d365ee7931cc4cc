/*
 * Dagger factory that builds CallCoordinatorImpl by giving the CallComponent itself to
 * CallComponent.Module.provideCallCoordinator$app_jvm. CallCoordinatorImpl is also the input type
 * of the ProvideCoordinator factory in this package. get resolves the component provider, and the
 * static method rejects a null result.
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
public final class CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory implements Factory<CallCoordinatorImpl> {
  private final CallComponent.Module module;

  private final Provider<CallComponent> componentProvider;

  public CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory(
      CallComponent.Module module, Provider<CallComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public CallCoordinatorImpl get() {
    // componentProvider.get() is called on every get, so the coordinator receives whichever
    // CallComponent instance the provider supplies at that time.
    return provideCallCoordinator$sdk_installedRelease(module, componentProvider.get());
  }

  public static CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory create(
      CallComponent.Module module, Provider<CallComponent> componentProvider) {
    return new CallComponent_Module_ProvideCallCoordinator$sdk_installedReleaseFactory(module, componentProvider);
  }

  public static CallCoordinatorImpl provideCallCoordinator$sdk_installedRelease(
      CallComponent.Module instance, CallComponent component) {
    // Only the component is passed; the module decides what the coordinator takes from it.
    CallCoordinatorImpl impl = instance.provideCallCoordinator$app_jvm(component);
    // Throws if the module returned null, so a null coordinator is never handed out.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }
}
