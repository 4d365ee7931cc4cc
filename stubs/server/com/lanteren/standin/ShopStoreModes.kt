/*
 * Stand-in for the app's servers (see StandInServer): store mode, the pages of the stores of
 * shop-store-modes.json, and a scanned pass (a store's welcomedPasses) opening its store's mode.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accounts
import com.lanteren.standin.StandInServer.Companion.forbidden
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StandInServer.storeModeRoutes() {
    val stores by lazy { data("shop-store-modes.json").jsonArray.map { it.jsonObject }.associateBy { it.text("rmsCode") } }

    // A store's page in store mode (a StoreModeInfoDto): its name, pictures and sections.
    route("GET", "/api/publication/v2/store-modes/([^/]+)") { request ->
        stores[request.params[0]]?.let { ok(JsonObject(it - "rmsCode" - "welcomeToken" - "welcomedPasses")) } ?: notFound()
    }
    // The welcome link of a store's QR code is valid with the token the store shows.
    route("GET", "/api/catalog/stores/([^/]+)/welcome/([^/]+)") { request ->
        if (stores[request.params[0]]?.text("welcomeToken") == request.params[1]) noContent() else notFound()
    }
    // The account's worldwide id is its pass's id, the account id the pass's QR code holds; the app
    // sends no token, only the account id (sf_user_id) the account is found by.
    route("GET", "${USER_API}worldwide") { request ->
        val accountId = request.header("sf_user_id")?.takeIf { id -> accounts.any { it.profile.text("accountId") == id } }
        accountId?.let { ok(buildJsonObject { put("worldwideId", it) }) } ?: forbidden()
    }
    // The store that has welcomed the pass (scanned it) answers with its code.
    route("GET", "${USER_API}stores/welcome/access/([^/]+)") { request ->
        stores.values.firstOrNull { store -> store["welcomedPasses"]?.jsonArray?.any { it.jsonPrimitive.content == request.params[0] } == true }
            ?.let { ok(buildJsonObject { put("rmsCode", it.text("rmsCode")) }) } ?: notFound()
    }
}
