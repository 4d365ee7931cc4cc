/*
 * Fetches an analytics agent session on an IO coroutine, using the current agent's token and the
 * session's case report id. On success it passes the session's upload URL and token to the Rtcc
 * instance; on error it only logs. In both cases it then calls next.
 */
package com.lanmezo.universal.scenario.steps

import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepository
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.universal.Universal
import com.lanmezo.universal.model.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.midanex.sdk.Rtcc

fun getAnalyticsAgentSession(
    analyticsAgentSessionRepository: AnalyticsAgentSessionRepository,
    session: Session,
    next: () -> Unit
) {
    // A new scope is made on each call, so the caller returns at once and nothing here keeps a
    // handle to cancel the launched work.
    with(CoroutineScope(Dispatchers.IO)){
        launch {
            // Requires an agent with a token and a session with a case report id, because the !!
            // operators throw before next is reached.
            val token = Universal.agent().get()?.token()!!
            val caseReportId = session.caseReportId()!!

            when(val analyticsAgentSession = analyticsAgentSessionRepository.getAgentSession(
                token = token,
                caseReportId = caseReportId
            )) {
                is Result.Error -> Logger.v { analyticsAgentSession.toString() }
                is Result.Success -> {
                    val analyticsService = Rtcc.instance()
                    analyticsService.setupAnalytics(analyticsAgentSession.success.uploadUrl,
                        analyticsAgentSession.success.token)
                }
            }
            // next runs on the IO dispatcher thread, not on the caller's thread.
            next()
        }
    }
}
