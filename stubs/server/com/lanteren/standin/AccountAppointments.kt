/*
 * Stand-in for the app's servers (see StandInServer): the stores of account-stores.json and the
 * account's store appointments (account-appointments.json, their reasons in
 * account-appointment-reasons.json). The store search looks in the area asked for; a store's free
 * slots are its opening hours of the coming days cut into hours, less the booked ones; booking
 * (prebook, then confirm) adds the appointment to the account's list.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.StandInServer.Companion.ok
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** How many days ahead, from tomorrow, a store takes appointments. */
private const val BOOKING_DAYS = 14L

private val SLOT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/** A store of account-stores.json: the store as the app reads it, where it is, its time zone and the SKUs it has in stock. */
private class AppointmentStore(entry: JsonObject) {
    val store = entry.getValue("store").jsonObject
    val id = store.getValue("id").jsonPrimitive.content
    val latitude = entry.getValue("latitude").jsonPrimitive.double
    val longitude = entry.getValue("longitude").jsonPrimitive.double
    val zone: ZoneId = ZoneId.of(entry.getValue("timeZone").jsonPrimitive.content)
    val stock = entry["stock"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()

    private fun hours(day: DayOfWeek): ClosedRange<LocalTime>? = store["openingHours"]?.jsonArray
        ?.map { it.jsonObject }
        ?.firstOrNull { it.text("dayOfWeek").equals(day.name, ignoreCase = true) }
        ?.let { LocalTime.parse(it.text("opens") ?: return null)..LocalTime.parse(it.text("closes") ?: return null) }

    /** The one-hour slots the opening hours give, by their local start, from tomorrow on. */
    fun slots(now: Instant): List<LocalDateTime> {
        val tomorrow = LocalDate.ofInstant(now, zone).plusDays(1)
        return (0 until BOOKING_DAYS).map { tomorrow.plusDays(it) }.flatMap { date ->
            val open = hours(date.dayOfWeek) ?: return@flatMap emptyList()
            generateSequence(open.start) { it.plusHours(1) }
                .takeWhile { !it.plusHours(1).isAfter(open.endInclusive) && it >= open.start }
                .map { date.atTime(it) }
                .toList()
        }
    }

    fun availabilityId(start: LocalDateTime) = "${id}_$start"

    fun start(start: LocalDateTime): Instant = start.atZone(zone).toInstant()

    /** The store as an appointment names it. */
    fun forAppointment() = buildJsonObject {
        put("id", id)
        put("name", store.text("name"))
        put("imageUrl", store.text("imageUrl"))
        val address = store.getValue("address").jsonObject
        put("address1", address.text("street"))
        put("address2", listOfNotNull(address.text("zipcode"), address.text("city")).joinToString(" "))
        put("phone", store.text("phone"))
    }
}

internal fun StandInServer.accountAppointmentRoutes(account: () -> AccountRecord) {
    val stores by lazy { data("account-stores.json").jsonArray.map { AppointmentStore(it.jsonObject) } }
    val reasons by lazy { data("account-appointment-reasons.json").jsonArray }
    val appointments by lazy { CopyOnWriteArrayList(data("account-appointments.json").jsonArray.map { it.jsonObject }) }
    // A prebooked appointment's id to the availability it holds, until it is confirmed.
    val prebooked = ConcurrentHashMap<String, String>()

    fun booked(availabilityId: String) = appointments.any { it.text("availabilityId") == availabilityId }

    // The store and local start of a free slot, or null when the id names none.
    fun freeSlot(availabilityId: String?): Pair<AppointmentStore, LocalDateTime>? {
        if (availabilityId == null || booked(availabilityId)) return null
        val store = stores.firstOrNull { availabilityId.startsWith(it.id + "_") } ?: return null
        return store.slots(Instant.now())
            .firstOrNull { store.availabilityId(it) == availabilityId }
            ?.let { store to it }
    }

    route("GET", "/api/catalog/store/search") { request ->
        val corners = listOf("latitudeA", "latitudeB", "longitudeA", "longitudeB").map { request.query[it]?.toDoubleOrNull() }
        if (null in corners) return@route errorAnswer(400, "invalid_area", "The area to search is missing.")
        val (latitudeA, latitudeB, longitudeA, longitudeB) = corners.map { it!! }
        val sku = request.query["skuId"]
        val hits = stores.filter {
            it.latitude in minOf(latitudeA, latitudeB)..maxOf(latitudeA, latitudeB) &&
                it.longitude in minOf(longitudeA, longitudeB)..maxOf(longitudeA, longitudeB)
        }.map { if (sku == null) it.store else JsonObject(it.store + ("stockAvailability" to JsonPrimitive(sku in it.stock))) }
        ok(buildJsonObject { put("hits", JsonArray(hits)) })
    }

    route("GET", "${USER_API}appointments/reasons") { ok(reasons) }

    route("GET", "${USER_API}v2/appointments/availability") { request ->
        val asked = request.query["storeIds"].orEmpty().split(',')
        val now = Instant.now()
        val displayZone = request.query["displayTimeZone"]?.let { runCatching { ZoneId.of(it) }.getOrNull() }
        val days = stores.filter { it.id in asked }.flatMap { store ->
            val zone = displayZone ?: store.zone
            store.slots(now)
                .filterNot { booked(store.availabilityId(it)) }
                .groupBy { LocalDate.ofInstant(store.start(it), zone) }
                .map { (date, slots) ->
                    buildJsonObject {
                        put("storeId", store.id)
                        put("displayTimeZone", zone.id)
                        put("date", date.toString())
                        put("inStoreSlots", buildJsonArray {
                            slots.forEach {
                                add(buildJsonObject {
                                    put("availabilityId", store.availabilityId(it))
                                    put("startDate", SLOT_TIME.format(store.start(it)))
                                    put("endDate", SLOT_TIME.format(store.start(it.plusHours(1))))
                                })
                            }
                        })
                        put("distantSlots", JsonArray(emptyList()))
                    }
                }
        }
        ok(buildJsonObject {
            put("availableDates", JsonArray(days.map { it.getValue("date") }.distinct().sortedBy { it.jsonPrimitive.content }))
            put("appointments", JsonArray(days))
        })
    }

    accountRoute(account, "GET", "${USER_API}appointments") { _, _ ->
        val now = Instant.now()
        val (onGoing, history) = appointments.partition { appointment ->
            appointment.text("endTime")?.let { Instant.parse(it).isAfter(now) } ?: false
        }
        ok(buildJsonObject {
            put("onGoing", JsonArray(onGoing.sortedBy { it.text("startTime") }))
            put("history", JsonArray(history.sortedByDescending { it.text("startTime") }))
        })
    }

    accountRoute(account, "POST", "${USER_API}appointments/prebook") { request, _ ->
        val availabilityId = request.jsonBody()?.text("availabilityId")?.takeIf { freeSlot(it) != null }
            ?: return@accountRoute errorAnswer(409, "availability_not_found", "This time is no longer available.")
        val appointmentId = UUID.randomUUID().toString()
        prebooked[appointmentId] = availabilityId
        ok(buildJsonObject { put("appointmentId", appointmentId) })
    }

    accountRoute(account, "POST", "${USER_API}appointments/confirm") { request, _ ->
        val body = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An appointment is expected.")
        // The appointment must have been prebooked for this very availability, still free.
        val appointmentId = body.text("appointmentId")
        val availabilityId = appointmentId?.let { prebooked[it] }?.takeIf { it == body.text("availabilityId") }
        val (store, start) = freeSlot(availabilityId)
            ?: return@accountRoute errorAnswer(409, "availability_not_found", "This time is no longer available.")
        prebooked.remove(appointmentId)
        val appointment = buildJsonObject {
            put("id", appointmentId)
            put("appointmentType", body.text("appointmentType") ?: "inStore")
            put("startTime", store.start(start).toString())
            put("endTime", store.start(start.plusHours(1)).toString())
            put("timeZone", store.zone.id)
            put("store", store.forAppointment())
            reasons.firstOrNull { it.jsonObject.text("id") == body.text("reasonId") }?.let { put("reason", it) }
            put("availabilityId", availabilityId)
        }
        appointments += appointment
        ok(appointment)
    }
}
