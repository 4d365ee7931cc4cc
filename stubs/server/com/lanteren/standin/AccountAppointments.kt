/*
 * Stand-in for the app's servers (see StandInServer): the stores of account-stores.json and the
 * account's store appointments (account-appointments.json, their reasons in
 * account-appointment-reasons.json). The store search looks in the area asked for, the store list
 * takes store codes; a store's free slots are its opening hours of the coming days cut into hours,
 * less the booked ones (a remote store's slots are calls, the others' visits); booking (prebook,
 * then confirm) adds the appointment to the account's list, where it may be moved to another slot
 * or cancelled. A guest books with the contact details it sends and has no list of its own.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.OwnCopies
import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountFor
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.signedInEmail
import com.lanteren.standin.AccountHttp.successAnswer
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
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
    val remote = entry["remote"]?.jsonPrimitive?.content.toBoolean()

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

/**
 * The booked slots: each account's [appointments] and, by appointment id, the slots taken otherwise
 * (a guest's booking, a distant repair's call).
 */
internal class AppointmentBook(val appointments: OwnCopies<CopyOnWriteArrayList<JsonObject>>) {
    /** A prebooked appointment's id to the availability it holds, until it is confirmed. */
    val prebooked = ConcurrentHashMap<String, String>()
    private val taken = ConcurrentHashMap<String, String>()

    fun booked(availabilityId: String) = availabilityId in taken.values || appointments.all().any { list -> list.any { it.text("availabilityId") == availabilityId } }

    /** Takes the slot prebooked as [appointmentId] for [availabilityId] outside the account's list; false when none was. */
    fun confirm(appointmentId: String?, availabilityId: String?): Boolean =
        appointmentId != null && availabilityId != null && prebooked.remove(appointmentId, availabilityId) &&
            taken.putIfAbsent(appointmentId, availabilityId) == null

    fun release(appointmentId: String) {
        taken.remove(appointmentId)
    }
}

internal fun StandInServer.accountAppointmentRoutes(account: () -> AccountRecord): AppointmentBook {
    val stores by lazy { data("account-stores.json").jsonArray.map { AppointmentStore(it.jsonObject) } }
    val reasons by lazy { data("account-appointment-reasons.json").jsonArray }
    val book = AppointmentBook(OwnCopies(this, "account-appointments.json") { CopyOnWriteArrayList(it.jsonArray.map { it.jsonObject }) })
    val appointments = book.appointments
    val prebooked = book.prebooked

    fun booked(availabilityId: String) = book.booked(availabilityId)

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
        }.map { if (sku == null) it.store else it.store.withFields("stockAvailability" to (sku in it.stock)) }
        ok(buildJsonObject { put("hits", JsonArray(hits)) })
    }

    // The stores of the codes asked for (one parameter, the codes joined by commas).
    route("GET", "/api/catalog/stores") { request ->
        val codes = request.query["stores"].orEmpty().split(',')
        ok(JsonArray(stores.filter { it.id in codes }.map { it.store }))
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
                        val free = buildJsonArray {
                            slots.forEach {
                                add(buildJsonObject {
                                    put("availabilityId", store.availabilityId(it))
                                    put("startDate", SLOT_TIME.format(store.start(it)))
                                    put("endDate", SLOT_TIME.format(store.start(it.plusHours(1))))
                                })
                            }
                        }
                        put("inStoreSlots", if (store.remote) JsonArray(emptyList()) else free)
                        put("distantSlots", if (store.remote) free else JsonArray(emptyList()))
                    }
                }
        }
        ok(buildJsonObject {
            put("availableDates", JsonArray(days.map { it.getValue("date") }.distinct().sortedBy { it.jsonPrimitive.content }))
            put("appointments", JsonArray(days))
        })
    }

    fun isOver(appointment: JsonObject) = appointment.text("endTime")?.let { !Instant.parse(it).isAfter(Instant.now()) } ?: true

    // The account's appointments; a guest has none on record.
    route("GET", "${USER_API}appointments") { request ->
        val owner = accountFor(signedInEmail(request))
        if (owner == null && !isGuest(request)) return@route unauthorised()
        val (history, onGoing) = owner?.let { appointments[it] }.orEmpty().partition(::isOver)
        ok(buildJsonObject {
            put("onGoing", JsonArray(onGoing.sortedBy { it.text("startTime") }))
            put("history", JsonArray(history.sortedByDescending { it.text("startTime") }))
        })
    }

    fun prebook(request: StandInServer.Request): StandInServer.Response {
        val availabilityId = request.jsonBody()?.text("availabilityId")?.takeIf { freeSlot(it) != null }
            ?: return errorAnswer(409, "availability_not_found", "This time is no longer available.")
        val appointmentId = UUID.randomUUID().toString()
        prebooked[appointmentId] = availabilityId
        return ok(buildJsonObject { put("appointmentId", appointmentId) })
    }
    accountRoute(account, "POST", "${USER_API}appointments/prebook") { request, _ -> prebook(request) }
    route("POST", "${USER_API}appointments/prebook/guest") { request -> prebook(request) }

    // The appointment of the slot [availabilityId], prebooked as [appointmentId] or already [appointmentId]'s.
    fun appointment(appointmentId: String, availabilityId: String, type: String?, reasonId: String?): JsonObject? {
        val (store, start) = freeSlot(availabilityId) ?: return null
        return buildJsonObject {
            put("id", appointmentId)
            put("appointmentType", type ?: "inStore")
            put("startTime", store.start(start).toString())
            put("endTime", store.start(start.plusHours(1)).toString())
            put("timeZone", store.zone.id)
            put("store", store.forAppointment())
            reasons.firstOrNull { it.jsonObject.text("id") == reasonId }?.let { put("reason", it) }
            put("availabilityId", availabilityId)
        }
    }

    // The appointment must have been prebooked for this very availability, still free.
    fun prebookedAppointment(body: JsonObject): JsonObject? {
        val appointmentId = body.text("appointmentId") ?: return null
        val availabilityId = prebooked[appointmentId]?.takeIf { it == body.text("availabilityId") } ?: return null
        return appointment(appointmentId, availabilityId, body.text("appointmentType"), body.text("reasonId"))
    }

    accountRoute(account, "POST", "${USER_API}appointments/confirm") { request, owner ->
        val body = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An appointment is expected.")
        val appointment = prebookedAppointment(body)
            ?: return@accountRoute errorAnswer(409, "availability_not_found", "This time is no longer available.")
        prebooked.remove(appointment.text("id"))
        appointments[owner].add(appointment)
        ok(appointment)
    }
    // A guest's booking is kept under the contact details it gives.
    route("POST", "${USER_API}appointments/confirm/guest") { request ->
        val body = request.jsonBody()
        if (body == null || GUEST_CONTACT_KEYS.any { body.text(it).isNullOrBlank() }) {
            return@route errorAnswer(400, "invalid_body", "The guest's e-mail, first and last name are expected.")
        }
        val appointment = prebookedAppointment(body)?.takeIf { book.confirm(it.text("id"), it.text("availabilityId")) }
            ?: return@route errorAnswer(409, "availability_not_found", "This time is no longer available.")
        ok(appointment)
    }

    accountRoute(account, "POST", "${USER_API}appointments/cancel") { request, owner ->
        val appointment = appointments[owner].firstOrNull { it.text("id") == request.jsonBody()?.text("appointmentId") } ?: return@accountRoute notFound()
        if (isOver(appointment)) {
            return@accountRoute successAnswer(false, "This appointment is over.")
        }
        appointments[owner].remove(appointment)
        successAnswer(true, "The appointment is cancelled.")
    }
    // Moves an appointment still to come to another free slot, with the reason given.
    accountRoute(account, "PUT", "${USER_API}appointments/update") { request, owner ->
        val body = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An appointment is expected.")
        val current = appointments[owner].firstOrNull { it.text("id") == body.text("appointmentId") && !isOver(it) } ?: return@accountRoute notFound()
        val moved = appointment(current.getValue("id").jsonPrimitive.content, body.text("availabilityId").orEmpty(), body.text("appointmentType"), body.text("reason"))
            ?: return@accountRoute errorAnswer(409, "availability_not_found", "This time is no longer available.")
        appointments[owner].let { it[it.indexOf(current)] = moved }
        ok(moved)
    }
    return book
}

private val GUEST_CONTACT_KEYS = listOf("email", "firstName", "lastName")

/**
 * Whether the request comes from a guest: the app sends a guest an empty sfid_access_token, and
 * with a slas_access_token or bearer token a guest's token is one handed out with no account.
 */
private fun StandInServer.isGuest(request: StandInServer.Request) = request.header("sfid_access_token")?.isBlank() == true ||
    listOfNotNull(request.header("slas_access_token"), request.bearerToken())
        .any { tokens.containsKey(it) && tokens[it] == null }
