/*
 * Runs the analytics session repository against a MockWebServer. The repository uses the real
 * Retrofit API from AnalyticsAgentSessionModule through AgentSessionDataSourceV3Impl. A successful
 * reply's id and upload URL become an AnalyticsAgentSession. A refused reply, or one whose URL
 * cannot be parsed, becomes one Result.Error carrying Unit.
 */
package com.lanmezo.analyticsagentsession

import com.lanmezo.analyticsagentsession.datasource.agentsession.AgentSessionDataSourceV3Impl
import com.lanmezo.analyticsagentsession.di.AnalyticsAgentSessionModule
import com.lanmezo.pratik.Result
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The agent's analytics session of a case report, fetched before a call's analytics start. */
class AnalyticsAgentSessionTest {

    private val server = MockWebServer()

    /**
     * Shuts the server down after each test so that its port and its queued replies do not carry
     * over.
     */
    @After
    fun stop() = server.shutdown()

    private fun repository(): AnalyticsAgentSessionRepository {
        // The base URL points at the mock server, so every API call is answered from its queue in
        // order.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
        return AnalyticsAgentSessionRepositoryImpl(
            AgentSessionDataSourceV3Impl(AnalyticsAgentSessionModule.provideAgentSessionsApi(retrofit))
        )
    }

    @Test
    fun theCaseReportsSessionIsOpenedWithTheAgentsToken() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"data":{"id":"analytics-token","type":"analyticsSessions","attributes":{"uploadUrl":"https://upload.test/batch"}}}"""
        ))

        val result = repository().getAgentSession(token = "agent-token", caseReportId = "cr-7")

        // The JSON id becomes the session's token, and uploadUrl becomes its URL.
        assertEquals(Result.Success<AnalyticsAgentSession, Unit>(AnalyticsAgentSession(URL("https://upload.test/batch"), "analytics-token")), result)
        val request = server.takeRequest()
        assertEquals("Token agent-token", request.getHeader("Authorization"))
        val body = request.body.readUtf8()
        // The request body must hold the case report id, the caseReports type and the
        // analyticsSessions type, and the body itself serves as the assertion message.
        assertTrue(body, body.contains("\"id\":\"cr-7\"") && body.contains("caseReports") && body.contains("analyticsSessions"))
    }

    @Test
    fun aRefusedOrUnreadableAnswerIsOneError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403))
        // This reply has the default 200 status, but its uploadUrl is not a URL, so it must give
        // the same Error as the 403.
        server.enqueue(MockResponse().setBody("""{"data":{"id":"x","attributes":{"uploadUrl":"not a url"}}}"""))

        // Each pass builds a fresh repository and takes the next queued reply, starting with the
        // 403.
        repeat(2) {
            assertEquals(Result.Error<AnalyticsAgentSession, Unit>(Unit), repository().getAgentSession("agent-token", "cr-7"))
        }
    }
}
