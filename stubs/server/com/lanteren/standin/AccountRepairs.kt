/*
 * Stand-in for the app's servers (see StandInServer): the account's repairs, from
 * account-care-services.json, as the care services API at the configuration's repairs API URL
 * answers them and as the user API's repairs (the same repairs in its own shape), with the
 * repair status names of account-repair-statuses.json.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal fun StandInServer.accountRepairRoutes(account: () -> AccountRecord) {
    val repairs by lazy { data("account-care-services.json").jsonArray.map { it.jsonObject } }
    val statuses by lazy { data("account-repair-statuses.json") }
    val statusNames by lazy { statuses.jsonArray.associate { it.jsonObject.text("id") to it.jsonObject.text("status") } }

    route("GET", "${USER_API}repair/translation-status") { ok(statuses) }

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

/** The statuses after which a repair is over. */
private val FINISHED_STATUSES = setOf("delivered_to_client", "history", "cancelled", "restoration_not_performed")

/** A care service as the user API's repairs give it: the fields its list and detail share, then [more]. */
private fun JsonObject.toUserApiRepair(more: JsonObjectBuilder.() -> Unit) = buildJsonObject {
    put("identifier", text("id"))
    put("displayableIdentifier", text("transactionId"))
    put("transactionIdentifier", text("transactionId"))
    put("type", if (text("recordType") == "Distant Care Service") "distant" else "inStore")
    put("category", if (text("myLV_Care_Status") in FINISHED_STATUSES) "history" else "onGoing")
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
