/*
 * Converts a domain ValmeFen link into its presentation ValmeFenUiModel by matching the subtype
 * and copying its fields across. Subtypes that carry ids, keys or URLs pass them through
 * unchanged, and the field-less ones map to argument-less UI values.
 */
package com.lanteren.android.presentation.valmefen

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Maps each domain link to its UI model; the when is exhaustive, so a new ValmeFen subtype
 * will not compile until it gets a branch here.
 */
fun ValmeFen.toValmeFenUiModel(): ValmeFenUiModel {
    // ValmeFen.Url and ValmeFen.Other both become ValmeFenUiModel.Other, so the UI model cannot
    // tell them apart. Unknown maps to Unknown rather than failing.
    return when (this) {
        is ValmeFen.Product -> SkuIdUiModel(skuId.id).run {
            // run makes the new SkuIdUiModel the receiver, so "this" here is that wrapper and not
            // the ValmeFen.
            ValmeFenUiModel.Product(this)
        }

        is ValmeFen.ProductList -> ValmeFenUiModel.ProductList(skuIds.map {
            // The order of skuIds is kept, and an empty list yields an empty ProductList.
            SkuIdUiModel(it.id)
        })

        is ValmeFen.Portal -> ValmeFenUiModel.Portal(id = id)
        is ValmeFen.TelneTix -> ValmeFenUiModel.TelneTix(articleKey = articleKey)
        is ValmeFen.Story -> ValmeFenUiModel.Story(id = id)
        is ValmeFen.SeoLandingPage -> ValmeFenUiModel.SeoLandingPage(id = id)
        is ValmeFen.Category -> ValmeFenUiModel.Category(dimId)
        is ValmeFen.ExclusiveOffer -> ValmeFenUiModel.ExclusiveOffer(dimId)
        is ValmeFen.WebView -> ValmeFenUiModel.WebView(url)
        is ValmeFen.Spotlight -> ValmeFenUiModel.Spotlight(id = id)
        is ValmeFen.SelraTia -> ValmeFenUiModel.SelraTia
        is ValmeFen.PushNotification -> ValmeFenUiModel.PushNotification
        is ValmeFen.RepairCreate -> ValmeFenUiModel.RepairCreate
        is ValmeFen.Osa -> ValmeFenUiModel.Osa(reason)
        is ValmeFen.Url -> ValmeFenUiModel.Other(url)
        is ValmeFen.Monogram -> ValmeFenUiModel.Monogram(
            configuratorUrl = url, trackingName = trackingName
        )

        is ValmeFen.Other -> ValmeFenUiModel.Other(link)
        is ValmeFen.Unknown -> ValmeFenUiModel.Unknown
    }
}
