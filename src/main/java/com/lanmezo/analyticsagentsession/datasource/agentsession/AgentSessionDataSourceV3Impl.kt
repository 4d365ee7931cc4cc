/*
 * Fetches the agent session for one case report and returns it as an AnalyticsAgentSession wrapped
 * in a Result. getSession delegates to tryGetSession, which sends the token as the authorization
 * header, sends a request body built from the case report id, runs the call with execute() and
 * maps the response body. Any failure that getSession catches is logged and turned into
 * Result.Error(Unit), so callers get no detail about why it failed.
 */
package com.lanmezo.analyticsagentsession.datasource.agentsession

import com.lanmezo.analyticsagentsession.AnalyticsAgentSession
import com.lanmezo.analyticsagentsession.datasource.AgentSessionDataSource
import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.exceptions.NotSuccessfulResponseException
import com.lanmezo.pratik.logs.Logger
import java.io.IOException
import javax.inject.Inject

internal class AgentSessionDataSourceV3Impl @Inject constructor(
    private val agentSessionsApi: AgentSessionsApi
) : AgentSessionDataSource {

    private fun tryGetSession(
        token: String,
        caseReportId: String
    ): Result.Success<AnalyticsAgentSession, Unit> {
        val result = agentSessionsApi
            .getSession(
                authorization = LanmeZoHeaders.Authorization.Token(
                    token = token
                ),
                body = GetAgentSessionRequestEntity.create(
                    caseReportId = caseReportId
                )
            )
            .execute()
        // A successful status can still carry a null or incomplete body; the mapper turns that
        // into AgentSessionMappingException, which getSession catches.
        if (result.isSuccessful) {
            val entity = result.body()
            val session = entity.toAnalyticsAgentSession()
            return Result.Success(session)
        } else {
            // A non-success status is thrown rather than returned, so the catch blocks in
            // getSession handle it like every other failure.
            throw NotSuccessfulResponseException(result.code(), result.errorBody())
        }
    }

    override suspend fun getSession(
        token: String,
        caseReportId: String
    ): Result<AnalyticsAgentSession, Unit> {
        // Each catch below logs the exception and returns Result.Error(Unit); exception types not
        // listed here reach the caller.
        return try {
            tryGetSession(
                token = token,
                caseReportId = caseReportId
            )
        } catch (exception: IOException) {
            Logger.e(exception, Logger.tag)
            Result.Error(Unit)
        } catch (exception: RuntimeException) {
            Logger.e(exception, Logger.tag)
            Result.Error(Unit)
        } catch (exception: NotSuccessfulResponseException) {
            Logger.e(exception, Logger.tag)
            Result.Error(Unit)
        } catch (exception: AgentSessionMappingException) {
            Logger.e(exception, Logger.tag)
            Result.Error(Unit)
        }
    }
}
