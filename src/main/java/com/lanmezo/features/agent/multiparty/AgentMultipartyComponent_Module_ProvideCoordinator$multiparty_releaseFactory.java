/*
 * Provides the coordinator under the AgentMultipartyCoordinator type by passing an
 * AgentMultipartyCoordinatorImpl, taken from a provider, to Module.provideCoordinator$app_jvm and
 * rejecting a null return. This step lets callers ask for the AgentMultipartyCoordinator type
 * while the concrete object comes from the other coordinator factory.
 */
package com.lanmezo.features.agent.multiparty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AgentMultipartyComponent_Module_ProvideCoordinator$multiparty_releaseFactory implements Factory<AgentMultipartyCoordinator> {
  private final AgentMultipartyComponent.Module module;

  private final Provider<AgentMultipartyCoordinatorImpl> coordinatorProvider;

  public AgentMultipartyComponent_Module_ProvideCoordinator$multiparty_releaseFactory(
      AgentMultipartyComponent.Module module,
      Provider<AgentMultipartyCoordinatorImpl> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public AgentMultipartyCoordinator get() {
    // Each get() pulls the Impl again from coordinatorProvider; whether every call sees one shared
    // instance depends on the provider passed to create().
    return provideCoordinator$multiparty_release(module, coordinatorProvider.get());
  }

  public static AgentMultipartyComponent_Module_ProvideCoordinator$multiparty_releaseFactory create(
      AgentMultipartyComponent.Module module,
      Provider<AgentMultipartyCoordinatorImpl> coordinatorProvider) {
    return new AgentMultipartyComponent_Module_ProvideCoordinator$multiparty_releaseFactory(module, coordinatorProvider);
  }

  public static AgentMultipartyCoordinator provideCoordinator$multiparty_release(
      AgentMultipartyComponent.Module instance, AgentMultipartyCoordinatorImpl coordinator) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoordinator$app_jvm(coordinator));
  }
}
