/* Stand-in for the app's servers (see StandInServer): each shopper's cart and wishlist, kept in memory. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A line of a cart: one SKU, with its customization if it has one, and how many. */
private class ShopCartLine(val identifier: String, val sku: String, val customization: String?, var quantity: Int)

private class ShopCart {
    /** The cart's container; resetting it starts a new one holding the same lines. */
    var identifier: String = UUID.randomUUID().toString()
    val lines = mutableListOf<ShopCartLine>()
    var linesMade = 0
    var giftMessage = ""
    var blankCard = false
    var shoppingBagRequested = false
}

private class ShopWishlist {
    /** Wishlist item id to SKU, in the order they were added. */
    val items = LinkedHashMap<String, String>()
    var itemsMade = 0
}

/** The cart and wishlist routes; [catalogue] gives the catalogue's products by SKU. */
internal fun StandInServer.basketRoutes(catalogue: () -> Map<String, ShopProduct>) {
    val carts = ConcurrentHashMap<String, ShopCart>()
    val wishlists = ConcurrentHashMap<String, ShopWishlist>()
    fun cart(request: StandInServer.Request, change: (ShopCart) -> StandInServer.Response?): StandInServer.Response =
        carts.computeIfAbsent(shopperOf(request)) { ShopCart() }.let { cart ->
            synchronized(cart) { change(cart) ?: ok(cartJson(cart, catalogue())) }
        }
    fun wishlist(request: StandInServer.Request, change: (ShopWishlist) -> StandInServer.Response?): StandInServer.Response =
        wishlists.computeIfAbsent(shopperOf(request)) { ShopWishlist() }.let { wishlist ->
            synchronized(wishlist) { change(wishlist) ?: ok(wishlistJson(wishlist, catalogue())) }
        }

    route("GET", "/api/user/cart/count") { request ->
        cart(request) { cart -> ok(buildJsonObject { put("itemsCount", cart.lines.sumOf { it.quantity }) }) }
    }
    route("GET", "/api/user/cart") { request -> cart(request) { null } }
    // Adds each SKU of the body once (the path names the same SKUs); a SKU already in the cart
    // with the same customization gets one more. An unknown SKU adds nothing.
    route("PUT", "/api/user/v2/cart/add/[^/]+") { request ->
        val products = catalogue()
        val items = StandInServer.json.parseToJsonElement(request.body).jsonObject.getValue("items").jsonArray.map { it.jsonObject }
        items.map { it.text("skuId").orEmpty() }.firstOrNull { it !in products }?.let { unknown ->
            return@route ok("""{"errors":[{"message":"Unknown product","scope":"$unknown"}]}""", 404)
        }
        cart(request) { cart ->
            items.forEach { item ->
                val sku = item.text("skuId")!!
                val customization = item.text("customizationIdentifier")
                cart.lines.firstOrNull { it.sku == sku && it.customization == customization }?.let { it.quantity++ }
                    ?: cart.lines.add(ShopCartLine("L${++cart.linesMade}", sku, customization, 1))
            }
            ok(buildJsonObject { put("cart", cartJson(cart, products)) })
        }
    }
    // The gift message or blank card, and whether a shopping bag goes with the parcel.
    route("PATCH", "/api/user/cart") { request ->
        val update = StandInServer.json.parseToJsonElement(request.body).jsonObject
        cart(request) { cart ->
            cart.giftMessage = update.text("giftMessage").orEmpty()
            cart.blankCard = (update["blankCard"] as? JsonPrimitive)?.booleanOrNull == true
            cart.shoppingBagRequested = (update["shoppingBag"] as? JsonObject)?.get("requested")?.jsonPrimitive?.booleanOrNull == true
            null
        }
    }
    route("PATCH", "/api/user/cart/items/([^/]+)") { request ->
        val quantity = StandInServer.json.parseToJsonElement(request.body).jsonObject.getValue("quantity").jsonPrimitive.int
        cart(request) { cart ->
            val line = cart.lines.firstOrNull { it.identifier == request.params[0] } ?: return@cart notFound()
            if (quantity > 0) line.quantity = quantity else cart.lines.remove(line)
            null
        }
    }
    route("DELETE", "/api/user/cart/items/([^/]+)") { request ->
        cart(request) { cart -> if (cart.lines.removeAll { it.identifier == request.params[0] }) null else notFound() }
    }
    route("DELETE", "/api/user/cart/reset-container") { request ->
        cart(request) { cart ->
            cart.identifier = UUID.randomUUID().toString()
            noContent()
        }
    }
    // Checkout: the order is prepared from the cart, whose SKUs are all in stock while the catalogue
    // has them; then the checkout page of the cart is handed out.
    route("PUT", "/api/user/cart/prepare-order") { request ->
        cart(request) { cart -> ok(buildJsonObject { put("hasOutOfStock", cart.lines.any { it.sku !in catalogue() }) }) }
    }
    route("GET", "/api/user/cart/checkout") { request ->
        cart(request) { cart -> ok(buildJsonObject { put("pageUrl", "${baseUrl}checkout/${cart.identifier}") }) }
    }
    // The checkout page of the cart it names: a plain page of its lines.
    route("GET", "/checkout/([^/]+)") { request ->
        val cart = carts.values.firstOrNull { it.identifier == request.params[0] } ?: return@route notFound()
        val lines = synchronized(cart) {
            cart.lines.mapNotNull { line -> catalogue()[line.sku]?.let { "<li>${it.name} x ${line.quantity} ${it.formattedPrice.orEmpty()}</li>" } }
        }
        StandInServer.Response(200, "<html><body><h1>Checkout</h1><ul>${lines.joinToString("")}</ul></body></html>".encodeToByteArray(), "text/html; charset=utf-8")
    }

    route("GET", "/api/user/wishlist") { request -> wishlist(request) { null } }
    // Adds the body's SKUs that are not in the wishlist yet; an unknown SKU adds nothing.
    route("POST", "/api/user/wishlist") { request ->
        val skus = StandInServer.json.parseToJsonElement(request.body).jsonObject.getValue("items").jsonArray
            .map { it.jsonObject.text("skuId").orEmpty() }
        if (!catalogue().keys.containsAll(skus)) {
            return@route ok("""{"errors":[{"message":"Unknown product","errorCode":"unknownProduct"}]}""", 404)
        }
        wishlist(request) { wishlist ->
            skus.filter { it !in wishlist.items.values }.forEach { wishlist.items["W${++wishlist.itemsMade}"] = it }
            null
        }
    }
    route("DELETE", "/api/user/wishlist/([^/]+)") { request ->
        wishlist(request) { wishlist -> if (wishlist.items.remove(request.params[0]) != null) null else notFound() }
    }
}

/**
 * Whose cart and wishlist a request reaches. The app sends its access tokens in the
 * `sfid_access_token` (signed in) and `slas_access_token` (guest or signed in) headers: a token
 * handed out for an account leads to that account's basket, any other token to that guest's own,
 * and a request with no token to the one basket of those without.
 */
private fun StandInServer.shopperOf(request: StandInServer.Request): String {
    val presented = listOfNotNull(request.header("sfid_access_token"), request.header("slas_access_token")).filter { it.isNotBlank() }
    // A slas_access_token sent with another token still leads to its account's basket.
    val account = accountOf(request) ?: request.header("slas_access_token")?.let { tokens[it] }
    return account?.let { "account:$it" } ?: presented.firstOrNull()?.let { "guest:$it" } ?: "anonymous"
}

/** The cart as the app reads it (a CartDto), its prices worked out from the catalogue's. */
private fun cartJson(cart: ShopCart, products: Map<String, ShopProduct>): JsonObject {
    val lines = cart.lines.mapNotNull { line -> products[line.sku]?.let { line to it } }
    val currency = lines.firstOrNull()?.second?.currency ?: "EUR"
    val total = lines.sumOf { (line, product) -> product.priceRaw * line.quantity }
    return buildJsonObject {
        put("cartIdentifier", cart.identifier)
        put("itemsCount", lines.sumOf { it.first.quantity })
        putJsonArray("items") {
            lines.forEach { (line, product) ->
                addJsonObject {
                    put("identifier", line.identifier)
                    put("productId", product.productId)
                    put("skuIdentifier", product.sku)
                    put("name", product.name)
                    listOf("color", "size", "material").forEach { key -> product.characteristic(key)?.let { put(key, it) } }
                    put("mainImageURL", product.image)
                    put("isAvailable", true)
                    put("quantity", line.quantity)
                    putJsonObject("priceInfo") {
                        put("totalAmount", priceJson(product.priceRaw * line.quantity, currency))
                        put("taxAmount", priceJson(0.0, currency))
                        put("unitAmount", priceJson(product.priceRaw, currency))
                    }
                    put("isQuantityEditable", true)
                }
            }
        }
        if (lines.isNotEmpty()) {
            putJsonObject("priceInfo") {
                put("totalAmount", priceJson(total, currency))
                put("taxAmount", priceJson(0.0, currency))
                put("totalTaxIncludedAmount", priceJson(total, currency))
            }
        }
        put("giftMessage", cart.giftMessage)
        put("blankCard", cart.blankCard)
        putJsonObject("shoppingBag") {
            put("elligible", lines.isNotEmpty())
            put("requested", cart.shoppingBagRequested)
        }
        put("isPaypalEnabled", false)
        put("displayTax", false)
    }
}

private fun wishlistJson(wishlist: ShopWishlist, products: Map<String, ShopProduct>) = buildJsonObject {
    putJsonArray("items") {
        wishlist.items.forEach { (identifier, sku) ->
            val product = products[sku] ?: return@forEach
            addJsonObject {
                put("identifier", identifier)
                put("skuId", sku)
                put("image", product.image)
                put("name", product.name)
                product.formattedPrice?.let { put("price", it) }
            }
        }
    }
}

/** An amount as the cart shows it, written as the catalogue writes its prices ("2 100 €"). */
private fun priceJson(amount: Double, currency: String) = buildJsonObject {
    put("priceRaw", amount)
    put("price", String.format(Locale.ROOT, if (amount % 1.0 == 0.0) "%,.0f" else "%,.2f", amount).replace(',', ' ') +
        if (currency == "EUR") " €" else " $currency")
    put("currency", currency)
}
