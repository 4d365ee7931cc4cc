/*
 * Stand-in for the video-call SDK's reference server (see StandInServer; the SDK's API base URL
 * setting points at it): a visit link's reference, for the visits of videocall-visits.json (by the
 * hash the link ends with, or its "lanmezo" parameter), each with a new authorization token
 * (kept in memory) and case report id; the call's events (a declined consent, …) under its case
 * report, from the holder of a visit's token.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import java.net.URI
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StandInServer.videoCallRoutes() {
    // The startup request carries the visit link the call was started from.
    route("POST", "/v3/references") { request ->
        val url = request.jsonBody()?.get("data")?.jsonObject
            ?.get("attributes")?.jsonObject?.get("url")?.jsonPrimitive?.content ?: return@route notFound()
        val link = URI(url)
        val hash = link.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("lanmezo=") }?.substringAfter('=')
            ?: link.path.orEmpty().substringAfterLast('/')
        val visit = data("videocall-visits.json").jsonObject[hash]?.jsonObject ?: return@route notFound()
        ok(buildJsonObject {
            put("data", buildJsonObject {
                put("type", "references")
                put("id", hash)
                put("attributes", visit.withFields(
                    "authorizationHash" to hash,
                    "authorizationToken" to newToken(null),
                    "caseReportId" to UUID.randomUUID().toString(),
                    "userRole" to "guest",
                ))
            })
        })
    }

    // A guest sends its events with the visit's token ("External <token>"), under the case report's id.
    route("POST", "/v3/case-report-events-arrays") { request ->
        val token = request.header("Authorization")?.removePrefix("External ")?.trim()
        if (token == null || !tokens.containsKey(token)) return@route unauthorised()
        val data = request.jsonBody()?.get("data")?.jsonObject
        data?.get("relationships")?.jsonObject?.get("caseReport")?.jsonObject?.get("data")?.jsonObject?.get("id") ?: return@route notFound()
        if (data?.get("attributes")?.jsonObject?.get("items") !is JsonArray) return@route notFound()
        ok(buildJsonObject {
            put("data", buildJsonObject { put("type", "caseReportEventsArrays"); put("id", UUID.randomUUID().toString()) })
        })
    }
}
