/*
 * Stand-in for the app's servers (see StandInServer): the looks (wardrobings) client advisors
 * shared with the account, from account-wardrobings.json, and the likes the account gives their
 * products. The aggregate API lists the shares and answers a look with its sharing and
 * interactions; the interaction API adds and deletes them. A look is dated the number of days
 * before the server's start that its data file says it was shared. Kept in memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.records
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal fun StandInServer.accountWardrobingRoutes(account: () -> AccountRecord) {
    val wardrobings by lazy {
        data("account-wardrobings.json").jsonArray.map { look ->
            val created = LocalDateTime.now().minusDays(look.jsonObject.text("sharedDaysAgo")!!.toLong()).truncatedTo(ChronoUnit.MILLIS)
            JsonObject(look.jsonObject - "sharedDaysAgo").withFields("createdDate" to created.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")))
        }
    }
    val interactions = CopyOnWriteArrayList<JsonObject>()

    // The read calls carry the access token in clientToken, the interaction calls as a bearer token.
    fun StandInServer.Request.isSignedIn() = account().email.equals(
        listOfNotNull(header("clientToken"), bearerToken()).firstNotNullOfOrNull { tokens[it] },
        ignoreCase = true,
    )

    // The look with its sharing to the account and the account's interactions on it.
    fun JsonObject.withSharing() = JsonObject(
        filterKeys { it != "sharingId" } + ("sharings" to buildJsonArray {
            add(buildJsonObject {
                put("id", text("sharingId")); put("recipientId", account().profile.text("identifier"))
                put("interactions", JsonArray(interactions.filter { interaction -> interaction.text("sharingId") == text("sharingId") }))
            })
        }),
    )

    route("GET", "/wardrobing/shares") { request ->
        if (!request.isSignedIn()) return@route unauthorised()
        ok(buildJsonObject {
            put("sharings", JsonArray(wardrobings.map { look ->
                buildJsonObject {
                    put("id", look.text("sharingId")); put("wardrobingId", look.text("id")); put("wardrobingName", look.text("name"))
                    put("previewPictureUrl", (look["assets"]?.jsonArray?.firstOrNull() as? JsonObject)?.text("url"))
                    put("createdDate", look.text("createdDate")); put("clientAdvisorName", look.text("ownerName"))
                    put("storeName", look.text("storeName"))
                }
            }))
        })
    }
    // The Services block and the list open a look by the id of its sharing with the account.
    route("GET", "/wardrobing/wardrobings/([^/]+)") { request ->
        if (!request.isSignedIn()) return@route unauthorised()
        wardrobings.firstOrNull { request.params[0] in setOf(it.text("id"), it.text("sharingId")) }?.let { records(listOf(it.withSharing()), hits = true) } ?: notFound()
    }
    route("GET", "/wardrobing/public/wardrobings/([^/]+)") { request ->
        wardrobings.firstOrNull { it.text("id") == request.params[0] }?.let { records(listOf(JsonObject(it - "sharingId")), hits = true) } ?: notFound()
    }

    route("POST", "/wardrobing-interaction/shares/([^/]+)/interactions") { request ->
        val body = request.jsonBody()
        when {
            !request.isSignedIn() -> unauthorised()
            wardrobings.none { it.text("sharingId") == request.params[0] } -> notFound()
            body == null -> ok(buildJsonObject { put("message", "An interaction is expected.") }, 400)
            else -> {
                val interaction = body.withFields("_id" to UUID.randomUUID().toString(), "sharingId" to request.params[0])
                interactions += interaction
                records(listOf(interaction), hits = true)
            }
        }
    }
    route("DELETE", "/wardrobing-interaction/interactions/([^/]+)") { request ->
        when {
            !request.isSignedIn() -> unauthorised()
            interactions.removeIf { it.text("_id") == request.params[0] } -> noContent()
            else -> notFound()
        }
    }
}
