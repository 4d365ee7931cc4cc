/* Stand-in for the app's servers (see StandInServer): store mode, the pages of the stores of shop-store-modes.json. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal fun StandInServer.storeModeRoutes() {
    val stores by lazy { data("shop-store-modes.json").jsonArray.map { it.jsonObject }.associateBy { it.text("rmsCode") } }

    // A store's page in store mode (a StoreModeInfoDto): its name, pictures and sections.
    route("GET", "/api/publication/v2/store-modes/([^/]+)") { request ->
        stores[request.params[0]]?.let { ok(JsonObject(it - "rmsCode" - "welcomeToken")) } ?: notFound()
    }
    // The welcome link of a store's QR code is valid with the token the store shows.
    route("GET", "/api/catalog/stores/([^/]+)/welcome/([^/]+)") { request ->
        if (stores[request.params[0]]?.text("welcomeToken") == request.params[1]) noContent() else notFound()
    }
}
