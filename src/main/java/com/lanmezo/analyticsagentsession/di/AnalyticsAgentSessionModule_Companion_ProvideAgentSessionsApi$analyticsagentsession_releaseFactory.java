/*
 * Supplies AgentSessionsApi by taking a Retrofit instance from a Provider and passing it to
 * AnalyticsAgentSessionModule.Companion.provideAgentSessionsApi$app_jvm. The only state is the
 * Retrofit provider, so each get call fetches Retrofit again and then asks the companion method
 * for an api. The static provide method can also be called directly with a Retrofit already at
 * hand.
 */
package com.lanmezo.analyticsagentsession.di;

import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory implements Factory<AgentSessionsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AgentSessionsApi get() {
    return provideAgentSessionsApi$analyticsagentsession_release(retrofitProvider.get());
  }

  public static AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AnalyticsAgentSessionModule_Companion_ProvideAgentSessionsApi$analyticsagentsession_releaseFactory(retrofitProvider);
  }

  public static AgentSessionsApi provideAgentSessionsApi$analyticsagentsession_release(
      Retrofit retrofit) {
    AgentSessionsApi api = AnalyticsAgentSessionModule.Companion.provideAgentSessionsApi$app_jvm(retrofit);
    // A null api from the companion method makes this throw NullPointerException, so the factory
    // never hands out null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
