/*
 * Builds the multiparty graph, which needs no outside inputs: builder().build() and create() both
 * make a new AgentMultipartyComponent.Module and an AgentMultipartyComponentImpl. During
 * initialize(), the component wraps itself in an InstanceFactory so that the coordinator factory
 * can receive it. That factory is in turn wrapped in DoubleCheck, so getCoordinator() returns one
 * coordinator per component.
 */
package com.lanmezo.features.agent.multiparty;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAgentMultipartyComponent {
  private DaggerAgentMultipartyComponent() {
  }

  public static AgentMultipartyComponent.Builder builder() {
    return new Builder();
  }

  public static AgentMultipartyComponent create() {
    return new Builder().build();
  }

  public static final class Builder implements AgentMultipartyComponent.Builder {
    @Override
    public AgentMultipartyComponent build() {
      return new AgentMultipartyComponentImpl(new AgentMultipartyComponent.Module());
    }
  }

  public static final class AgentMultipartyComponentImpl implements AgentMultipartyComponent {
    private final AgentMultipartyComponentImpl agentMultipartyComponentImpl = this;

    private Provider<AgentMultipartyComponent> agentMultipartyComponentProvider;

    private Provider<AgentMultipartyCoordinatorImpl> provideAgentMultipartyCoordinator$multiparty_releaseProvider;

    private AgentMultipartyComponentImpl(AgentMultipartyComponent.Module moduleParam) {
      initialize(moduleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AgentMultipartyComponent.Module moduleParam) {
      // Providing the component itself lets the module give the coordinator the graph it belongs
      // to; InstanceFactory returns this same object on every get().
      this.agentMultipartyComponentProvider = InstanceFactory.create(agentMultipartyComponentImpl);
      this.provideAgentMultipartyCoordinator$multiparty_releaseProvider = DoubleCheck.provider(AgentMultipartyComponent_Module_ProvideAgentMultipartyCoordinator$multiparty_releaseFactory.create(moduleParam, agentMultipartyComponentProvider));
    }

    @Override
    public AgentMultipartyCoordinatorImpl getCoordinator() {
      // The first call builds the coordinator, and later calls return the cached one.
      return provideAgentMultipartyCoordinator$multiparty_releaseProvider.get();
    }
  }
}
