/*
 * Source the repository reads agent sessions from, returning a session or a Unit failure.
 */
package com.lanmezo.analyticsagentsession.datasource

import com.lanmezo.analyticsagentsession.AnalyticsAgentSession
import com.lanmezo.pratik.Result

internal interface AgentSessionDataSource {
    suspend fun getSession(token: String, caseReportId: String): Result<AnalyticsAgentSession, Unit>
}
