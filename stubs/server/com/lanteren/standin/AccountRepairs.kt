/*
 * Stand-in for the app's servers (see StandInServer): the account's repairs, from
 * account-care-services.json, as the care services API at the configuration's repairs API URL
 * answers them and as the user API's repairs (the same repairs in its own shape), with the
 * repair status names of account-repair-statuses.json. The user API creates distant repairs,
 * cancels them (with the reasons of account-repair-cancellation-reasons.json), accepts their
 * estimate and takes their shipping address; the changes are kept in memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal fun StandInServer.accountRepairRoutes(account: () -> AccountRecord, appointments: AppointmentBook) {
    val repairs by lazy { CopyOnWriteArrayList(data("account-care-services.json").jsonArray.map { it.jsonObject }) }
    val statuses by lazy { data("account-repair-statuses.json") }
    val statusNames by lazy { statuses.jsonArray.associate { it.jsonObject.text("id") to it.jsonObject.text("status") } }

    route("GET", "${USER_API}repair/translation-status") { ok(statuses) }
    route("GET", "${USER_API}repair/cancellation-reasons") { ok(data("account-repair-cancellation-reasons.json")) }

    // Replaces the repair [id] by what [change] makes of it, when [allowed] in its status; null when there is no such repair.
    fun update(id: String, allowed: Set<String>, change: (JsonObject) -> JsonObject): StandInServer.Response? {
        val index = repairs.indexOfFirst { it.text("id") == id }.takeIf { it >= 0 } ?: return null
        if (repairs[index].text("myLV_Care_Status") !in allowed) {
            return errorAnswer(409, "invalid_repair_status", "This repair can no longer be changed this way.")
        }
        repairs[index] = change(repairs[index])
        return noContent()
    }

    accountRoute(account, "GET", "/repairs-api/+care-services") { _, _ ->
        val list = repairs.map { JsonObject(it.filterKeys { key -> key in CARE_SERVICE_LIST_KEYS }) }
        ok(buildJsonObject { put("careServices", JsonArray(list)) })
    }
    accountRoute(account, "GET", "/repairs-api/+care-services/([^/]+)") { request, _ ->
        repairs.firstOrNull { it.text("id") == request.params[0] }?.let { ok(it) } ?: notFound()
    }

    accountRoute(account, "GET", "${USER_API}repairs") { _, _ ->
        ok(
            JsonArray(
                repairs.map { repair ->
                    val status = repair.text("myLV_Care_Status")
                    repair.toUserApiRepair { put("stepTitle", statusNames[status] ?: status) }
                },
            ),
        )
    }
    // A distant repair request: its contact method, with the slot prebooked for a call, and the photos of the item.
    accountRoute(account, "POST", "${USER_API}repairs") { request, it ->
        val body = request.jsonBody()
        val method = body?.text("contactMethod")
        val phone = body?.get("phone") as? JsonObject
        val appointment = body?.get("appointment") as? JsonObject
        val images = (body?.get("images") as? JsonArray).orEmpty()
        when {
            method !in CONTACT_METHODS || phone?.text("nationalValue").isNullOrBlank() ->
                return@accountRoute errorAnswer(400, "invalid_body", "A contact method and a phone number are expected.")
            method == "email" && (images.isEmpty() || body?.text("issueDescription").isNullOrBlank()) ->
                return@accountRoute errorAnswer(400, "invalid_body", "Photos and a description of the item are expected.")
            method != "email" && !appointments.confirm(appointment?.text("identifier"), appointment?.text("availabilityId")) ->
                return@accountRoute errorAnswer(409, "availability_not_found", "This time is no longer available.")
        }
        val number = repairs.size + 1
        val repair = buildJsonObject {
            put("id", "CS-%04d".format(number))
            put("recordType", "Distant Care Service")
            put("transactionId", "R-${Year.now(ZoneOffset.UTC)}-%04d".format(number))
            put("myLV_Care_Status", "request_submitted")
            put("createdDate", LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString())
            put("origin", method)
            put("description", body?.text("issueDescription"))
            put("email", body?.text("email") ?: it.profile.text("email"))
            put("phone", phone?.text("nationalValue"))
            put("shipping_Zip_Postal_Code", body?.text("postalCode"))
            put("photoCount", images.size)
            appointment?.let { slot -> put("appointement_DateTime", slot.text("date")); put("appointmentId", slot.text("identifier")) }
        }
        repairs += repair
        ok(buildJsonObject { put("careServiceIdentifier", repair.text("id")) }, 201)
    }
    // Cancelling frees the call slot the request held; the reason chosen, when one is sent, is kept.
    accountRoute(account, "POST", "${USER_API}repairs/([^/]+)/cancel") { request, _ ->
        update(request.params[0], CANCELLABLE_STATUSES) { repair ->
            repair.text("appointmentId")?.let(appointments::release)
            repair.withFields("myLV_Care_Status" to "cancelled", "cancellationReasonId" to request.jsonBody()?.text("cancellationReasonId"))
        } ?: notFound()
    }
    // Accepting the estimate, with the address the repaired item is shipped back to when one is sent.
    accountRoute(account, "POST", "${USER_API}repairs/([^/]+)/accept") { request, _ ->
        update(request.params[0], setOf("preliminary_assessment")) { repair ->
            repair.withShipping(request.jsonBody()).withFields("myLV_Care_Status" to "preliminary_assessment_acc")
        } ?: notFound()
    }
    accountRoute(account, "PATCH", "${USER_API}repairs/([^/]+)") { request, _ ->
        val address = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An address is expected.")
        update(request.params[0], EDITABLE_ADDRESS_STATUSES) { repair -> repair.withShipping(address) } ?: notFound()
    }
    // The body holds the shipping and billing addresses; the item ships back to the first.
    accountRoute(account, "POST", "${USER_API}repairs/([^/]+)/confirm-address") { request, _ ->
        val address = request.jsonBody()?.get("shippingAddress") as? JsonObject ?: return@accountRoute errorAnswer(400, "invalid_body", "An address is expected.")
        update(request.params[0], setOf("confirm_address")) { repair ->
            repair.withShipping(address).withFields("myLV_Care_Status" to "shipping_in_preparation")
        } ?: notFound()
    }

    accountRoute(account, "GET", "${USER_API}repairs/([^/]+)") { request, it ->
        val repair = repairs.firstOrNull { repair -> repair.text("id") == request.params[0] } ?: return@accountRoute notFound()
        ok(
            repair.toUserApiRepair {
                put("description", repair.text("description"))
                put("email", repair.text("email") ?: it.profile.text("email"))
                put("phone", repair.text("phone"))
                if (repair.text("storeRetailCode") != null) {
                    put("store", buildJsonObject {
                        put("identifier", repair.text("storeRetailCode"))
                        put("name", repair.text("storeName"))
                    })
                }
                put("appointmentDate", repair.text("appointement_DateTime"))
                put("payByLinkURL", repair.text("pbl_Link"))
            },
        )
    }
}

/** The keys a care service of the list carries; the other keys are the detail's. */
private val CARE_SERVICE_LIST_KEYS = setOf(
    "id", "recordType", "transactionId", "myLV_Care_Status", "storeName", "storeRetailCode", "createdDate",
    "myRepair_CreatedDate", "lastModifiedDate", "last_MyRepair_Status_Changed_Date", "currencyCode", "type_of_Repair",
    "totalAmount", "totalAmount_Updated", "delivery_Date", "updated_Delivery_Date", "sku", "is_Generic_SKU", "product_Name",
    "product_Sku_unknown", "product_Family", "product_Image", "is_Not_Repaired", "appointement_DateTime", "origin",
)

private val CONTACT_METHODS = setOf("email", "phoneCall", "videoCall")

/** The statuses in which a repair may still be cancelled, and those in which its shipping address may change. */
private val CANCELLABLE_STATUSES = setOf("request_submitted", "preliminary_assessment")
private val EDITABLE_ADDRESS_STATUSES = setOf("preliminary_assessment", "preliminary_assessment_acc", "confirm_address")

/** What the user API offers to do with a repair in each status. */
private val STATUS_ACTIONS = mapOf(
    "request_submitted" to "cancellable",
    "preliminary_assessment" to "confirmEstimate",
    "confirm_address" to "confirmAddress",
    "awaiting_payment" to "awaitingPayment",
)

/** The repair with the address of a CareServiceAddressDto as its shipping address; the same repair without one. */
private fun JsonObject.withShipping(address: JsonObject?) = if (address == null) this else withFields(
    "addressFirstName" to address.text("firstName"),
    "addressLastName" to address.text("lastName"),
    "shipping_Address_Line_1" to address.text("addressLine1"),
    "shipping_City" to address.text("cityName"),
    "shipping_Zip_Postal_Code" to address.text("postalCode"),
    "shipping_Country" to address.text("countryCode"),
)

/** The statuses after which a repair is over. */
private val FINISHED_STATUSES = setOf("delivered_to_client", "history", "cancelled", "restoration_not_performed")

/** A care service as the user API's repairs give it: the fields its list and detail share, then [more]. */
private fun JsonObject.toUserApiRepair(more: JsonObjectBuilder.() -> Unit) = buildJsonObject {
    put("identifier", text("id"))
    put("displayableIdentifier", text("transactionId"))
    put("transactionIdentifier", text("transactionId"))
    put("type", if (text("recordType") == "Distant Care Service") "distant" else "inStore")
    put("category", if (text("myLV_Care_Status") in FINISHED_STATUSES) "history" else "onGoing")
    put("action", STATUS_ACTIONS[text("myLV_Care_Status")])
    text("sku")?.let { sku ->
        put("product", buildJsonObject {
            put("sku", sku)
            put("name", text("product_Name").orEmpty())
            text("product_Image")?.let { url -> put("image", buildJsonObject { put("url", url) }) }
        })
    }
    // The care services API's times are UTC without a zone.
    put("creationDate", text("createdDate")?.let { "${it}Z" })
    more()
}
