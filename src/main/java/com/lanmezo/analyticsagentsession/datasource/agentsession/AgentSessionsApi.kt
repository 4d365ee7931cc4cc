package com.lanmezo.analyticsagentsession.datasource.agentsession

import com.lanmezo.httpclient.LanmeZoHeaders
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Opens the analytics session of a case report for the agent. */
internal interface AgentSessionsApi {
    @POST("v3/analytics-sessions")
    fun getSession(
        @Header("Authorization") authorization: LanmeZoHeaders.Authorization.Token,
        @Body body: GetAgentSessionRequestEntity,
    ): Call<GetAgentSessionResponseEntity>
}
