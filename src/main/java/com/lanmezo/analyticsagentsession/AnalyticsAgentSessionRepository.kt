/*
 * Gets the agent's analytics session for a case report. The implementation passes the token and
 * report id straight to the data source and returns its Result unchanged.
 */
package com.lanmezo.analyticsagentsession

import com.lanmezo.analyticsagentsession.datasource.AgentSessionDataSource
import com.lanmezo.pratik.Result
import javax.inject.Inject

/** The analytics session of a case report, opened with the agent's token. */
interface AnalyticsAgentSessionRepository {
    /**
     * A failure carries only Unit, so callers learn that the call failed but not why.
     */
    suspend fun getAgentSession(token: String, caseReportId: String): Result<AnalyticsAgentSession, Unit>
}

internal class AnalyticsAgentSessionRepositoryImpl @Inject constructor(
    private val agentSessionDataSource: AgentSessionDataSource,
) : AnalyticsAgentSessionRepository {
    override suspend fun getAgentSession(token: String, caseReportId: String): Result<AnalyticsAgentSession, Unit> =
        agentSessionDataSource.getSession(token = token, caseReportId = caseReportId)
}
