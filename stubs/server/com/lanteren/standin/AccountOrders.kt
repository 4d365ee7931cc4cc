/*
 * Stand-in for the app's servers (see StandInServer): the account's orders, from
 * account-orders.json (an account registered through the app has none), and what the account asks
 * of them: a return of its eligible items for one of the return reasons
 * (account-order-return-reasons.json), or an item's exchange for another size of the same product
 * at the same price (the catalog of shop-products.json). Returned and exchanged items are marked in
 * memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.OwnCopies
import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.json
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Registers the order routes: the GET routes read an account's orders from ordersOf, return and
 * exchange-submit rewrite single items through updateItem, and setup hands its exchange to submit
 * through exchanges.
 */
internal fun StandInServer.accountOrderRoutes(account: () -> AccountRecord) {
    // Each account's orders are one JSON object whose ongoingOrders and historyOrders arrays hold
    // orders, each with shippingGroups that hold items.
    val ordersOf = OwnCopies(this, "account-orders.json") { it.jsonObject }
    fun AccountRecord.orders() = ordersOf[this]
    val reasons by lazy { data("account-order-return-reasons.json").jsonArray.map { it.jsonObject } }
    val products by lazy { data("shop-products.json").jsonArray.map { it.jsonObject } }
    // The exchange set up last, by the sku it is made for: the order's shipping group and item it replaces.
    val exchanges = HashMap<String, Pair<String, String>>()

    // A missing key gives an empty list; a value that is not an array of objects throws
    // IllegalArgumentException from kotlinx's jsonArray or jsonObject.
    fun JsonObject.objects(key: String) = this[key]?.jsonArray.orEmpty().map { it.jsonObject }
    // True only when the field's text is true in any case; a missing field, or any other text,
    // counts as false.
    fun JsonObject.flag(key: String) = text(key).toBoolean()
    fun AccountRecord.groups() = listOf("ongoingOrders", "historyOrders").flatMap { orders().objects(it) }.flatMap { it.objects("shippingGroups") }
    // Takes the first group with that id across ongoing then history orders, then its first item
    // with that sku; null when either is missing.
    fun AccountRecord.item(shippingGroupId: String?, sku: String?) =
        groups().firstOrNull { it.text("shippingGroupId") == shippingGroupId }?.objects("items")?.firstOrNull { it.text("sku") == sku }

    // Rewrites the order item of this shipping group and sku.
    fun AccountRecord.updateItem(shippingGroupId: String, sku: String, vararg change: Pair<String, Boolean>) {
        fun JsonObject.with(key: String, update: (JsonObject) -> JsonObject) = withFields(key to JsonArray(objects(key).map(update)))
        // Rebuilds the whole orders object, ongoingOrders then historyOrders, changing every
        // matching item in every group with that id; e.g. isReturned to true sets just that field
        // and keeps the rest.
        val updated = listOf("ongoingOrders", "historyOrders").fold(orders()) { all, list ->
            all.with(list) { order ->
                order.with("shippingGroups") { group ->
                    if (group.text("shippingGroupId") != shippingGroupId) group
                    else group.with("items") { if (it.text("sku") == sku) it.withFields(*change) else it }
                }
            }
        }
        ordersOf[email] = updated
    }

    accountRoute(account, "GET", "${USER_API}v2/orders/history") { _, it ->
        ok(buildJsonObject { put("historyOrders", it.orders().getValue("historyOrders")) })
    }
    accountRoute(account, "GET", "${USER_API}v3/orders/on-going") { _, it ->
        ok(buildJsonObject { put("ongoingOrders", it.orders().getValue("ongoingOrders")) })
    }
    accountRoute(account, "GET", "${USER_API}orders/return-reasons") { _, _ -> ok(JsonArray(reasons)) }

    // Each item is returned unless it is unknown, not eligible or given an unknown reason: those come back as errors.
    accountRoute(account, "POST", "${USER_API}orders/return") { request, owner ->
        val asked = runCatching { json.parseToJsonElement(request.body).jsonArray.map { it.jsonObject } }.getOrNull()
            ?: return@accountRoute errorAnswer(400, "invalid_body", "A list of items to return is expected.")
        // Items are checked and marked one after another, so the list gives one error per failed
        // item and returned items add nothing.
        val errors = asked.mapNotNull { returned ->
            val shippingGroupId = returned.text("shippingGroupId").orEmpty()
            val sku = returned.text("sku").orEmpty()
            val item = owner.item(shippingGroupId, sku)
            val error = when {
                item == null -> "item_not_found"
                // In this order, an unknown item never reaches the reason check, and an item
                // already returned is refused whatever its eligibility flag says.
                !item.flag("eligibleForReturn") || item.flag("isReturned") -> "item_not_eligible"
                reasons.none { it.text("code") == returned.text("reasonCode") } -> "invalid_reason"
                else -> null
            }
            // Sets isReturned and clears eligibleForReturn, the two flags checked above.
            if (error == null) owner.updateItem(shippingGroupId, sku, "isReturned" to true, "eligibleForReturn" to false)
            error?.let { buildJsonObject { put("errorCode", it); put("message", "$sku of $shippingGroupId can't be returned."); put("scope", sku) } }
        }
        // Answers 200 even when each item failed; an empty errors array means every asked item was
        // returned.
        ok(buildJsonObject { put("errors", JsonArray(errors)) })
    }

    // The other sizes of the item's product (the catalog's products of the same name) at the same price.
    route("GET", "/api/catalog/product/exchange/variations/([^/]+)") { request ->
        val product = products.firstOrNull { it.text("sku") == request.params[0] } ?: return@route notFound()
        // The price is sellableStatus.price.priceRaw as a number, null when any part is missing;
        // non-numeric text throws NumberFormatException.
        fun JsonObject.price() = (this["sellableStatus"] as? JsonObject)?.get("price")?.jsonObject?.text("priceRaw")?.toDouble()
        val price = request.query["price"]?.toDoubleOrNull() ?: product.price()
        // Equal name and exactly equal price, the asked product included when its price matches,
        // and with no price at all unpriced products match; e.g. asked A at 100, B at 100, C at
        // 120 give options A and B, isAvailable true.
        val sizes = products.filter { it.text("name") == product.text("name") && it.price() == price }
        ok(buildJsonObject {
            put("id", "size"); put("title", "Size"); put("type", "TEXT"); put("isAvailable", sizes.size > 1)
            put("options", buildJsonArray {
                sizes.forEach { size ->
                    add(buildJsonObject {
                        put("name", (size["size"] as? JsonObject)?.text("name") ?: size.text("name"))
                        put("sku", size.text("sku"))
                        put("imageUrl", size.objects("medias").firstOrNull()?.text("url"))
                        // The asked sku is always unavailable; another size is available only if
                        // its sellableStatus has sellable true.
                        put("isAvailable", size.text("sku") != product.text("sku") && (size["sellableStatus"] as? JsonObject)?.flag("sellable") == true)
                    })
                }
            })
        })
    }
    accountRoute(account, "POST", "${USER_API}cart/self-exchange/setup") { request, owner ->
        val body = request.jsonBody()
        val shippingGroupId = body?.text("shippingGroupId")
        val group = owner.groups().firstOrNull { it.text("shippingGroupId") == shippingGroupId }
        val product = products.firstOrNull { it.text("sku") == body?.text("sku") }
        // The first item of the group whose sku is a catalog product named like the new one, so
        // any size of it qualifies, the new sku included.
        val replaced = group?.objects("items")?.firstOrNull { item -> products.any { it.text("sku") == item.text("sku") && it.text("name") == product?.text("name") } }
        // The reason code must be one of the return reasons; any failed check gives the same 400
        // answer.
        if (group == null || product == null || replaced == null || !replaced.flag("eligibleForReturn") || reasons.none { it.text("code") == body?.text("reasonCode") }) {
            return@accountRoute errorAnswer(400, "exchange_not_possible", "This item can't be exchanged for this product.")
        }
        // Submit reads this back by the new sku; a later setup for the same sku overwrites it.
        exchanges[product.text("sku")!!] = shippingGroupId!! to replaced.text("sku")!!
        val delivery = group["delivery"] as? JsonObject
        val address = delivery?.get("address") as? JsonObject
        ok(buildJsonObject {
            put("product", buildJsonObject {
                put("name", product.text("name")); put("sku", product.text("sku"))
                put("size", (product["size"] as? JsonObject)?.text("name")); put("color", (product["color"] as? JsonObject)?.text("name"))
                put("material", (product["material"] as? JsonObject)?.text("name")); put("image", product.objects("medias").firstOrNull()?.text("url"))
                put("priceInfo", (product["sellableStatus"] as JsonObject).getValue("price"))
            })
            put("shippingAddress", buildJsonObject {
                listOf("address1", "address2", "address3", "address4", "city", "country", "postalCode").forEach { put(it, address?.text(it).orEmpty()) }
            })
            put("shippingMethod", buildJsonObject { put("title", delivery?.text("name")); put("type", group.text("shippingType")) })
        })
    }
    // Removing the pending exchange makes a second submit for the same sku answer 404; the item
    // marked is the one setup chose to replace.
    accountRoute(account, "POST", "${USER_API}cart/self-exchange/submit") { request, owner ->
        val (shippingGroupId, sku) = exchanges.remove(request.jsonBody()?.text("sku")) ?: return@accountRoute notFound()
        owner.updateItem(shippingGroupId, sku, "isExchanged" to true, "eligibleForReturn" to false)
        noContent()
    }
}
