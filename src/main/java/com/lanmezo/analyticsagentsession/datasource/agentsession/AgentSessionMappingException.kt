package com.lanmezo.analyticsagentsession.datasource.agentsession

/** An agent session answer that does not map to an AnalyticsAgentSession. */
internal class AgentSessionMappingException(message: String, exception: Throwable) : Exception(message, exception)
