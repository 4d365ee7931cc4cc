/*
 * Fills the analyticsAgentSessionRepository field of an AgentUsecaseStep from a Provider, which is
 * asked for a value on each injectMembers call.
 */
package com.lanmezo.universal.scenario.steps;

import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AgentUsecaseStep_MembersInjector implements MembersInjector<AgentUsecaseStep> {
  private final Provider<AnalyticsAgentSessionRepository> analyticsAgentSessionRepositoryProvider;

  public AgentUsecaseStep_MembersInjector(
      Provider<AnalyticsAgentSessionRepository> analyticsAgentSessionRepositoryProvider) {
    this.analyticsAgentSessionRepositoryProvider = analyticsAgentSessionRepositoryProvider;
  }

  /**
   * Does the same as calling the constructor directly.
   */
  public static MembersInjector<AgentUsecaseStep> create(
      Provider<AnalyticsAgentSessionRepository> analyticsAgentSessionRepositoryProvider) {
    return new AgentUsecaseStep_MembersInjector(analyticsAgentSessionRepositoryProvider);
  }

  @Override
  public void injectMembers(AgentUsecaseStep instance) {
    // Each call asks the provider again, so whether steps share one repository depends on how the
    // provider is scoped.
    injectAnalyticsAgentSessionRepository(instance, analyticsAgentSessionRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.scenario.steps.AgentUsecaseStep.analyticsAgentSessionRepository")
  public static void injectAnalyticsAgentSessionRepository(AgentUsecaseStep instance,
      AnalyticsAgentSessionRepository analyticsAgentSessionRepository) {
    // Direct assignment works because the field is package-private and this class is in the step's
    // package.
    instance.analyticsAgentSessionRepository = analyticsAgentSessionRepository;
  }
}
