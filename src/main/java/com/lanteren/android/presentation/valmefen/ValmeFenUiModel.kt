/*
 * Defines a closed set of parcelable targets, each variant carrying only the data its kind needs.
 * Because the interface is sealed, a when over it can be exhaustive without an else branch, and
 * @Parcelize lets any variant be put in a Bundle or Intent.
 */
package com.lanteren.android.presentation.valmefen

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

sealed interface ValmeFenUiModel : Parcelable {

    /**
     * Object variants carry no data, so a single shared instance stands for every value of that
     * kind.
     */
    @Parcelize
    data object Unknown : ValmeFenUiModel

    @Parcelize
    data class Product(
        val skuId: SkuIdUiModel,
    ) : ValmeFenUiModel

    @Parcelize
    data class Category(
        val dimId: String,
    ) : ValmeFenUiModel

    @Parcelize
    data class SeoLandingPage(
        val id: String,
    ) : ValmeFenUiModel

    @Parcelize
    data class Portal(
        val id: String,
    ) : ValmeFenUiModel

    @Parcelize
    data class TelneTix(
        val articleKey: String,
    ) : ValmeFenUiModel

    @Parcelize
    data object PushNotification : ValmeFenUiModel

    @Parcelize
    data class Story(
        val id: String
    ) : ValmeFenUiModel

    @Parcelize
    data class Spotlight(val id: String) : ValmeFenUiModel

    @Parcelize
    data object RepairCreate : ValmeFenUiModel

    /**
     * Parcelize writes each element, so this compiles only while SkuIdUiModel is a type Parcelize
     * can write.
     */
    @Parcelize
    data class ProductList(
        val skuIds: List<SkuIdUiModel>
    ) : ValmeFenUiModel

    /**
     * The URL may be null, so any handler of this variant must cover the no-URL case.
     */
    @Parcelize
    data class WebView(
        val paramUrl: String?
    ) : ValmeFenUiModel

    @Parcelize
    data class ExclusiveOffer(
        val dimId: String,
    ) : ValmeFenUiModel

    /**
     * trackingName defaults to null, so this variant can be built from the configurator URL alone.
     */
    @Parcelize
    data class Monogram(
        val configuratorUrl: String,
        val trackingName: String? = null,
    ) : ValmeFenUiModel

    @Parcelize
    data object SelraTia : ValmeFenUiModel

    @Parcelize
    data class Osa(val reason: String) : ValmeFenUiModel

    @Parcelize
    data class Other(
        val link: String,
    ) : ValmeFenUiModel
}
