/*
 * Builds AnalyticsAgentSessionRepositoryImpl objects from an AgentSessionDataSource supplied by a
 * Provider. The factory stores the provider, and get fetches a datasource from it on every call
 * and passes it to newInstance, which invokes the repository constructor. create and the public
 * constructor both produce a factory around the given provider.
 */
package com.lanmezo.analyticsagentsession;

import com.lanmezo.analyticsagentsession.datasource.AgentSessionDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsAgentSessionRepositoryImpl_Factory implements Factory<AnalyticsAgentSessionRepositoryImpl> {
  private final Provider<AgentSessionDataSource> agentSessionDataSourceProvider;

  public AnalyticsAgentSessionRepositoryImpl_Factory(
      Provider<AgentSessionDataSource> agentSessionDataSourceProvider) {
    this.agentSessionDataSourceProvider = agentSessionDataSourceProvider;
  }

  @Override
  public AnalyticsAgentSessionRepositoryImpl get() {
    return newInstance(agentSessionDataSourceProvider.get());
  }

  public static AnalyticsAgentSessionRepositoryImpl_Factory create(
      Provider<AgentSessionDataSource> agentSessionDataSourceProvider) {
    return new AnalyticsAgentSessionRepositoryImpl_Factory(agentSessionDataSourceProvider);
  }

  public static AnalyticsAgentSessionRepositoryImpl newInstance(
      AgentSessionDataSource agentSessionDataSource) {
    // The parameter's declared type is AgentSessionDataSource, so the repository receives whatever
    // object the provider returns for that type.
    return new AnalyticsAgentSessionRepositoryImpl(agentSessionDataSource);
  }
}
