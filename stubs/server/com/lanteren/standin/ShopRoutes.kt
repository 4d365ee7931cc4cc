/* Stand-in for the app's servers (see StandInServer): catalog, product page, search, cart and wishlist. */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.net.URLDecoder
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal fun StandInServer.shopRoutes() {
    // The catalogue's products (by SKU) and product lists, read when a request first needs them.
    val products by lazy { shopProducts() }
    val lists by lazy { productLists() }

    // Publication API: the avatars to choose from and the cart page's contents.
    route("GET", "/api/publication/avatars") { ok(data("shop-avatars.json")) }
    route("GET", "/api/publication/cart") { ok(data("shop-cart-contribution.json")) }

    // Catalog API. A store's catalog (rmsCode) is the same catalog.
    route("GET", "/api/catalog/v2") { ok(data("shop-catalog.json")) }
    route("GET", "/api/catalog/plp") { request ->
        val list = lists.firstOrNull { it.id == ShopFilterId.parse(request.query["id"]).listId } ?: return@route notFound()
        productListPage(request, list.skus.mapNotNull { products[it] }, list.id, list.name)
    }
    // The app sends one "skus" parameter for each SKU. Unknown SKUs are left out.
    route("GET", "/api/catalog/v2/products") { request ->
        ok(JsonArray(request.query["skus"].orEmpty().split(',').mapNotNull { products[it]?.short() }))
    }
    route("GET", "/api/catalog/v3/product/([^/]+)") { request ->
        products[unescaped(request.params[0])]?.let { ok(it.page) } ?: notFound()
    }
    // One SKU's stock, or several joined by commas; every SKU of the catalogue is in stock.
    route("GET", "/api/catalog/product/([^/]+)/availabilit(?:y|ies)") { request ->
        val skus = unescaped(request.params[0]).split(',').filter { it in products }
        if (skus.isEmpty()) return@route notFound()
        ok(buildJsonObject {
            putJsonArray("skuAvailability") {
                skus.forEach { sku ->
                    addJsonObject {
                        put("skuId", sku)
                        put("inStock", true)
                        listOf("minValue", "maxValue", "minLeadTime", "maxLeadTime", "leadTimeFormat").forEach { put(it, JsonNull) }
                    }
                }
            }
        })
    }
    route("GET", "/api/catalog/product/editorial/info-static") { ok(data("shop-reinsurance.json")) }
    // You may also like: the other products of the lists the product is in.
    route("GET", "/api/catalog/v2/product/([^/]+)/related-products") { request ->
        val product = products[unescaped(request.params[0])] ?: return@route notFound()
        tinyList(lists.filter { list -> list.has(product) }, product, products)
    }
    // Offered once the product is in the cart: the first product of each list it is not in.
    route("GET", "/api/catalog/product/([^/]+)/highlighted-products") { request ->
        val product = products[unescaped(request.params[0])] ?: return@route notFound()
        ok(buildJsonObject {
            put("products", JsonArray(lists.filterNot { it.has(product) }.mapNotNull { products[it.skus.first()]?.tiny() }))
        })
    }

    // Search: a product matches when its name holds the text.
    route("GET", "/api/catalog/search/trendings") { ok(data("shop-trendings.json")) }
    route("GET", "/api/catalog/v2/search/autocomplete") { request ->
        val text = request.query["search"].orEmpty().trim()
        ok(buildJsonObject {
            putJsonArray("matches") {
                matching(products, text).forEach { product ->
                    addJsonObject {
                        put("query", product.name.lowercase(Locale.ROOT))
                        put("display", highlighted(product.name, text))
                    }
                }
            }
            // The product lists whose name holds the text, each opening its list.
            putJsonArray("hints") {
                lists.filter { it.name.contains(text, ignoreCase = true) }.forEach { list ->
                    addJsonObject {
                        put("title", list.name)
                        put("type", "category")
                        put("value", list.id)
                    }
                }
            }
        })
    }
    // The matching products, or when none matches, the trending searches instead.
    route("GET", "/api/catalog/v2/search/live") { request ->
        val found = matching(products, request.query["search"].orEmpty().trim())
        ok(buildJsonObject {
            put("products", JsonArray(found.map { it.tiny() }))
            if (found.isNotEmpty()) {
                put("type", "searchRelatedResults")
            } else {
                put("type", "suggestionResults")
                put("trendings", data("shop-trendings.json"))
            }
        })
    }
    route("GET", "/api/catalog/v3/search") { request ->
        productListPage(request, matching(products, request.query["search"].orEmpty().trim()), null, null)
    }

    // A themed category's themes (shop-themes.json, by the category's list id), each with its first page of products.
    val themes by lazy { data("shop-themes.json").jsonObject.mapValues { (_, list) -> list.jsonArray.map { it.jsonObject } } }
    route("GET", "/api/catalog/plp/([^/]+)/themes") { request ->
        val all = themes[request.params[0]] ?: return@route notFound()
        ok(buildJsonObject {
            put("id", request.params[0])
            put("themes", JsonArray(all.map { theme ->
                JsonObject(theme - "skus" + themePage(theme, products, 0)).withFields("totalProducts" to JsonPrimitive(theme.getValue("skus").jsonArray.size))
            }))
        })
    }
    // One page ("page", from 0) of a theme's products.
    route("GET", "/api/catalog/plp/([^/]+)/themes/([^/]+)") { request ->
        val theme = themes[request.params[0]]?.firstOrNull { it.text("id") == request.params[1] } ?: return@route notFound()
        ok(themePage(theme, products, request.query["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0))
    }

    basketRoutes { products }
    tryOnRoutes { products }
}

/** One SKU of the catalogue: its product page (a ProductDto) as shop-products.json holds it. */
internal class ShopProduct(val page: JsonObject) {
    val sku = page.text("sku")!!
    val productId = page.text("productId")!!
    val name = page.text("name")!!

    /** The SKU's own picture, from its entry in the page's SKU list. */
    val image = page.getValue("skus").jsonArray.map { it.jsonObject }.first { it.text("skuId") == sku }.text("mediaUrl")!!

    private val price = page.getValue("sellableStatus").jsonObject["price"] as? JsonObject
    val priceRaw = price?.getValue("priceRaw")?.jsonPrimitive?.double ?: 0.0
    val formattedPrice = price?.text("price")
    val currency = price?.text("currency") ?: "EUR"

    /** The name of a characteristic of the page ("color", "material", "size"), if it has one. */
    fun characteristic(key: String) = (page[key] as? JsonObject)?.text("name")

    /** The product as product lists show it (a ProductShortDto). */
    fun short() = buildJsonObject {
        put("id", productId)
        put("name", name)
        putJsonObject("mainAsset") { putJsonObject("image") { put("url", image) } }
        put("sku", sku)
        putJsonArray("colorVariations") {}
        put("showARModel", page.getValue("showARModel"))
        put("type", "product")
        putJsonArray("assets") {
            page["medias"]?.jsonArray?.forEach { media ->
                addJsonObject { putJsonObject("image") { put("url", media.jsonObject.getValue("url")) } }
            }
        }
        put("background", page.getValue("background"))
        formattedPrice?.let { putJsonObject("price") { put("isVariable", false); put("formattedValue", it) } }
        put("isCustomized", false)
        put("backInStock", page.getValue("backInStock"))
    }

    /** The product as carousels and the live search show it (a ProductTinyDto). */
    fun tiny() = buildJsonObject {
        put("id", productId)
        put("name", name)
        putJsonObject("image") { put("url", image) }
        put("sku", sku)
        formattedPrice?.let { putJsonObject("price") { put("isVariable", false); put("formattedValue", it) } }
        put("background", page.getValue("background"))
    }
}

/** A product list of the catalogue (the PLP a category opens), from shop-product-lists.json. */
internal class ShopList(val id: String, val name: String, val skus: List<String>) {
    /** Whether the list holds [product] in one of its sizes or other SKUs. */
    fun has(product: ShopProduct) = product.page.getValue("skus").jsonArray.any { it.jsonObject.text("skuId") in skus }
}

private fun StandInServer.shopProducts(): Map<String, ShopProduct> =
    data("shop-products.json").jsonArray.map { ShopProduct(it.jsonObject) }.associateBy { it.sku }

private fun StandInServer.productLists() = data("shop-product-lists.json").jsonArray.map { it.jsonObject }.map { list ->
    ShopList(list.text("id")!!, list.text("name")!!, list.getValue("skus").jsonArray.map { it.jsonPrimitive.content })
}

/** The [products] whose name holds [text], one SKU for each product. */
private fun matching(products: Map<String, ShopProduct>, text: String) =
    products.values.filter { it.name.contains(text, ignoreCase = true) }.distinctBy { it.productId }

/** A list's products as carousels show them, but [product] itself, one SKU for each product; [products] is the catalogue. */
private fun tinyList(lists: List<ShopList>, product: ShopProduct, products: Map<String, ShopProduct>): StandInServer.Response {
    val others = lists.flatMap { it.skus }.mapNotNull { products[it] }.filter { it.productId != product.productId }
    return ok(buildJsonObject { put("products", JsonArray(others.distinctBy { it.productId }.map { it.tiny() })) })
}

/** The sorts a product list offers: the id the app sends back as `sortBy`, its title, its order. */
private class ShopSort(val id: String, val title: String, val order: (List<ShopProduct>) -> List<ShopProduct>)

private val sorts = listOf(
    ShopSort("relevance", "Relevance") { it },
    ShopSort("price-asc", "Price: low to high") { products -> products.sortedBy { it.priceRaw } },
    ShopSort("price-desc", "Price: high to low") { products -> products.sortedByDescending { it.priceRaw } },
)

/** Products on each page of a product list or a search. */
private const val PAGE_SIZE = 3

/**
 * The page the request asks for ("page", from 0) of [all] that its filters ("id") keep, in the order it
 * asks for ("sortBy", the list's own order by default), as a ProductListDto; nextPage is left out on the last page.
 */
private fun productListPage(request: StandInServer.Request, all: List<ShopProduct>, id: String?, name: String?): StandInServer.Response {
    val sort = sorts.firstOrNull { it.id == request.query["sortBy"] } ?: sorts.first()
    val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    val filters = ShopFilterId.parse(request.query["id"] ?: id)
    val products = filters.keep(all)
    val shown = sort.order(products).drop(page * PAGE_SIZE).take(PAGE_SIZE)
    return ok(buildJsonObject {
        id?.let { put("id", it) }
        name?.let { put("name", it) }
        putJsonArray("sections") { addJsonObject { put("products", JsonArray(shown.map { it.short() })) } }
        put("totalProducts", products.size)
        putJsonObject("options") {
            putJsonArray("sorts") {
                sorts.forEach {
                    addJsonObject {
                        put("id", it.id)
                        put("title", it.title)
                        put("isSelected", it == sort)
                        put("isEnabled", true)
                    }
                }
            }
            put("filters", filters.json(all))
        }
        if ((page + 1) * PAGE_SIZE < products.size) put("nextPage", page + 1)
    })
}

/** The [page] of [theme]'s products (a QuaroVoThemeShortDto), nextPage left null on the last page. */
private fun themePage(theme: JsonObject, products: Map<String, ShopProduct>, page: Int): JsonObject {
    val all = theme.getValue("skus").jsonArray.mapNotNull { products[it.jsonPrimitive.content] }
    val shown = all.drop(page * PAGE_SIZE).take(PAGE_SIZE)
    return buildJsonObject {
        put("id", theme.text("id"))
        put("nextPage", (page + 1).takeIf { it * PAGE_SIZE < all.size })
        putJsonArray("items") { shown.forEach { addJsonObject { put("product", it.short()); put("brandContent", JsonNull) } } }
    }
}

/** [name] in parts, the part that matches [text] highlighted (autocomplete display). */
private fun highlighted(name: String, text: String): JsonArray {
    val start = name.indexOf(text, ignoreCase = true).takeIf { text.isNotEmpty() } ?: -1
    val parts = if (start < 0) listOf(name to false) else listOf(
        name.substring(0, start) to false,
        name.substring(start, start + text.length) to true,
        name.substring(start + text.length) to false,
    )
    return JsonArray(parts.filter { it.first.isNotEmpty() }.map { (part, isHighlighted) ->
        buildJsonObject {
            put("text", part)
            put("isHighlighted", isHighlighted)
        }
    })
}

/** A string member's value; null when it is missing or not a string (AccountHttp's text takes any primitive). */
internal fun JsonObject.text(key: String) = (get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

/** A path segment or a query's key or value as the app meant it (the SKUs of a path may be escaped). */
internal fun unescaped(segment: String): String = URLDecoder.decode(segment, Charsets.UTF_8)
