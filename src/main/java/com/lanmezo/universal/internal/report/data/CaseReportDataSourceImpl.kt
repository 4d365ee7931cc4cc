/*
 * Sends case report updates to the case report API, either as a guest with an external
 * authorization token or as a host with the agent's V3 plane token. Both paths get the API for an
 * environment through the private get operator and enqueue the call with an EmptyCallback.
 */
package com.lanmezo.universal.internal.report.data

import com.lanmezo.pratik.logs.Logger
import com.lanmezo.universal.agent.Agent
import com.lanmezo.universal.api.Apis
import com.lanmezo.universal.api.EmptyCallback
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request
import com.lanmezo.universal.model.Session
import javax.inject.Inject

class CaseReportDataSourceImpl @Inject constructor() : CaseReportDataSource {

    override fun sendCaseReportAsGuest(session: Session, caseReportV3Request: CaseReportV3Request) {
        // Takes the environment and authorization token from the session's config and hands them
        // to the overload below.
        sendCaseReportAsGuest(session.environment(), session.config.authorizationToken.value, caseReportV3Request)
    }

    override fun sendCaseReportAsGuest(env: Environment, token: String, caseReportV3Request: CaseReportV3Request) {
        get(env).updateCaseReport(Headers.Authorization.External.with(token).toString(), caseReportV3Request).enqueue(EmptyCallback())
    }

    private operator fun get(env: Environment): CaseReportApi {
        return Apis.get(CaseReportApi::class.java, env) as CaseReportApi
    }

    override fun sendCaseReportAsHost(agent: Agent, caseReportV3Request: CaseReportV3Request) {
        // The report goes out only when the agent has a token; with a null token nothing is sent.
        agent.token()?.let {
            get(agent.environment()).updateCaseReport(Headers.Authorization.PlaneTokenV3.with(it).toString(), caseReportV3Request).enqueue(EmptyCallback())
        } ?: run {
            Logger.tag
        }
    }
}
