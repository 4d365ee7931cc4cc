/*
 * Turns a possibly null response entity into an AnalyticsAgentSession, using
 * data.attributes.uploadUrl as a URL and data.id. A null entity, a null nested field or a
 * malformed URL all become AgentSessionMappingException.
 */
package com.lanmezo.analyticsagentsession.datasource.agentsession

import com.lanmezo.analyticsagentsession.AnalyticsAgentSession
import java.net.URL

internal fun GetAgentSessionResponseEntity?.toAnalyticsAgentSession(): AnalyticsAgentSession {
    return try {
        // The !! sits inside the try, so a null body becomes a mapping exception instead of
        // escaping as a raw null-pointer error.
        val entity = this!!
        AnalyticsAgentSession(URL(entity.data.attributes.uploadUrl), entity.data.id)
    } catch (e: Exception) {
        throw AgentSessionMappingException(
            message = "Unable to create a AnalyticsAgentSession from $this",
            exception = e
        )
    }
}
