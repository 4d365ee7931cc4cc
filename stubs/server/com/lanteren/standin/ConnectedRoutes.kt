/*
 * Stand-in for the app's servers (see StandInServer): the connected watches' services (pairing by
 * message to the watch, pairing and unpairing, renaming, the welcome e-mail), the companion's
 * travels, the airports list and the place search the travel forms use. The watches that exist are
 * those of connected-watches.json; the account's watches, its travels and each watch's last answer
 * are kept in memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.successAnswer
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.badRequest
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

private const val TRAVEL_API = "/api/v3/companion/travel/api/v3/"

internal fun StandInServer.connectedRoutes(account: () -> AccountRecord) {
    val watches by lazy { data("connected-watches.json").jsonArray.map { it.jsonObject } }
    // Each watch's last answer to a message, by serial number.
    val answers = ConcurrentHashMap<String, JsonObject>()

    // The watch of [serial] whose IoT access key begins with [iot], joined to the account.
    fun pair(owner: AccountRecord, serial: String, iot: String?): Boolean {
        val watch = watches.firstOrNull { watch -> watch.text("SerialNumber") == serial } ?: return false
        if (iot.isNullOrEmpty() || watch.text("IoTAccessKey__c")?.startsWith(iot) != true) return false
        if (owner.watches.none { paired -> paired.jsonObject.text("SerialNumber") == serial }) {
            owner.watches = JsonArray(owner.watches + watch.withFields("Id" to "02i$serial", "Name" to watch.getValue("SKUdesc__c")))
        }
        return true
    }

    // Pairing by message: the watch answers on its message queue once it has checked the key.
    route("GET", "/api/watch/sendmessage/watchpairing/([^/]+)/([^/]+)/([^/]+)") { request ->
        val (serial, clientId, iot) = request.params
        val owner = account()
        val paired = clientId == owner.profile.text("identifier") && synchronized(owner) { pair(owner, serial, iot) }
        answers[serial] = buildJsonObject { put("action", "watchpairing"); put("responseCode", if (paired) 2000 else 4000) }
        noContent()
    }
    route("GET", "/api/watch/getmessage/lvpass/([^/]+)") { request -> ok(answers[request.params[0]] ?: JsonObject(emptyMap())) }

    accountRoute(account, "POST", "/api/v3/pairing/watch/pair") { request, it ->
        val body = request.jsonBody()
        if (pair(it, body?.text("serialNumber").orEmpty(), body?.text("iotAccessKey"))) {
            successAnswer(true)
        } else {
            successAnswer(false, "This watch can't be paired.", 400)
        }
    }
    accountRoute(account, "POST", "/api/v3/pairing/watch/unpair") { request, it ->
        val serial = request.jsonBody()?.text("serialNumber")
        val kept = it.watches.filter { watch -> watch.jsonObject.text("SerialNumber") != serial }
        val success = kept.size < it.watches.size
        it.watches = JsonArray(kept)
        successAnswer(success)
    }
    accountRoute(account, "PATCH", "/salesforce/services/data/v[0-9.]+/sobjects/Asset/([^/]+)") { request, it ->
        val name = request.jsonBody()?.get("Name") ?: return@accountRoute badRequest()
        val watch = it.watches.firstOrNull { watch -> watch.jsonObject.text("Id") == request.params[0] } ?: return@accountRoute notFound()
        it.watches = JsonArray(it.watches.map { other -> if (other === watch) other.jsonObject.withFields("Name" to name) else other })
        noContent()
    }
    // The e-mail service is not rebuilt: a mail about one of the account's watches, to the account
    // the body names, is accepted.
    route("POST", "${USER_API}send-watch-mail") { request ->
        val body = request.jsonBody()
        val owner = account()
        val known = owner.watches.any { watch -> watch.jsonObject.text("SerialNumber") == body?.text("serial") }
        if (known && body?.text("salesforce_id") == owner.profile.text("identifier")) noContent() else notFound()
    }

    // The account's travels; the server gives each its booking number and, from its fields, its type;
    // a station sent without its city gets the town of the place at its position.
    val places by lazy { data("travel-places.json").jsonArray.map { it.jsonObject } }
    val travels = mutableListOf<JsonObject>()
    fun stored(travel: JsonObject, booking: String): JsonObject {
        val type = when {
            "flightCode" in travel -> "flight"
            "trainNumber" in travel -> "train"
            else -> "hotel"
        }
        val stations = listOf("departure", "arrival").mapNotNull { key ->
            val station = (travel[key] as? JsonObject)?.takeIf { "stationName" in it && it.text("city") == null } ?: return@mapNotNull null
            val coords = station["coords"] as? JsonObject
            val place = places.firstOrNull { place -> listOf("latitude", "longitude").all { place.text(it)?.toDouble() == coords?.text(it)?.toDouble() } }
            key to station.withFields("city" to place?.text("secondaryText")?.substringBefore(","))
        }
        return travel.withFields("booking" to booking, "type" to (travel.text("type") ?: type), *stations.toTypedArray())
    }
    accountRoute(account, "GET", "${TRAVEL_API}travels") { _, _ -> ok(JsonArray(travels)) }
    accountRoute(account, "POST", "${TRAVEL_API}travel") { request, _ ->
        val travel = stored(request.jsonBody() ?: return@accountRoute badRequest(), UUID.randomUUID().toString())
        travels += travel
        ok(travel)
    }
    accountRoute(account, "PUT", "${TRAVEL_API}travel/([^/]+)") { request, _ ->
        val index = travels.indexOfFirst { it.text("booking") == request.params[0] }
        if (index < 0) return@accountRoute notFound()
        travels[index] = stored(request.jsonBody() ?: return@accountRoute badRequest(), request.params[0])
        ok(travels[index])
    }
    accountRoute(account, "DELETE", "${TRAVEL_API}travel/([^/]+)") { request, _ ->
        if (travels.removeIf { it.text("booking") == request.params[0] }) noContent() else notFound()
    }

    // The airports as the CSV the app reads.
    route("GET", "/api/v3/public/travel/data/airports.csv") {
        val columns = listOf("iata", "name", "city", "stateCode", "countryCode", "timeZone", "latitude", "longitude")
        val rows = data("travel-airports.json").jsonArray.map { airport -> columns.joinToString(",") { airport.jsonObject.text(it).orEmpty() } }
        StandInServer.Response(200, (listOf(columns.joinToString(",")) + rows).joinToString("\n").encodeToByteArray(), "text/csv")
    }

    // The place search: places whose name or town holds the text, then a place's address, position and area.
    route("GET", "/api/publication/maps/autocomplete") { request ->
        val text = request.query["input"].orEmpty()
        ok(JsonArray(places.filter { "${it.text("mainText")} ${it.text("secondaryText")}".contains(text, ignoreCase = true) }
            .map { JsonObject(it.filterKeys { key -> key in setOf("placeId", "mainText", "secondaryText") }) }))
    }
    route("GET", "/api/publication/maps/geocode") { request ->
        val place = places.firstOrNull { it.text("placeId") == request.query["placeId"] } ?: return@route notFound()
        val (latitude, longitude) = listOf("latitude", "longitude").map { place.text(it)!!.toDouble() }
        ok(buildJsonObject {
            put("address", place.text("address"))
            put("centerLatitude", latitude); put("centerLongitude", longitude)
            // The place's area, as a geocoder's viewport: 0.05° (about 5 km) each way.
            put("northEastLatitude", latitude + 0.05); put("northEastLongitude", longitude + 0.05)
            put("southWestLatitude", latitude - 0.05); put("southWestLongitude", longitude - 0.05)
        })
    }
}
