/* Stand-in for the app's servers (see StandInServer): the filters of a product list or a search, by colour and material. */
package com.lanteren.standin

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The product page characteristics a list is filtered by, with the filter's title. */
private val FILTERS = listOf("color" to "Colour", "material" to "Material")

/**
 * The id a product list is asked for with: the list's own id, then "~key:value" for each value chosen
 * (e.g. "handbags~color:Black"); a search's has no list id. Each filter value answers the id with it
 * toggled, which the app sends back as it is.
 */
internal class ShopFilterId(val listId: String, private val chosen: Set<String>) {
    override fun toString() = (listOf(listId) + chosen.sorted()).joinToString("~")

    private fun toggled(value: String) = ShopFilterId(listId, if (value in chosen) chosen - value else chosen + value)

    /** The [products] that have one of the values chosen for each filter with a choice. */
    fun keep(products: List<ShopProduct>) = products.filter { product ->
        FILTERS.all { (key, _) ->
            val values = chosen.filter { it.startsWith("$key:") }
            values.isEmpty() || "$key:${product.characteristic(key)}" in values
        }
    }

    /** The filters block (a ProductFiltersDto) over all the list's [products], whatever is chosen. */
    fun json(products: List<ShopProduct>) = buildJsonObject {
        put("currentFiltersId", this@ShopFilterId.toString())
        putJsonArray("categories") {
            FILTERS.forEach { (key, title) ->
                val values = products.mapNotNull { it.characteristic(key) }.distinct().map { "$key:$it" }
                if (values.isEmpty()) return@forEach
                addJsonObject {
                    put("id", key)
                    put("title", title)
                    put("type", "simple")
                    putJsonObject("data") {
                        putJsonArray("values") {
                            values.forEach { value ->
                                addJsonObject {
                                    put("id", value)
                                    put("title", value.substringAfter(':'))
                                    put("toggleFiltersId", toggled(value).toString())
                                    put("selected", value in chosen)
                                    put("enabled", true)
                                }
                            }
                        }
                        put("multiSelect", true)
                        put("clearAllFiltersId", ShopFilterId(listId, chosen - values.toSet()).toString())
                    }
                }
            }
        }
        putJsonArray("booleans") {}
    }

    companion object {
        fun parse(id: String?) = id.orEmpty().split('~').let { ShopFilterId(it.first(), it.drop(1).toSet()) }
    }
}
