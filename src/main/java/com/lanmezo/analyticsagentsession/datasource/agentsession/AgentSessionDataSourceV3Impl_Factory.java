/*
 * Builds AgentSessionDataSourceV3Impl objects around an AgentSessionsApi taken from a Provider.
 * get asks the provider for the api on each call and forwards it to newInstance, which runs the
 * constructor; create is a static wrapper around the factory constructor.
 */
package com.lanmezo.analyticsagentsession.datasource.agentsession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgentSessionDataSourceV3Impl_Factory implements Factory<AgentSessionDataSourceV3Impl> {
  /**
   * Final, so it stays the same provider for the factory's whole life.
   */
  private final Provider<AgentSessionsApi> agentSessionsApiProvider;

  public AgentSessionDataSourceV3Impl_Factory(
      Provider<AgentSessionsApi> agentSessionsApiProvider) {
    this.agentSessionsApiProvider = agentSessionsApiProvider;
  }

  @Override
  public AgentSessionDataSourceV3Impl get() {
    return newInstance(agentSessionsApiProvider.get());
  }

  public static AgentSessionDataSourceV3Impl_Factory create(
      Provider<AgentSessionsApi> agentSessionsApiProvider) {
    return new AgentSessionDataSourceV3Impl_Factory(agentSessionsApiProvider);
  }

  public static AgentSessionDataSourceV3Impl newInstance(AgentSessionsApi agentSessionsApi) {
    return new AgentSessionDataSourceV3Impl(agentSessionsApi);
  }
}
