package com.lanmezo.universal.internal.report.data

import com.lanmezo.universal.agent.Agent
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request
import com.lanmezo.universal.model.Session

/** Sends a batch of case report events, with the guest's reference token or the agent's token. */
interface CaseReportDataSource {
    fun sendCaseReportAsGuest(session: Session, caseReportV3Request: CaseReportV3Request)
    fun sendCaseReportAsGuest(env: Environment, token: String, caseReportV3Request: CaseReportV3Request)
    fun sendCaseReportAsHost(agent: Agent, caseReportV3Request: CaseReportV3Request)
}
