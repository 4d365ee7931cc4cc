/*
 * Stand-in for the push SDK's inbox server (stubs/batch's BatchInboxFetcher calls it; see
 * StandInServer): each user's notifications from inbox.json, newest first, answered a page at a
 * time to the holder of the user's authentication key (the profile's batchAuthKey). Reads and
 * deletions are kept in memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A user's inbox: the key that opens it and its notifications, newest first. */
private class Inbox(inbox: JsonObject) {
    val authenticationKey = inbox.getValue("authenticationKey").jsonPrimitive.content
    val notifications = inbox.getValue("notifications").jsonArray.map { it.jsonObject }.toMutableList()

    fun indexOf(identifier: String) = notifications.indexOfFirst { it.getValue("identifier").jsonPrimitive.content == identifier }
}

internal fun StandInServer.inboxRoutes() {
    val inboxes by lazy { data("inbox.json").jsonObject.mapValues { Inbox(it.value.jsonObject) } }

    // The request's user's inbox, when it holds that user's key.
    fun StandInServer.Request.inbox(): Inbox? =
        inboxes[unescaped(params[0])]?.takeIf { it.authenticationKey == header("X-Batch-Auth") }

    fun StandInServer.Request.notification() = unescaped(params[1])

    // A page of at most `limit` notifications from `cursor` (the index the last page ended at).
    route("GET", "/batch/inbox/([^/]+)") { request ->
        val inbox = request.inbox() ?: return@route unauthorised()
        synchronized(inbox) {
            val from = request.query["cursor"]?.toIntOrNull() ?: 0
            val page = inbox.notifications.drop(from).take(request.query["limit"]?.toIntOrNull() ?: 20)
            val next = from + page.size
            ok(buildJsonObject {
                put("notifications", JsonArray(page))
                put("endReached", next >= inbox.notifications.size)
                put("cursor", next.toString())
            })
        }
    }
    route("POST", "/batch/inbox/([^/]+)/([^/]+)/read") { request ->
        val inbox = request.inbox() ?: return@route unauthorised()
        synchronized(inbox) {
            val index = inbox.indexOf(request.notification()).takeIf { it >= 0 } ?: return@route notFound()
            inbox.notifications[index] = inbox.notifications[index].withFields("unread" to false)
            noContent()
        }
    }
    route("DELETE", "/batch/inbox/([^/]+)/([^/]+)") { request ->
        val inbox = request.inbox() ?: return@route unauthorised()
        synchronized(inbox) {
            val index = inbox.indexOf(request.notification()).takeIf { it >= 0 } ?: return@route notFound()
            inbox.notifications.removeAt(index)
            noContent()
        }
    }
}
