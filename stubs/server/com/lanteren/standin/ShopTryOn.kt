/* Stand-in for the app's servers (see StandInServer): the try-on's legal consents and its shades. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** The try-on routes; [catalogue] gives the catalogue's products by SKU. */
internal fun StandInServer.tryOnRoutes(catalogue: () -> Map<String, ShopProduct>) {
    // The consent a context (tryOn, selraTia) asks for before its camera opens.
    route("GET", "/api/publication/legal-consents") { request ->
        (data("shop-legal-consents.json").jsonObject[request.query["context"]] as? JsonObject)?.let { ok(it) } ?: notFound()
    }
    // The shades: each product with a try-on, of the type asked for (lipstick, eyeShadow) or of every
    // type, and of the SKUs asked for, if any.
    route("GET", "/api/catalog/shades") { request ->
        val type = request.query["type"].orEmpty()
        val skus = request.query["skus"]?.split(',')
        val shades = catalogue().values.filter { product ->
            val tryOn = product.page["tryOn"] as? JsonObject ?: return@filter false
            (type.isEmpty() || tryOn.text("type") == type) && (skus == null || product.sku in skus)
        }
        ok(buildJsonObject {
            put("products", JsonArray(shades.map { product ->
                buildJsonObject {
                    put("sku", product.sku)
                    put("vtoId", product.sku)
                    put("type", product.page.getValue("tryOn").jsonObject.getValue("type"))
                    put("name", product.name)
                    putJsonObject("color") {
                        put("name", product.characteristic("color") ?: product.name)
                        putJsonObject("image") { put("url", product.image) }
                    }
                    put("isDualEnabled", false)
                }
            }))
        })
    }
}
