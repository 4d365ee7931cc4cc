/*
 * Models the kinds of card a wall can show as a sealed hierarchy, where each variant carries an id
 * plus only the data its kind needs. The idCard property reads that id through one exhaustive
 * when, so callers can handle any card uniformly.
 */
package com.lanteren.android.domain.model

sealed class WallCard {

    /**
     * Because the class is sealed and the when has no else branch, adding a subtype fails to
     * compile until it is listed here; Login(7).idCard returns 7.
     */
    val idCard: Int
    get() = when (this) {
        is Text -> id
        is Simple -> id
        is Article -> id
        is Product -> id
        is ProductPreference -> id
        is Products -> id
        is CityGuide -> id
        is WatchAccessory -> id
        is Watchface -> id
        is UpdatePreferences -> id
        is Login -> id
    }

    data class Text(
        val id: Int,
        val title: String,
        val url: String
    ) : WallCard()

    data class Simple(
        val id: Int,
        val title: String,
        val image: String,
        val url: String
    ) : WallCard()

    data class Article(
        val id: Int,
        val title: String,
        val image: String,
        val video: String?,
        val articleId: Int
    ) : WallCard()

    data class Product(
        val id: Int,
        val title: String,
        val image: String,
        val skuId: String,
        val product: com.lanteren.android.webservices.data.Product?
    ) : WallCard()

    data class ProductPreference(
        val id: Int,
        val skuId: String,
        val product: com.lanteren.android.webservices.data.Product?
    ) : WallCard()

    /**
     * skuIds is always present, while the matching products list is nullable and may be absent.
     */
    data class Products(
        val id: Int,
        val title: String,
        val subtitle: String?,
        val skuIds: List<String>,
        val products: List<com.lanteren.android.webservices.data.Product>?
    ) : WallCard()

    data class CityGuide(
        val id: Int,
        val color: String,
        val image: String,
        val guideId: String,
        val city: String
    ) : WallCard()

    data class WatchAccessory(
        val id: Int,
        val title: String,
        val image: String,
        val skuId: String,
        val product: com.lanteren.android.webservices.data.Product?
    ) : WallCard()

    data class Watchface(
        val id: Int,
        val description: String,
        val image: String,
        val watchfaceId: String
    ) : WallCard()

    /**
     * These are plain classes rather than data classes, so equality is by identity: two
     * UpdatePreferences(1) instances are not equal.
     */
    class UpdatePreferences(
        val id: Int
    ) : WallCard()

    class Login(
        val id: Int
    ) : WallCard()
}
