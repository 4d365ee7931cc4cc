/*
 * Wires the agent-session analytics layer into Dagger. Interface types are bound to their
 * implementations, and the AgentSessionsApi is built from an injected Retrofit instance so the
 * data source implementation can receive it.
 */
package com.lanmezo.analyticsagentsession.di

import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepository
import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepositoryImpl
import com.lanmezo.analyticsagentsession.datasource.AgentSessionDataSource
import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionDataSourceV3Impl
import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionsApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class AnalyticsAgentSessionModule {

    @Binds
    internal abstract fun provideAgentSessionDataSource(agentSessionDataSourceV3Impl: AgentSessionDataSourceV3Impl): AgentSessionDataSource

    @Binds
    internal abstract fun provideAnalyticsAgentSessionRepository(analyticsRepositoryImpl: AnalyticsAgentSessionRepositoryImpl): AnalyticsAgentSessionRepository

    companion object {

        @Provides
        internal fun provideAgentSessionsApi(retrofit: Retrofit): AgentSessionsApi {
            return retrofit.create(AgentSessionsApi::class.java)
        }
    }
}
